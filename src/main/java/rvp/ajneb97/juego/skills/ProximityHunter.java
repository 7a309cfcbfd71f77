/*
 * Skill subclass that adds how many seconds the effect runs and the search radius.
 * ProximityHunterManager casts the skill to this type and reads both fields on every run.
 */
package rvp.ajneb97.juego.skills;

import rvp.ajneb97.juego.Skill;

/**
 * Hurts the nearest zombie within radioMax, each second for duracion seconds.
 */
public class ProximityHunter extends Skill {

	private int duracion;
	/**
	 * Serves as the half-size of the box searched around the player and also as the exact distance
	 * cut-off, so only entities inside the sphere count.
	 */
	private double radioMax;
	
	public ProximityHunter(int minDamage, int maxDamage, int cooldown,int level,int duracion,double radioMax,String nombre){
		super(minDamage,maxDamage,cooldown,level,nombre);
		this.duracion = duracion;
		this.radioMax = radioMax;
	}

	public int getDuracion() {
		return duracion;
	}

	public void setDuracion(int duracion) {
		this.duracion = duracion;
	}

	public double getRadioMax() {
		return radioMax;
	}

	public void setRadioMax(double radioMax) {
		this.radioMax = radioMax;
	}
	
}
