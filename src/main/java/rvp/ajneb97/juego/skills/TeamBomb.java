package rvp.ajneb97.juego.skills;

import rvp.ajneb97.juego.Skill;

/**
 * Hurts the zombies within radio of where it was set, duracion seconds later.
 */
public class TeamBomb extends Skill {

	private double radio;
	private int duracion;
	
	public TeamBomb(int minDamage, int maxDamage, int cooldown,int level,double radio,int duracion,String nombre){
		super(minDamage,maxDamage,cooldown,level,nombre);
		this.radio = radio;
		this.duracion = duracion;
	}

	public double getRadio() {
		return radio;
	}

	public void setRadio(double radio) {
		this.radio = radio;
	}

	public int getDuracion() {
		return duracion;
	}

	public void setDuracion(int duracion) {
		this.duracion = duracion;
	}
	
}
