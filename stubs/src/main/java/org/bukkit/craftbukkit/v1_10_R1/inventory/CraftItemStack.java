// Stand-in for CraftBukkit (no registry serves it).
package org.bukkit.craftbukkit.v1_10_R1.inventory;
import net.minecraft.server.v1_10_R1.ItemStack;
public class CraftItemStack extends org.bukkit.craftbukkit.nbt.Nbt {
	public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack i) { return copia(new ItemStack(), i); }
}
