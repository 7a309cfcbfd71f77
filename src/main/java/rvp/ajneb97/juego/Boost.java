package rvp.ajneb97.juego;

/**
 * A boost bought for a team's monsters. duracion is in seconds.
 */
public class Boost {

	private int duracion;
	private String team;
	
	public Boost(int duracion,String team) {
		this.duracion = duracion;
		this.team = team;
	}
}
