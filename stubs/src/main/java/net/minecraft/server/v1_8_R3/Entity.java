// Stand-in for net.minecraft.server (no registry serves it).
package net.minecraft.server.v1_8_R3;
public class Entity extends org.bukkit.craftbukkit.nbt.Nbt.Entidad<NBTTagCompound> {}
