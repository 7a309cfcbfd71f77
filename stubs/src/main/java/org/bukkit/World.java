// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;

public interface World {
	String getName();
	List<Entity> getEntities();
	List<Player> getPlayers();
	Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);
	Entity spawnEntity(Location location, EntityType type);
	Location getSpawnLocation();
	Block getBlockAt(Location location);
	Block getBlockAt(int x, int y, int z);
	/**
	 * Sounds, effects and particles do nothing here; Bukkit shows them to nearby players.
	 */
	default void playSound(Location l, Sound s, float volume, float pitch) {}
	default void playEffect(Location l, Effect e, int data) {}
	default void spawnParticle(Particle p, Location l, int count) {}
	default void spawnParticle(Particle p, Location l, int count, double ox, double oy, double oz) {}
	default void spawnParticle(Particle p, Location l, int count, double ox, double oy, double oz, double extra) {}
}
