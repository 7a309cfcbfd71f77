/*
 * Gives a head item a custom texture on servers with the v1_8_R1 internals; the item is converted
 * to its server form, its NBT gains a SkullOwner tree, and a converted stack comes back.
 */
package rvp.ajneb97.versiones;

import org.bukkit.craftbukkit.v1_8_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class V1_8_R1 {

	// Writes SkullOwner.Properties.textures[0].Value so the head shows the given texture
	public ItemStack setSkull(ItemStack skull, String id, String url) {
		net.minecraft.server.v1_8_R1.ItemStack itemS = CraftItemStack.asNMSCopy(skull);
		net.minecraft.server.v1_8_R1.NBTTagCompound tag = itemS.hasTag() ? itemS.getTag() : new net.minecraft.server.v1_8_R1.NBTTagCompound();
		net.minecraft.server.v1_8_R1.NBTTagCompound skullowner = new net.minecraft.server.v1_8_R1.NBTTagCompound();
		net.minecraft.server.v1_8_R1.NBTTagCompound properties = new net.minecraft.server.v1_8_R1.NBTTagCompound();
		net.minecraft.server.v1_8_R1.NBTTagList list = new net.minecraft.server.v1_8_R1.NBTTagList();
		net.minecraft.server.v1_8_R1.NBTTagCompound value = new net.minecraft.server.v1_8_R1.NBTTagCompound();
		value.setString("Value", url);
		list.add(value);

		// Attaching runs inner to outer: list into Properties, Properties into SkullOwner, then
		// SkullOwner into the tag.
		properties.set("textures", list);
		skullowner.set("Properties", properties);
		skullowner.setString("Id", id);
		tag.set("SkullOwner", skullowner);
		// Required when the tag was freshly created above.
		itemS.setTag(tag);
		skull = CraftItemStack.asBukkitCopy(itemS);
		return skull;
	}

}
