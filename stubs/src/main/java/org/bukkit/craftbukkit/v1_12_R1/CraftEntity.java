// Stand-in server: an entity in memory.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
	private final EntityType type;
	private final UUID uuid;
	private final Map<String, List<MetadataValue>> metadata = new HashMap<>();
	Location location;
	private Vector velocity = new Vector();
	private String customName;
	private boolean nameVisible;
	boolean dead;
	int fireTicks, ticksLived;
	private EntityDamageEvent lastDamage;

	public CraftEntity(EntityType type, Location l, UUID id) { this.type = type; location = l.clone(); uuid = id; }
	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public EntityType getType() { return type; }
	/**
	 * This always succeeds, even for a dead entity; Bukkit returns false for a dead entity or one
	 * carrying passengers.
	 */
	public boolean teleport(Location l) {
		if (l.getWorld() != getWorld() && ((CraftWorld) getWorld()).entities.remove(this)) ((CraftWorld) l.getWorld()).entities.add(this);
		location = l.clone();
		return true;
	}
	public boolean teleport(Entity e) { return teleport(e.getLocation()); }
	public UUID getUniqueId() { return uuid; }
	public void remove() { dead = true; ((CraftWorld) getWorld()).entities.remove(this); }
	public boolean isDead() { return dead; }
	public boolean isValid() { return !dead && ((CraftWorld) getWorld()).entities.contains(this); }
	public void setVelocity(Vector v) { velocity = v.clone(); }
	public Vector getVelocity() { return velocity.clone(); }
	public List<Entity> getNearbyEntities(double x, double y, double z) { List<Entity> l = new ArrayList<>(getWorld().getNearbyEntities(location, x, y, z)); l.remove(this); return l; }
	public String getCustomName() { return customName; }
	public void setCustomName(String n) { customName = n; }
	public void setCustomNameVisible(boolean f) { nameVisible = f; }
	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int t) { fireTicks = t; }
	/**
	 * Always null here, while Bukkit returns the entity being ridden.
	 */
	public Entity getVehicle() { return null; }
	public EntityDamageEvent getLastDamageCause() { return lastDamage; }
	public void setLastDamageCause(EntityDamageEvent e) { lastDamage = e; }
	public void setMetadata(String k, MetadataValue v) {
		List<MetadataValue> l = metadata.computeIfAbsent(k, x -> new ArrayList<>());
		l.removeIf(m -> m.getOwningPlugin() == v.getOwningPlugin());
		l.add(v);
	}
	public List<MetadataValue> getMetadata(String k) { return new ArrayList<>(metadata.getOrDefault(k, Collections.emptyList())); }
	public boolean hasMetadata(String k) { return !getMetadata(k).isEmpty(); }
	public void removeMetadata(String k, Plugin p) { List<MetadataValue> l = metadata.get(k); if (l != null) l.removeIf(m -> m.getOwningPlugin() == p); }
	public void sendMessage(String m) {}
	public Server getServer() { return Bukkit.getServer(); }
	public String getName() { return customName != null ? customName : type.name(); }
	public boolean isOp() { return false; }
	public void setOp(boolean v) {}
	public boolean hasPermission(String n) { return false; }
	void tick() { ticksLived++; if (fireTicks > 0) fireTicks--; }
	@Override public String toString() { return getClass().getSimpleName() + "{" + getName() + "}"; }
}
