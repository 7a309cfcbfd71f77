// Stand-in server: a living entity: health, damage and death events, potion effects, equipment.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
	double health, maxHealth;
	private boolean ai = true;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	final CraftInventoryPlayer equipment = new CraftInventoryPlayer(this instanceof HumanEntity ? (HumanEntity) this : null);
	private Entity lastDamager;

	public CraftLivingEntity(EntityType t, Location l, UUID id, double maxHealth) { super(t, l, id); health = this.maxHealth = maxHealth; }
	public double getHealth() { return health; }
	public void setHealth(double h) {
		if (h < 0 || h > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + h);
		health = h;
		if (h == 0) die();
	}
	public double getMaxHealth() { return maxHealth; }
	public void setMaxHealth(double m) { if (m <= 0) throw new IllegalArgumentException("Max health must be greater than 0"); maxHealth = m; health = Math.min(health, m); }
	public void damage(double amount) { damage(amount, null, DamageCause.CUSTOM); }
	public void damage(double amount, Entity source) { damage(amount, source, source == null ? DamageCause.CUSTOM : DamageCause.ENTITY_ATTACK); }
	void damage(double amount, Entity source, DamageCause cause) {
		if (dead || health <= 0) return;
		EntityDamageEvent e = source == null ? new EntityDamageEvent(this, cause, amount) : new EntityDamageByEntityEvent(source, this, cause, amount);
		Bukkit.getPluginManager().callEvent(e);
		if (e.isCancelled()) return;
		setLastDamageCause(e);
		if (source != null) lastDamager = source;
		health = Math.max(0, health - e.getFinalDamage());
		if (health == 0) die();
	}
	void die() {
		List<ItemStack> drops = new ArrayList<>();
		for (int i = 0; i < 41; i++) if (equipment.getItem(i) != null && equipment.chances[i] > Math.random()) drops.add(equipment.getItem(i));
		// Experience is a fixed 5 when a player last struck the entity, else 0; Bukkit's amount
		// depends on the entity type.
		Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this, drops, getKiller() != null ? 5 : 0));
		remove();
	}
	public Player getKiller() { return lastDamager instanceof Player ? (Player) lastDamager : null; }
	public EntityEquipment getEquipment() { return equipment; }
	public boolean addPotionEffect(PotionEffect e) { return addPotionEffect(e, false); }
	public boolean addPotionEffect(PotionEffect e, boolean force) {
		PotionEffect o = effects.get(e.getType());
		// Bukkit refuses, without force, any effect whose type is already active; here it replaces
		// the old effect unless that amplifier is higher.
		if (o != null && !force && o.getAmplifier() > e.getAmplifier()) return false;
		effects.put(e.getType(), e);
		return true;
	}
	public boolean addPotionEffects(Collection<PotionEffect> c) { boolean r = true; for (PotionEffect e : c) r &= addPotionEffect(e); return r; }
	public boolean hasPotionEffect(PotionEffectType t) { return effects.containsKey(t); }
	public void removePotionEffect(PotionEffectType t) { effects.remove(t); }
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
	void clearEffects() { effects.clear(); }
	public void setAI(boolean a) { ai = a; }
	public boolean hasAI() { return ai; }
	/**
	 * Eye height is 1.62 for every entity here; Bukkit uses each entity's own head height.
	 */
	public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
	@Override void tick() {
		super.tick();
		effects.values().removeIf(e -> e.getDuration() <= 1);
		effects.replaceAll((t, e) -> new PotionEffect(t, e.getDuration() - 1, e.getAmplifier(), e.isAmbient(), e.hasParticles()));
		if (fireTicks > 0 && fireTicks % 20 == 0 && !hasPotionEffect(PotionEffectType.FIRE_RESISTANCE)) damage(1, null, DamageCause.FIRE_TICK);
	}
}
