/*
 * Applies shop items to players. A health upgrade raises both maximum and current health. A potion
 * in a slot heals its owner, or every living member of the owner's team, and then empties that
 * slot in both the inventory and the player's item record.
 */
package rvp.ajneb97.otros;

import org.bukkit.entity.Player;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.juego.Jugador;
import rvp.ajneb97.juego.Partida;
import rvp.ajneb97.juego.Pocion;

public class ItemManager {

	public static void usarHealthUpgrade(Partida partida,Player player,double health,RabbitsVSPenguins plugin){
		// The maximum is raised first, so the following setHealth with the added amount does not
		// go above the new maximum.
		player.setMaxHealth(player.getMaxHealth()+health);
		player.setHealth(player.getHealth()+health);
	}

	// Pocion comprada en el slot 4 o 5: cura al jugador, o a los vivos de su equipo, y libera el slot
	public static void usarPocion(Partida partida,Jugador jugador,int slot,RabbitsVSPenguins plugin){
		Pocion pocion = jugador.getItemDisponible(slot);
		if(pocion == null){
			return;
		}
		// Any type other than team_potion is treated as a potion for one player.
		if(pocion.getTipo().equals("team_potion")){
			for(Jugador jugadorEquipo : partida.getEquipoJugador(jugador.getJugador().getName()).getJugadores()){
				if(!jugadorEquipo.estaMuerto()){
					curar(jugadorEquipo.getJugador(),pocion.getHeal());
				}
			}
		}else{
			curar(jugador.getJugador(),pocion.getHeal());
		}
		jugador.getJugador().getInventory().setItem(slot,null);
		jugador.liberarItemDisponible(slot);
	}

	private static void curar(Player player,int heal){
		// Clamps to maximum health: at 18 of 20 with heal 5, health becomes 20, not 23.
		player.setHealth(Math.min(player.getHealth()+heal,player.getMaxHealth()));
	}
}
