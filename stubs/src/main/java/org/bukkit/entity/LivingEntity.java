// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.*;

/**
 * Declares only part of Bukkit's LivingEntity methods.
 */
public interface LivingEntity extends Entity {
	double getHealth();
	void setHealth(double health);
	double getMaxHealth();
	void setMaxHealth(double health);
	void damage(double amount);
	void damage(double amount, Entity source);
	EntityEquipment getEquipment();
	boolean addPotionEffect(PotionEffect effect);
	boolean addPotionEffect(PotionEffect effect, boolean force);
	boolean addPotionEffects(Collection<PotionEffect> effects);
	boolean hasPotionEffect(PotionEffectType type);
	void removePotionEffect(PotionEffectType type);
	Collection<PotionEffect> getActivePotionEffects();
	void setAI(boolean ai);
	boolean hasAI();
	Location getEyeLocation();
	Player getKiller();
}
