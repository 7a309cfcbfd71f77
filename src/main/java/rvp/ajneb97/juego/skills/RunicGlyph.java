package rvp.ajneb97.juego.skills;

import rvp.ajneb97.juego.Skill;

/**
 * Hurts the zombies within radio of where it was cast, each second for duracion seconds.
 */
public class RunicGlyph extends Skill {

	private int duracion;
	private double radio;
	
	public RunicGlyph(int minDamage, int maxDamage, int cooldown,int level,int duracion,double radio,String nombre){
		super(minDamage,maxDamage,cooldown,level,nombre);
		this.duracion = duracion;
		this.radio = radio;
	}

	public int getDuracion() {
		return duracion;
	}

	public void setDuracion(int duracion) {
		this.duracion = duracion;
	}

	public double getRadio() {
		return radio;
	}

	public void setRadio(double radio) {
		this.radio = radio;
	}
	
}
