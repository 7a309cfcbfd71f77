// Stand-in server: one world of entities; every block is air.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftWorld implements World {
	private final String name;
	final List<Entity> entities = new ArrayList<>();

	public CraftWorld(String name) { this.name = name; }
	public String getName() { return name; }
	public List<Entity> getEntities() { return new ArrayList<>(entities); }
	public List<LivingEntity> getLivingEntities() { List<LivingEntity> l = new ArrayList<>(); for (Entity e : entities) if (e instanceof LivingEntity) l.add((LivingEntity) e); return l; }
	public List<Player> getPlayers() { List<Player> l = new ArrayList<>(); for (Entity e : entities) if (e instanceof Player) l.add((Player) e); return l; }
	/**
	 * Tests only entity locations against the box, not bounding boxes as the real world does.
	 */
	public Collection<Entity> getNearbyEntities(Location c, double x, double y, double z) {
		List<Entity> r = new ArrayList<>();
		for (Entity e : entities) {
			Location l = ((CraftEntity) e).location;
			if (Math.abs(l.getX() - c.getX()) <= x && Math.abs(l.getY() - c.getY()) <= y && Math.abs(l.getZ() - c.getZ()) <= z) r.add(e);
		}
		return r;
	}
	public Entity spawnEntity(Location l, EntityType t) {
		CraftEntity e = t == EntityType.ZOMBIE ? new CraftZombie(l) : t == EntityType.IRON_GOLEM ? new CraftIronGolem(l) : t == EntityType.FIREWORK ? new CraftFirework(l)
			: t.isAlive() ? new CraftLivingEntity(t, l, UUID.randomUUID(), 20) : new CraftEntity(t, l, UUID.randomUUID());
		entities.add(e);
		return e;
	}
	/**
	 * Always 0, 64, 0, whereas a real world returns its stored spawn point.
	 */
	public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }
	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
	public Block getBlockAt(int x, int y, int z) {
		Location b = new Location(this, x, y, z);
		return new Block() {
			public Material getType() { return Material.AIR; }
			public Location getLocation() { return b.clone(); }
		};
	}
	void tick() { for (Entity e : getEntities()) ((CraftEntity) e).tick(); }
	@Override public String toString() { return "CraftWorld{name=" + name + "}"; }

	static class CraftCreature extends CraftLivingEntity implements Creature {
		private LivingEntity target;
		CraftCreature(EntityType t, Location l, double h) { super(t, l, UUID.randomUUID(), h); }
		public void setTarget(LivingEntity e) { target = e; }
		public LivingEntity getTarget() { return target; }
	}
	static class CraftZombie extends CraftCreature implements Zombie {
		private boolean baby;
		CraftZombie(Location l) { super(EntityType.ZOMBIE, l, 20); }
		public boolean isBaby() { return baby; }
		public void setBaby(boolean b) { baby = b; }
	}
	static class CraftIronGolem extends CraftCreature implements IronGolem {
		private boolean made;
		CraftIronGolem(Location l) { super(EntityType.IRON_GOLEM, l, 100); }
		public boolean isPlayerCreated() { return made; }
		public void setPlayerCreated(boolean b) { made = b; }
	}
	static class CraftFirework extends CraftEntity implements Firework {
		private CraftMetaItem meta = new CraftMetaItem();
		CraftFirework(Location l) { super(EntityType.FIREWORK, l, UUID.randomUUID()); }
		public FireworkMeta getFireworkMeta() { return meta.clone(); }
		public void setFireworkMeta(FireworkMeta m) { meta = ((CraftMetaItem) m).clone(); }
		public void detonate() { remove(); }
		/**
		 * Lives a fixed 10 × (power + 1) + 6 ticks, e.g. 26 at power 1, and then is only removed;
		 * vanilla adds a random 0 to 11 ticks instead of 6 and explodes.
		 */
		@Override void tick() { super.tick(); if (ticksLived > 10 * (meta.getPower() + 1) + 6) detonate(); }
	}
}
