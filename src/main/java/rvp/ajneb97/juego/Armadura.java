/*
 * Holds only an armour upgrade level, raised one step per aumentarLevel.
 */
package rvp.ajneb97.juego;

public class Armadura {

	private int level;
	
	public Armadura(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}
	
	public void aumentarLevel() {
		this.level++;
	}
}
