/*
 * Runs the Eruption skill. eruption only passes the caster and skill type to CooldownManager.
 * lanzamientoEruption performs one step at a given Location: it plays sound and effects, advances
 * the point along its facing, then checks for a block and for monsters there. It returns false
 * when the step ends the shot: a non-air block, at least one monster hit, or a caster with no live
 * match. It returns true when nothing stopped it. Damage is rolled once per step and shared by
 * every monster hit in that step.
 */
package rvp.ajneb97.juego.skills;

import java.util.Collection;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.eventos.CooldownManager;
import rvp.ajneb97.juego.Estado;
import rvp.ajneb97.juego.Jugador;
import rvp.ajneb97.juego.Partida;
import rvp.ajneb97.juego.Skill;
import rvp.ajneb97.otros.Utilidades;

public class EruptionManager {
	
	public static void eruption(Skill skill,Player player,RabbitsVSPenguins plugin){	
		// Passes the caster and the skill type to cooldownEruption. No damage or effects happen
		// here.
		new CooldownManager(plugin).cooldownEruption(player, skill.getTipo());
	}
	
	
	public static boolean lanzamientoEruption(String nombreJugador,RabbitsVSPenguins plugin,Location location,String nombreSkill,int nivelSkill){
		// Returns false with no effects when the player is offline, not in a match, or the match
		// is TERMINANDO.
		Player player = Bukkit.getPlayer(nombreJugador);
		if(player != null) {
			Partida partida = plugin.getPartidaJugador(nombreJugador);
			if(partida != null && !partida.getEstado().equals(Estado.TERMINANDO)) {
				Jugador jugador = partida.getJugador(nombreJugador);
				
				// The named skill must be an Eruption, or the cast below throws
				// ClassCastException.
				Skill skill = jugador.getSkill(nombreSkill);
				int minDamage = skill.getMinDamage();
				int maxDamage = skill.getMaxDamage();
				Eruption eruption = (Eruption) skill;
				int maxEntidades = eruption.getMaxEntidades();

				int damage = Utilidades.getNumeroAleatorio(minDamage,maxDamage);

				//SOUNDS
				FileConfiguration fc = plugin.getConfigSkill("Eruption.yml").getConfig();
				// Uses the same name;volume;pitch format as the other skills. A failure is only
				// logged, and the step continues.
				String sonido1 = fc.getString("Skill.sound_1");
				String[] sonido1_parts = sonido1.split(";");
				try {
					Sound sound1 = Sound.valueOf(sonido1_parts[0]);
					player.getWorld().playSound(location, sound1,Float.valueOf(sonido1_parts[1]),Float.valueOf(sonido1_parts[2]));
				}catch(Exception e) {
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
		     			   RabbitsVSPenguins.prefix+"&7Sound Name: &c"+sonido1_parts[0]+" &7is not valid."));
				}

		        player.getWorld().playEffect(location, Effect.SMOKE, 6);

		        // 1.8 lacks the Particle API, so it falls back to playEffect.
		        if (Bukkit.getVersion().contains("1.8")) {
		        	player.getWorld().playEffect(location, Effect.EXPLOSION_LARGE, 2);
		        }else {
		        	player.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, location, 2);
		        }

		        // Location.add moves location itself. The block and entity checks below use the
		        // advanced point, and the caller's Location moves too.
		        location.add(location.getDirection().clone().multiply(1.1));

		        player.getWorld().playEffect(location, Effect.MOBSPAWNER_FLAMES, 1);

		        if(location.getBlock()==null) {
		        	return true;
		        }
		        // A non-air block at the advanced point ends the shot. The impact sound plays and
		        // false is returned before any entity is checked.
		        if(!location.getBlock().getType().equals(Material.AIR)){
		            //SONIDO GOLPE
		    		String sonido2 = fc.getString("Skill.sound_2");
		    		String[] sonido2_parts = sonido2.split(";");
		    		try {
		    			Sound sound2 = Sound.valueOf(sonido2_parts[0]);
		    			player.getWorld().playSound(location, sound2,Float.valueOf(sonido2_parts[1]),Float.valueOf(sonido2_parts[2]));
		    		}catch(Exception e) {
		    			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
		         			   RabbitsVSPenguins.prefix+"&7Sound Name: &c"+sonido2_parts[0]+" &7is not valid."));
		    		}
		            return false;
		        }
		        // A quick test in a 0.5 box. With nothing there the step returns true without
		        // scanning the wider 2-block box.
		        if(player.getWorld().getNearbyEntities(location, 0.5, 0.5, 0.5).isEmpty()) {
		        	return true;
		        }
		        // Candidates come from a box of half-size 2 around the advanced point, and the
		        // caster is skipped by name.
		        Collection<Entity> entidades =  player.getWorld().getNearbyEntities(location, 2, 2, 2);
		        boolean afectado = false;
		        int cantidad = 0;
		        
		        for(Entity entidad : entidades){
		            if(entidad instanceof Player){
		            	Player player2 = (Player) entidad;
		            	if(player.getName().equals(player2.getName())){
		            		continue;
		            	}
		            }
		            
		            // The counter starts at 0, so with maxEntidades 3, monsters are hit at counts
		            // 0 to 2, which is 3 in total.
		            if(!(entidad instanceof Monster)
		            		|| cantidad >= maxEntidades) {
		            	continue;
		            }
		            // Knockback adds 1.5 to the facing's Y, then scales by 0.45. For example,
		            // facing (1, 0, 0) gives (0.45, 0.675, 0).
		            entidad.setVelocity(location.getDirection().setY(location.getDirection().getY() + 1.5).multiply(0.45));
		            LivingEntity lE = (LivingEntity) entidad;
		           
		            //LE PEGO DAÑO
		            lE.setMetadata("LastDamage", new FixedMetadataValue(plugin, player.getName()));
		    		// The monster is its own damage source, so the caster's name is stored as
		    		// LastDamage just before the damage is applied.
		    		lE.damage(damage, lE);
		            cantidad++;
		            afectado = true;
		        }
		        
		        // Any hit ends the shot with the impact sound and false. Nearby entities that were
		        // not monsters, or only the caster, let the step return true.
		        if(afectado) {
		        	//SONIDO GOLPE
		    		String sonido2 = fc.getString("Skill.sound_2");
		    		String[] sonido2_parts = sonido2.split(";");
		    		try {
		    			Sound sound2 = Sound.valueOf(sonido2_parts[0]);
		    			player.getWorld().playSound(location, sound2,Float.valueOf(sonido2_parts[1]),Float.valueOf(sonido2_parts[2]));
		    		}catch(Exception e) {
		    			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
		         			   RabbitsVSPenguins.prefix+"&7Sound Name: &c"+sonido2_parts[0]+" &7is not valid."));
		    		}
		    		return false;
		        }
		        
		        return true;
		     }
		}
		return false;
	}
}
