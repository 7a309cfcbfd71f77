package rvp.ajneb97.juego.skills;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.juego.Skill;

/**
 * Hurts the zombies within radio of where the bomb was set, duracion seconds later.
 */
public class TeamBombManager {

	public static void teamBomb(Skill skill,final Player player,final RabbitsVSPenguins plugin){
		final TeamBomb teamBomb = (TeamBomb) skill;
		final Location location = player.getLocation();
		RunicGlyphManager.sonido("TeamBomb.yml",player,location,plugin);
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () ->
			RunicGlyphManager.danarZombies(teamBomb,player,location,teamBomb.getRadio(),plugin), teamBomb.getDuracion()*20L);
	}
}
