// Stand-in for net.minecraft.server (no registry serves it).
package net.minecraft.server.v1_9_R1;
public class NBTTagList extends org.bukkit.craftbukkit.nbt.Nbt.Lista<NBTTagCompound> {}
