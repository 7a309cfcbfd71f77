/*
 * Plays the skill's sound, then starts a task that runs once a second. Each run finds the zombie
 * nearest the player and damages it through RunicGlyphManager.danar, and the task stops after
 * duracion runs. The player's location is read again on every run, so the search area follows the
 * player as they move.
 */
package rvp.ajneb97.juego.skills;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.juego.Skill;

/**
 * Hurts the nearest zombie within radioMax of the player, each second for duracion seconds.
 */
public class ProximityHunterManager {

	public static void proximityHunter(Skill skill,final Player player,final RabbitsVSPenguins plugin){
		final ProximityHunter proximityHunter = (ProximityHunter) skill;
		RunicGlyphManager.sonido("ProximityHunter.yml",player,player.getLocation(),plugin);
		new BukkitRunnable() {
			// Counts finished runs. With duracion 5 the task fires at ticks 20, 40, 60, 80 and 100
			// and cancels after the fifth. A duracion of 0 or less still gives one run, because 1
			// >= 0.
			int segundos = 0;
			public void run() {
				double radio = proximityHunter.getRadioMax();
				Entity cercano = null;
				for(Entity entidad: player.getWorld().getNearbyEntities(player.getLocation(), radio, radio, radio)){
					double distancia = entidad.getLocation().distance(player.getLocation());
					// The box search includes corners farther than radio, and the distance check
					// trims them. The strict < keeps the first zombie found when two are equally
					// close.
					if(entidad.getType().equals(EntityType.ZOMBIE) && distancia <= radio
							&& (cercano == null || distancia < cercano.getLocation().distance(player.getLocation()))){
						cercano = entidad;
					}
				}
				if(cercano != null) {
					RunicGlyphManager.danar(proximityHunter,player,cercano,plugin);
				}
				segundos++;
				if(segundos >= proximityHunter.getDuracion()) {
					cancel();
				}
			}
		}.runTaskTimer(plugin, 20, 20);
	}
}
