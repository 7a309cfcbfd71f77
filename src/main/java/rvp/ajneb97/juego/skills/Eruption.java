/*
 * Adds a hit cap to the shared skill values. EruptionManager reads it while scanning monsters
 * around each advanced point.
 */
package rvp.ajneb97.juego.skills;

import rvp.ajneb97.juego.Skill;

/**
 * At most maxEntidades monsters are hit.
 */
public class Eruption extends Skill {

	private int maxEntidades;
	
	public Eruption(int minDamage, int maxDamage, int cooldown,int level,int maxEntidades,String nombre){
		super(minDamage,maxDamage,cooldown,level,nombre);
		this.maxEntidades = maxEntidades;
	}

	public int getMaxEntidades() {
		return maxEntidades;
	}

	public void setMaxEntidades(int maxEntidades) {
		this.maxEntidades = maxEntidades;
	}
	
}
