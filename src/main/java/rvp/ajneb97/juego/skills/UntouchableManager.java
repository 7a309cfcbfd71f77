package rvp.ajneb97.juego.skills;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.juego.Skill;

/**
 * The player takes no damage for duracion seconds: PartidaListener cancels it while activo.
 */
public class UntouchableManager {

	public static void untouchable(Skill skill,Player player,RabbitsVSPenguins plugin){
		final Untouchable untouchable = (Untouchable) skill;
		RunicGlyphManager.sonido("Untouchable.yml",player,player.getLocation(),plugin);
		untouchable.setActivo(true);
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> untouchable.setActivo(false), untouchable.getDuracion()*20L);
	}
}
