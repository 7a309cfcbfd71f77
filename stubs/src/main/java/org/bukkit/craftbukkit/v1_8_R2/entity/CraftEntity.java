// Stand-in for CraftBukkit (no registry serves it).
package org.bukkit.craftbukkit.v1_8_R2.entity;
public abstract class CraftEntity {
	public abstract net.minecraft.server.v1_8_R2.Entity getHandle();
}
