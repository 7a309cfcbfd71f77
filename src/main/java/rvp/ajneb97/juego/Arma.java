/*
 * Holds a weapon's damage range and upgrade level. PartidaListener draws the damage of each slot-0
 * hit from ataqueMin to ataqueMax. The level only rises, one step per aumentarLevel.
 */
package rvp.ajneb97.juego;

public class Arma {

	private int ataqueMin;
	private int ataqueMax;
	private int level;
	
	public Arma(int ataqueMin,int ataqueMax,int level) {
		this.ataqueMin = ataqueMin;
		this.ataqueMax = ataqueMax;
		this.level = level;
	}

	public int getAtaqueMin() {
		return ataqueMin;
	}

	public void setAtaqueMin(int ataqueMin) {
		this.ataqueMin = ataqueMin;
	}

	public int getAtaqueMax() {
		return ataqueMax;
	}

	public void setAtaqueMax(int ataqueMax) {
		this.ataqueMax = ataqueMax;
	}

	public int getLevel() {
		return level;
	}
	
	public void aumentarLevel() {
		this.level++;
	}
}
