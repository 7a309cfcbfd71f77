/*
 * Sets a textured SkullOwner on a head for servers whose internals are the v1_8_R2 packages,
 * working on the server form of the stack and returning a new Bukkit stack.
 */
package rvp.ajneb97.versiones;

import org.bukkit.craftbukkit.v1_8_R2.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class V1_8_R2 {

	// Writes SkullOwner.Properties.textures[0].Value so the head shows the given texture
	public ItemStack setSkull(ItemStack skull, String id, String url) {
		net.minecraft.server.v1_8_R2.ItemStack itemS = CraftItemStack.asNMSCopy(skull);
		// Keeping any tag the item already has preserves unrelated data; a missing tag is replaced
		// by an empty compound.
		net.minecraft.server.v1_8_R2.NBTTagCompound tag = itemS.hasTag() ? itemS.getTag() : new net.minecraft.server.v1_8_R2.NBTTagCompound();
		net.minecraft.server.v1_8_R2.NBTTagCompound skullowner = new net.minecraft.server.v1_8_R2.NBTTagCompound();
		net.minecraft.server.v1_8_R2.NBTTagCompound properties = new net.minecraft.server.v1_8_R2.NBTTagCompound();
		net.minecraft.server.v1_8_R2.NBTTagList list = new net.minecraft.server.v1_8_R2.NBTTagList();
		net.minecraft.server.v1_8_R2.NBTTagCompound value = new net.minecraft.server.v1_8_R2.NBTTagCompound();
		value.setString("Value", url);
		list.add(value);

		properties.set("textures", list);
		skullowner.set("Properties", properties);
		// Id sits beside Properties inside SkullOwner and is stored as a string.
		skullowner.setString("Id", id);
		tag.set("SkullOwner", skullowner);
		itemS.setTag(tag);
		skull = CraftItemStack.asBukkitCopy(itemS);
		return skull;
	}

}
