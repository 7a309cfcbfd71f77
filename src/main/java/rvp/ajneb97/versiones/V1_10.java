/*
 * Gives a head item a custom texture on servers using the v1_10_R1 internals: the stack is
 * converted to a server item, its NBT gets a new SkullOwner compound, and the item is converted
 * back.
 */
package rvp.ajneb97.versiones;

import org.bukkit.craftbukkit.v1_10_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class V1_10 {

	// Writes SkullOwner.Properties.textures[0].Value so the head shows the given texture
	public ItemStack setSkull(ItemStack skull, String id, String url) {
    	net.minecraft.server.v1_10_R1.ItemStack itemS = CraftItemStack.asNMSCopy(skull);
        // An existing tag is reused so other item data such as a name or lore survives; only
        // SkullOwner is replaced as a whole.
        net.minecraft.server.v1_10_R1.NBTTagCompound tag = itemS.hasTag() ? itemS.getTag() : new net.minecraft.server.v1_10_R1.NBTTagCompound();
        net.minecraft.server.v1_10_R1.NBTTagCompound skullowner = new net.minecraft.server.v1_10_R1.NBTTagCompound();
        net.minecraft.server.v1_10_R1.NBTTagCompound properties = new net.minecraft.server.v1_10_R1.NBTTagCompound();
        net.minecraft.server.v1_10_R1.NBTTagList list = new net.minecraft.server.v1_10_R1.NBTTagList();
        net.minecraft.server.v1_10_R1.NBTTagCompound value = new net.minecraft.server.v1_10_R1.NBTTagCompound();
        value.setString("Value", url);
        list.add(value);

        properties.set("textures", list);
        skullowner.set("Properties", properties);
        skullowner.setString("Id", id);
        tag.set("SkullOwner", skullowner);
        itemS.setTag(tag);
        // Reassigning the parameter does not reach the caller, so callers must use the returned
        // stack.
        skull = CraftItemStack.asBukkitCopy(itemS);
    	return skull;
    }
}
