package rvp.ajneb97.juego;

/**
 * The monster a team sends against the other one. It starts at level 1.
 */
public class Monstruo {

	private int level;
	private int vida;
	
	public Monstruo(int vida) {
		this.level = 1;
		this.vida = vida;
	}

	public int getLevel() {
		return level;
	}
	
	public void subirLevel() {
		this.level++;
	}

	public int getVida() {
		return vida;
	}

	public void setVida(int vida) {
		this.vida = vida;
	}
}
