package rvp.ajneb97.juego.skills;

import rvp.ajneb97.juego.Skill;

/**
 * The player takes no damage for duracion seconds. It has no damage range.
 */
public class Untouchable extends Skill {

	private int duracion;
	private boolean activo;
	
	public Untouchable(int minDamage, int maxDamage, int cooldown,int level,int duracion,String nombre){
		super(minDamage,maxDamage,cooldown,level,nombre);
		this.duracion = duracion;
	}

	public int getDuracion() {
		return duracion;
	}

	public void setDuracion(int duracion) {
		this.duracion = duracion;
	}
	
	public boolean estaActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}
	
}
