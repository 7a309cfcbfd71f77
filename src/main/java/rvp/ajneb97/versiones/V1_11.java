/*
 * Builds a textured head for servers on the v1_11_R1 internals by nesting a texture entry inside
 * SkullOwner in the item's NBT, working on a server-side form of the given stack.
 */
package rvp.ajneb97.versiones;

import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class V1_11 {
	
	// Writes SkullOwner.Properties.textures[0].Value so the head shows the given texture
	public ItemStack setSkull(ItemStack skull, String id, String url) {
    	net.minecraft.server.v1_11_R1.ItemStack itemS = CraftItemStack.asNMSCopy(skull);
        net.minecraft.server.v1_11_R1.NBTTagCompound tag = itemS.hasTag() ? itemS.getTag() : new net.minecraft.server.v1_11_R1.NBTTagCompound();
        net.minecraft.server.v1_11_R1.NBTTagCompound skullowner = new net.minecraft.server.v1_11_R1.NBTTagCompound();
        net.minecraft.server.v1_11_R1.NBTTagCompound properties = new net.minecraft.server.v1_11_R1.NBTTagCompound();
        net.minecraft.server.v1_11_R1.NBTTagList list = new net.minecraft.server.v1_11_R1.NBTTagList();
        // The compounds are built innermost first and each is attached to its parent, so the whole
        // tree is complete before it goes onto the tag.
        net.minecraft.server.v1_11_R1.NBTTagCompound value = new net.minecraft.server.v1_11_R1.NBTTagCompound();
        value.setString("Value", url);
        list.add(value);

        properties.set("textures", list);
        skullowner.set("Properties", properties);
        skullowner.setString("Id", id);
        tag.set("SkullOwner", skullowner);
        // Without this call, a tag created above because the item had none would never be attached
        // to it.
        itemS.setTag(tag);
        skull = CraftItemStack.asBukkitCopy(itemS);
    	return skull;
    }

}
