/*
 * Keeps one team's players, spawn and boundary corners, kill count, monster and current boost
 * within a match. The constructor and reiniciarEquipo use the same reset, which empties the
 * players, zeroes the counters, drops the boost and builds a new Monstruo from
 * Utilidades.getVidaMonstruo(1, plugin). Spawn and corners are set from arenas.yml and survive the
 * reset. Players are identified by name: agregarJugador refuses a name already present and
 * removerJugador deletes the first match.
 */
package rvp.ajneb97.juego;

import java.util.ArrayList;

import org.bukkit.Location;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.otros.Utilidades;

/**
 * One team of a match. tipo is "PENGUINS" or "RABBITS". The spawn and corners stay between rounds,
 * reiniciarEquipo clears the rest.
 */
public class Equipo {

	private String tipo;
	/**
	 * Cleared rather than replaced on reset, so the list returned by getJugadores stays the same
	 * object and reflects the reset.
	 */
	private ArrayList<Jugador> jugadores;
	private Location spawn;
	private Location esquina1;
	private Location esquina2;
	private int kills;
	private Monstruo monstruo;
	private int cantidadMonstruos;
	/**
	 * Null when the team has no boost; CooldownManager clears it after its duration only if it was
	 * not replaced in the meantime.
	 */
	private Boost boost;
	
	public Equipo(String tipo,RabbitsVSPenguins plugin) {
		this.tipo = tipo;
		this.jugadores = new ArrayList<Jugador>();
		reiniciarEquipo(plugin);
	}
	
	public void reiniciarEquipo(RabbitsVSPenguins plugin) {
		this.jugadores.clear();
		this.kills = 0;
		this.monstruo = new Monstruo(Utilidades.getVidaMonstruo(1, plugin));
		this.cantidadMonstruos = 0;
		this.boost = null;
	}
	
	public String getTipo() {
		return tipo;
	}
	
	/**
	 * A name already in the team is not taken twice.
	 */
	public boolean agregarJugador(Jugador jugador) {
		for(Jugador j : jugadores) {
			if(j.getJugador().getName().equals(jugador.getJugador().getName())) {
				return false;
			}
		}
		jugadores.add(jugador);
		return true;
	}
	
	/**
	 * Returns false when the name is not in the team.
	 */
	public boolean removerJugador(String nombreJugador) {
		for(int i=0;i<jugadores.size();i++) {
			if(jugadores.get(i).getJugador().getName().equals(nombreJugador)) {
				jugadores.remove(i);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The live list, not a copy, so callers' changes affect the team.
	 */
	public ArrayList<Jugador> getJugadores() {
		return jugadores;
	}
	
	public int getCantidadJugadores() {
		return jugadores.size();
	}

	public Location getSpawn() {
		return spawn;
	}

	public void setSpawn(Location spawn) {
		this.spawn = spawn;
	}

	public Location getEsquina1() {
		return esquina1;
	}

	public void setEsquina1(Location esquina1) {
		this.esquina1 = esquina1;
	}

	public Location getEsquina2() {
		return esquina2;
	}

	public void setEsquina2(Location esquina2) {
		this.esquina2 = esquina2;
	}

	public int getKills() {
		return kills;
	}
	
	public void aumentarKills() {
		this.kills++;
	}

	public Monstruo getMonstruo() {
		return monstruo;
	}
	
	public void aumentarCantidadMonstruos() {
		this.cantidadMonstruos++;
	}
	
	public int getCantidadMonstruos() {
		return cantidadMonstruos;
	}

	public Boost getBoost() {
		return boost;
	}

	public void setBoost(Boost boost) {
		this.boost = boost;
	}
}
