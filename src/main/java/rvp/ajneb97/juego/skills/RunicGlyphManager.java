/*
 * Casts a glyph fixed at the caster's spot: once a second, for duracion runs, a task damages every
 * zombie in the box of half-size radio around that spot. sonido, danarZombies and danar are
 * package-level helpers that the other skill managers also call, so a change here changes every
 * skill that uses them.
 */
package rvp.ajneb97.juego.skills;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.juego.Skill;
import rvp.ajneb97.otros.Utilidades;

/**
 * Hurts the zombies within radio of where it was cast, each second for duracion seconds. Also
 * holds the sound and damage steps the other new skill managers share.
 */
public class RunicGlyphManager {

	public static void runicGlyph(Skill skill,final Player player,final RabbitsVSPenguins plugin){
		final RunicGlyph runicGlyph = (RunicGlyph) skill;
		// The location is taken once at cast time, so the damage area stays put while the player
		// moves away.
		final Location location = player.getLocation();
		sonido("RunicGlyph.yml",player,location,plugin);
		new BukkitRunnable() {
			int segundos = 0;
			public void run() {
				danarZombies(runicGlyph,player,location,runicGlyph.getRadio(),plugin);
				segundos++;
				if(segundos >= runicGlyph.getDuracion()) {
					cancel();
				}
			}
		}.runTaskTimer(plugin, 20, 20);
	}
	
	// sound_1 del archivo de la skill, "NAME;volume;pitch"
	static void sonido(String archivo,Player player,Location location,RabbitsVSPenguins plugin){
		// An entry like NAME;1;1 gives the sound name, volume and pitch. A bad name, a non-number
		// or too few parts is caught below and only logged to the console, so the skill still
		// takes effect without a sound.
		String[] sonido1_parts = plugin.getConfigSkill(archivo).getConfig().getString("Skill.sound_1").split(";");
		try {
			Sound sound1 = Sound.valueOf(sonido1_parts[0]);
			player.getWorld().playSound(location, sound1,Float.valueOf(sonido1_parts[1]),Float.valueOf(sonido1_parts[2]));
		}catch(Exception e) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
     			   RabbitsVSPenguins.prefix+"&7Sound Name: &c"+sonido1_parts[0]+" &7is not valid."));
		}
	}
	
	static void danarZombies(Skill skill,Player player,Location location,double radio,RabbitsVSPenguins plugin){
		// getNearbyEntities searches a box, and no distance check follows. Zombies in its corners,
		// up to radio times the square root of 3 away, are hit too.
		for(Entity entidad: location.getWorld().getNearbyEntities(location, radio, radio, radio)){
			if(entidad.getType().equals(EntityType.ZOMBIE)){
				danar(skill,player,entidad,plugin);
			}
		}
	}
	
	static void danar(Skill skill,Player player,Entity entidad,RabbitsVSPenguins plugin){
		// Tags the zombie with the caster's name under LastDamage before the hit, so code reacting
		// to this damage can read who caused it.
		entidad.setMetadata("LastDamage", new FixedMetadataValue(plugin, player.getName()));
		LivingEntity zombie = (LivingEntity) entidad;
		// The damage is a random whole number in [min, max]. The zombie itself is passed as the
		// damage source.
		zombie.damage(Utilidades.getNumeroAleatorio(skill.getMinDamage(),skill.getMaxDamage()), zombie);
	}
}
