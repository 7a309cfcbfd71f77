/*
 * Holds a skill's damage range, cooldown and level as plain mutable state. The constructor stores
 * nombre as tipo and sets cooldownActual to 0, so a new skill can be used at once. Subclasses add
 * their own timing fields. The managers cast a Skill to its subclass, read those fields, and draw
 * each hit between minDamage and maxDamage inclusive.
 */
package rvp.ajneb97.juego;

/**
 * nombre is the type name ("Incineration"), which getTipo returns. cooldownActual is the seconds
 * left before the next use.
 */
public class Skill {

	private int minDamage;
	private int maxDamage;
	private int cooldown;
	private int cooldownActual;
	private int level;
	private String tipo;
	
	public Skill(int minDamage,int maxDamage,int cooldown,int level,String nombre) {
		this.minDamage = minDamage;
		this.maxDamage = maxDamage;
		this.cooldown = cooldown;
		this.level = level;
		this.tipo = nombre;
		this.cooldownActual = 0;
	}

	public int getMinDamage() {
		return minDamage;
	}

	public void setMinDamage(int minDamage) {
		this.minDamage = minDamage;
	}

	public int getMaxDamage() {
		return maxDamage;
	}

	public void setMaxDamage(int maxDamage) {
		this.maxDamage = maxDamage;
	}

	public int getCooldown() {
		return cooldown;
	}

	public void setCooldown(int cooldown) {
		this.cooldown = cooldown;
	}

	public int getCooldownActual() {
		return cooldownActual;
	}

	public void setCooldownActual(int cooldownActual) {
		this.cooldownActual = cooldownActual;
	}

	public int getLevel() {
		return level;
	}
	
	/**
	 * Raises the level by one with no upper limit. The upgrade shop compares this level against
	 * the size of Skill.upgrades to decide whether to show the max-level item.
	 */
	public void aumentarNivel() {
		this.level++;
	}

	public String getTipo() {
		return tipo;
	}
}
