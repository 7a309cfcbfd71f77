/*
 * Skill subclass that counts boosted sword hits. cantidadEmpujes is the number granted per cast
 * and empujesRestantes the number left. WarmTouchManager resets empujesRestantes on each cast and
 * lowers it by one per hit.
 */
package rvp.ajneb97.juego.skills;

import rvp.ajneb97.juego.Skill;

/**
 * The next cantidadEmpujes sword hits also push and burn.
 */
public class WarmTouch extends Skill {

	private int cantidadEmpujes;
	/**
	 * Starts at Java's default of 0, so no hit is boosted until the skill has been cast once.
	 */
	private int empujesRestantes;
	
	public WarmTouch(int minDamage, int maxDamage, int cooldown,int level,int cantidadEmpujes,String nombre){
		super(minDamage,maxDamage,cooldown,level,nombre);
		this.cantidadEmpujes = cantidadEmpujes;
	}

	public int getCantidadEmpujes() {
		return cantidadEmpujes;
	}

	public void setCantidadEmpujes(int cantidadEmpujes) {
		this.cantidadEmpujes = cantidadEmpujes;
	}
	
	public int getEmpujesRestantes() {
		return empujesRestantes;
	}

	public void setEmpujesRestantes(int empujesRestantes) {
		this.empujesRestantes = empujesRestantes;
	}
	
}
