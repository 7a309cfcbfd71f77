/*
 * Holds Incineration's settings on top of the shared skill values: burn time, reach radius and a
 * cap on zombies hit. IncinerationManager reads all three during a cast.
 */
package rvp.ajneb97.juego.skills;

import rvp.ajneb97.juego.Skill;

public class Incineration extends Skill{

	/**
	 * Given in seconds. The manager multiplies it by 20 to set fire ticks.
	 */
	private int segundosFuego;
	private double radio;
	private int maxEntidades;
	
	public Incineration(int minDamage, int maxDamage, int cooldown,int level,int segundosFuego,double radio,int maxEntidades,String nombre){
		super(minDamage,maxDamage,cooldown,level,nombre);
		this.segundosFuego = segundosFuego;
		this.radio = radio;
		this.maxEntidades = maxEntidades;
	}

	public int getSegundosFuego() {
		return segundosFuego;
	}

	public void setSegundosFuego(int segundosFuego) {
		this.segundosFuego = segundosFuego;
	}

	public double getRadio() {
		return radio;
	}

	public void setRadio(double radio) {
		this.radio = radio;
	}

	public int getMaxEntidades() {
		return maxEntidades;
	}

	public void setMaxEntidades(int maxEntidades) {
		this.maxEntidades = maxEntidades;
	}
	
}
