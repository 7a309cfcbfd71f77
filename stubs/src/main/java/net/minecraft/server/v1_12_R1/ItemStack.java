// Stand-in for net.minecraft.server (no registry serves it).
package net.minecraft.server.v1_12_R1;
public class ItemStack extends org.bukkit.craftbukkit.nbt.Nbt.Objeto<NBTTagCompound> {}
