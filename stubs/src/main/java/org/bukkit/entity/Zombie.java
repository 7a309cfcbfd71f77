// Stand-in for the Bukkit API.
package org.bukkit.entity;

public interface Zombie extends Monster {
	boolean isBaby();
	void setBaby(boolean flag);
}
