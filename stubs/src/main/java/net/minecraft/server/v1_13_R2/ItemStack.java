// Stand-in for net.minecraft.server (no registry serves it).
package net.minecraft.server.v1_13_R2;
public class ItemStack extends org.bukkit.craftbukkit.nbt.Nbt.Objeto<NBTTagCompound> {}
