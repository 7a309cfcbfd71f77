package rvp.ajneb97.juego;

/**
 * A potion bought in the item shop. tipo is "individual_potion" or "team_potion".
 */
public class Pocion {

	private int heal;
	private String tipo;
	
	public Pocion(int heal,String tipo) {
		this.heal = heal;
		this.tipo = tipo;
	}

	public int getHeal() {
		return heal;
	}

	public String getTipo() {
		return tipo;
	}
}
