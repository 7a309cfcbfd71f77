/*
 * Holds Electric Disruption's settings on top of the shared skill values.
 * ElectricDisruptionManager reads the radius for its entity search box and the stun duration for
 * both of its cooldown calls.
 */
package rvp.ajneb97.juego.skills;

import rvp.ajneb97.juego.Skill;

public class ElectricDisruption extends Skill{

	private double radio;
	private int duracionStun;
	private double distancia;
	
	public ElectricDisruption(int minDamage, int maxDamage, int cooldown,int level,int duracionStun,double radio,double distancia,String nombre){
		super(minDamage,maxDamage,cooldown,level,nombre);
		this.radio = radio;
		this.duracionStun = duracionStun;
		this.distancia = distancia;
	}

	public double getRadio() {
		return radio;
	}
	
	public void setRadio(double radio) {
		this.radio = radio;
	}
	
	public int getDuracionStun() {
		return duracionStun;
	}
	
	public void setDuracionStun(int duracionStun) {
		this.duracionStun = duracionStun;
	}
	
	public double getDistancia() {
		return distancia;
	}

	public void setDistancia(double distancia) {
		this.distancia = distancia;
	}
	
}
