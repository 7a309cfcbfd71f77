/*
 * Targets the v1_8_R3 internals: the given stack is converted, its NBT receives a SkullOwner
 * compound holding an Id and a single textures entry, and the result is converted back.
 */
package rvp.ajneb97.versiones;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class V1_8_R3 {

	// Writes SkullOwner.Properties.textures[0].Value so the head shows the given texture
	public ItemStack setSkull(ItemStack skull, String id, String url) {
		net.minecraft.server.v1_8_R3.ItemStack itemS = CraftItemStack.asNMSCopy(skull);
		net.minecraft.server.v1_8_R3.NBTTagCompound tag = itemS.hasTag() ? itemS.getTag() : new net.minecraft.server.v1_8_R3.NBTTagCompound();
		net.minecraft.server.v1_8_R3.NBTTagCompound skullowner = new net.minecraft.server.v1_8_R3.NBTTagCompound();
		net.minecraft.server.v1_8_R3.NBTTagCompound properties = new net.minecraft.server.v1_8_R3.NBTTagCompound();
		net.minecraft.server.v1_8_R3.NBTTagList list = new net.minecraft.server.v1_8_R3.NBTTagList();
		net.minecraft.server.v1_8_R3.NBTTagCompound value = new net.minecraft.server.v1_8_R3.NBTTagCompound();
		value.setString("Value", url);
		// Only one entry is added, so the textures list always has length one after this method.
		list.add(value);

		properties.set("textures", list);
		skullowner.set("Properties", properties);
		skullowner.setString("Id", id);
		// Any SkullOwner already on the item is replaced rather than merged.
		tag.set("SkullOwner", skullowner);
		itemS.setTag(tag);
		skull = CraftItemStack.asBukkitCopy(itemS);
		return skull;
	}

}
