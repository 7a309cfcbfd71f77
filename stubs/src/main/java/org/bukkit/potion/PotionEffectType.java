// Stand-in for the Bukkit API.
package org.bukkit.potion;

import java.util.*;

public class PotionEffectType {
	private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();
	/**
	 * Only ten types exist here, and names such as POISON give null.
	 */
	public static final PotionEffectType SPEED = new PotionEffectType("SPEED"), SLOW = new PotionEffectType("SLOW"),
		INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE"), JUMP = new PotionEffectType("JUMP"), REGENERATION = new PotionEffectType("REGENERATION"),
		DAMAGE_RESISTANCE = new PotionEffectType("DAMAGE_RESISTANCE"), FIRE_RESISTANCE = new PotionEffectType("FIRE_RESISTANCE"),
		INVISIBILITY = new PotionEffectType("INVISIBILITY"), BLINDNESS = new PotionEffectType("BLINDNESS"), WEAKNESS = new PotionEffectType("WEAKNESS");
	private final String name;

	protected PotionEffectType(String name) { this.name = name; BY_NAME.put(name.toLowerCase(), this); }
	public String getName() { return name; }
	/**
	 * Null returns null here; Bukkit throws.
	 */
	public static PotionEffectType getByName(String n) { return n == null ? null : BY_NAME.get(n.toLowerCase()); }
	@Override public String toString() { return "PotionEffectType[" + name + "]"; }
}
