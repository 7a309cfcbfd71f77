// Stand-in for the Bukkit API.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE(true), IRON_GOLEM(true), FIREWORK(false), PLAYER(true);

	private final boolean alive;
	EntityType(boolean alive) { this.alive = alive; }
	public boolean isAlive() { return alive; }
}
