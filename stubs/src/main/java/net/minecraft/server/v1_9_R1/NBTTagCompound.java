// Stand-in for net.minecraft.server (no registry serves it).
package net.minecraft.server.v1_9_R1;
public class NBTTagCompound extends org.bukkit.craftbukkit.nbt.Nbt.Compuesto<NBTTagCompound, NBTTagList> {}
