// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

/**
 * Declares only part of Bukkit's Entity methods.
 */
public interface Entity extends Metadatable, CommandSender {
	Location getLocation();
	World getWorld();
	EntityType getType();
	boolean teleport(Location location);
	boolean teleport(Entity destination);
	UUID getUniqueId();
	void remove();
	boolean isDead();
	boolean isValid();
	void setVelocity(Vector velocity);
	Vector getVelocity();
	List<Entity> getNearbyEntities(double x, double y, double z);
	String getCustomName();
	void setCustomName(String name);
	void setCustomNameVisible(boolean flag);
	int getFireTicks();
	void setFireTicks(int ticks);
	Entity getVehicle();
	EntityDamageEvent getLastDamageCause();
	void setLastDamageCause(EntityDamageEvent event);
}
