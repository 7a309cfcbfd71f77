/*
 * Tracks one arena match: its state, player limits, lobby, countdown, setup step, and two teams
 * built as PENGUINS (team1) and RABBITS (team2). Joining players always go into team1, and
 * repartirJugadorTeam2 later moves one across. The shared count cantidadActualJugadores is raised
 * only by agregarJugador and lowered only by removerJugador. The teams' player lists feed the
 * lookups, the winner check and the kill ranking. finalizar resets both teams and returns the
 * match to ESPERANDO.
 */
package rvp.ajneb97.juego;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import rvp.ajneb97.RabbitsVSPenguins;

public class Partida {

	private Equipo team1;
	private Equipo team2;
	private Estado estado;
	private int cantidadMaximaJugadores;
	private int cantidadMinimaJugadores;
	/**
	 * Counts players in either team. Moving a player between teams leaves it unchanged, so it
	 * equals accepted joins minus actual removals.
	 */
	private int cantidadActualJugadores;
	private Location lobby;
	private String nombre;
	/**
	 * Non-null while a player is setting this arena up, which is what estaSiendoCreada reports.
	 */
	private Player jugadorCreando;
	/**
	 * Setup step counter that starts at 0 and is only moved forward, by siguientePaso.
	 */
	private int paso;
	/**
	 * Set with setTiempo and lowered by one on each disminuirTiempo call, with no lower bound in
	 * this class.
	 */
	private int tiempo;
	
	public Partida(String nombre,RabbitsVSPenguins plugin) {
		// A new match starts disabled with a maximum of zero. The minimum and tiempo keep the int
		// default 0, and lobby and jugadorCreando stay null until set.
		this.estado = Estado.DESACTIVADA;
		this.cantidadMaximaJugadores = 0;
		this.team1 = new Equipo("PENGUINS",plugin);
		this.team2 = new Equipo("RABBITS",plugin);
		this.cantidadActualJugadores = 0;
		this.nombre = nombre;
		this.paso = 0;
	}
	
	public void disminuirTiempo() {
		this.tiempo--;
	}
	
	public void setTiempo(int tiempo) {
		this.tiempo = tiempo;
	}
	
	public int getTiempo() {
		return this.tiempo;
	}
	
	public void siguientePaso() {
		this.paso++;
	}
	
	public int getPaso() {
		return this.paso;
	}
	
	public void setLobby(Location location) {
		this.lobby = location;
	}
	
	public Location getLobby() {
		return this.lobby;
	}
	
	public Player getJugadorCreando() {
		return this.jugadorCreando;
	}
	
	public void setJugadorCreando(Player player) {
		this.jugadorCreando = player;
	}
	
	public boolean estaSiendoCreada() {
		if(this.jugadorCreando!= null) {
			return true;
		}
		return false;
	}
	
	public String getNombre() {
		return this.nombre;
	}
	
	public void agregarJugador(Jugador jugador) {
		// The count rises only when team1 accepts the player, so a refused add leaves it
		// unchanged.
		if(team1.agregarJugador(jugador)) {
			cantidadActualJugadores++;
		}
	}
	
	/**
	 * Moves a player from team1 to team2 by name. The total count is not touched because the
	 * player stays in the match.
	 */
	public void repartirJugadorTeam2(Jugador jugador) {
		team1.removerJugador(jugador.getJugador().getName());
		team2.agregarJugador(jugador);
	}
	
	public void removerJugador(String nombreJugador) {
		// team2 is tried only when team1 did not hold the name. The count drops by one only on an
		// actual removal, so an unknown name changes nothing.
		boolean removido1 = team1.removerJugador(nombreJugador);
		if(!removido1) {
			if(team2.removerJugador(nombreJugador)) {
				cantidadActualJugadores--;
			}
		}else{
			cantidadActualJugadores--;
		}
	}
	
	public Equipo getTeam1() {
		return this.team1;
	}
	
	public Equipo getTeam2() {
		return this.team2;
	}
	
	public ArrayList<Jugador> getJugadores() {
		// Builds a fresh list on each call, with team1 players first and then team2.
		ArrayList<Jugador> jugadores = new ArrayList<Jugador>();
		ArrayList<Jugador> j = team1.getJugadores();
		for(int i=0; i < j.size();i++) {
			jugadores.add(j.get(i));
		}
		j = team2.getJugadores();
		for(int i=0; i < j.size();i++) {
			jugadores.add(j.get(i));
		}
		return jugadores;
	}
	
	public Jugador getJugador(String nombreJugador) {
		// Returns the first player in the combined list whose name matches, or null if none does.
		for(int i=0;i<this.getJugadores().size();i++) {
			if(this.getJugadores().get(i).getJugador().getName().equals(nombreJugador)) {
				return this.getJugadores().get(i);
			}
		}
		return null;
	}
	
	public Equipo getEquipoJugador(String nombreJugador) {
		// Checks team1 before team2 and returns null when the name is in neither.
		ArrayList<Jugador> j = team1.getJugadores();
		for(int i=0; i < j.size();i++) {
			if(j.get(i).getJugador().getName().equals(nombreJugador)) {
				return team1;
			}
		}
		j = team2.getJugadores();
		for(int i=0; i < j.size();i++) {
			if(j.get(i).getJugador().getName().equals(nombreJugador)) {
				return team2;
			}
		}
		return null;
	}
	
	public int getCantidadMaximaJugadores() {
		return cantidadMaximaJugadores;
	}

	public void setCantidadMaximaJugadores(int cantidadMaximaJugadores) {
		this.cantidadMaximaJugadores = cantidadMaximaJugadores;
	}

	public int getCantidadMinimaJugadores() {
		return cantidadMinimaJugadores;
	}

	public void setCantidadMinimaJugadores(int cantidadMinimaJugadores) {
		this.cantidadMinimaJugadores = cantidadMinimaJugadores;
	}
	
	public int getCantidadActualJugadores() {
		return cantidadActualJugadores;
	}

	public void activar() {
		this.estado = Estado.ESPERANDO;
	}
	
	public void desactivar() {
		this.estado = Estado.DESACTIVADA;
	}
	
	public boolean estaActivada() {
		// Any state other than DESACTIVADA counts as active, including ESPERANDO.
		if(this.estado != Estado.DESACTIVADA ) {
			return true;
		}
		return false;
	}
	
	public Estado getEstado() {
		return this.estado;
	}
	
	public void setEstado(Estado estado) {
		this.estado = estado;
	}
	
	public boolean estaIniciada() {
		// Only JUGANDO_FASE1, JUGANDO_FASE2 and TERMINANDO count as started.
		if(this.estado.equals(Estado.JUGANDO_FASE1)
				|| this.estado.equals(Estado.JUGANDO_FASE2)|| this.estado.equals(Estado.TERMINANDO)) {
			return true;
		}
		return false;
	}
	
	public boolean estaLlena() {
		// Only exact equality with the maximum counts as full.
		if(cantidadActualJugadores == cantidadMaximaJugadores) {
			return true;
		}
		return false;
	}
	
	public Equipo getGanador() {
		// Team1 is judged first: if it has no players or all of them are dead, team2 wins even
		// when team2 is also all dead. Otherwise team2 is judged the same way, and null means both
		// teams still have someone alive. Example: team1 with 3 players, all 3 dead, returns
		// team2.
		ArrayList<Jugador> jugadores = team1.getJugadores();
		int cantidadMuertos = 0;
		if(jugadores.size()==0) {
			return team2;
		}
		for(Jugador j : jugadores){
			if(j.estaMuerto()) {
				cantidadMuertos++;
			}
		}
		if(cantidadMuertos >= jugadores.size()) {
			return team2;
		}
		
		jugadores = team2.getJugadores();
		if(jugadores.size()==0) {
			return team1;
		}
		cantidadMuertos = 0;
		for(Jugador j : jugadores){
			if(j.estaMuerto()) {
				cantidadMuertos++;
			}
		}
		if(cantidadMuertos >= jugadores.size()) {
			return team1;
		}
		return null;
	}
	
	public ArrayList<Jugador> getJugadoresKills(){
		ArrayList<Jugador> jugadores = new ArrayList<Jugador>();
		// Copies the combined list, then sorts it by kills, highest first, by swapping each
		// position i with any later player who has more kills. Example: kills 2, 5, 3 become 5, 2,
		// 3 after i=0, then 5, 3, 2 after i=1.
		for(int i=0; i<this.getJugadores().size();i++) {
			jugadores.add(this.getJugadores().get(i));
		}
		for(int i=0; i<jugadores.size();i++) {
			for(int e=i+1; e<jugadores.size();e++) {
				if(jugadores.get(i).getKills()<jugadores.get(e).getKills()) {
					Jugador jugador = jugadores.get(i);
					jugadores.set(i, jugadores.get(e));
					jugadores.set(e, jugador);
				}
			}
		}
		return jugadores;
	}
	
	public void finalizar(RabbitsVSPenguins plugin){
		// Both teams are reset through reiniciarEquipo before the state returns to ESPERANDO.
		// cantidadActualJugadores is not changed here.
		this.team1.reiniciarEquipo(plugin);
		this.team2.reiniciarEquipo(plugin);
		this.estado = Estado.ESPERANDO;
	}
}
