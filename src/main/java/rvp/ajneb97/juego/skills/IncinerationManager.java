/*
 * Casts Incineration around the caster. It plays the configured sound, draws a ring of flame
 * effects at the skill's radius, then pushes away, ignites and damages zombies near the caster, up
 * to maxEntidades of them. Damage is rolled once, so every zombie hit takes the same amount.
 */
package rvp.ajneb97.juego.skills;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.juego.Skill;
import rvp.ajneb97.otros.Utilidades;

public class IncinerationManager {

	public static void incineration(Skill skill,Player player,RabbitsVSPenguins plugin){
		int minDamage = skill.getMinDamage();
		int maxDamage = skill.getMaxDamage();
		// The skill must be an Incineration, or this cast throws ClassCastException.
		Incineration incineration = (Incineration) skill;
		int segundosFuego = incineration.getSegundosFuego();
		double radio = incineration.getRadio();
		int maxEntidades = incineration.getMaxEntidades();
		
		int damage = Utilidades.getNumeroAleatorio(minDamage,maxDamage);
		int cantidadAfectadas = 0;
		
		//SOUNDS
		FileConfiguration fc = plugin.getConfigSkill("Incineration.yml").getConfig();
		String sonido1 = fc.getString("Skill.sound_1");
		String[] sonido1_parts = sonido1.split(";");
		try {
			Sound sound1 = Sound.valueOf(sonido1_parts[0]);
			player.getWorld().playSound(player.getLocation(), sound1,Float.valueOf(sonido1_parts[1]),Float.valueOf(sonido1_parts[2]));
		}catch(Exception e) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
     			   RabbitsVSPenguins.prefix+"&7Sound Name: &c"+sonido1_parts[0]+" &7is not valid."));
		}
		
		//FX CIRCULO
		Location center = player.getLocation();
		// Ten points are spaced 36 degrees apart. With radius 3, point 1 sits about 2.43 along x
		// and 1.76 along z from the center.
		int puntos = 10;
		float r = (float) radio;
		for (int i = 0; i < puntos; i++) {
			double angulo = 2. * Math.PI * i / puntos;
			double x = Math.cos(angulo) * r;
			double z = Math.sin(angulo) * r;
			// Adding and then subtracting the offset returns center to the player's position for
			// the next point.
			center.add(x, 0, z);
			player.getWorld().playEffect(center, Effect.MOBSPAWNER_FLAMES, 2); 
			center.subtract(x, 0, z);
		}
		
		//GET ZOMBIES
		for(Entity entidad: player.getWorld().getNearbyEntities(player.getLocation(), radio+0.5, radio+0.5, radio+0.5)){
			if(entidad != null){
				if(entidad.getType().equals(EntityType.ZOMBIE)){
					// The scan stops once maxEntidades zombies are hit. With a cap of 0, no zombie
					// is hit.
					if(cantidadAfectadas >= maxEntidades) {
						break;
					}
			        entidad.setMetadata("LastDamage", new FixedMetadataValue(plugin, player.getName()));
			        
			        cantidadAfectadas++;
			        
			        // The push points away from the caster. A zombie 2 blocks east at the same
			        // height gets (2, 0.35, 0) halved to (1, 0.175, 0), so farther zombies are
			        // pushed harder.
			        Vector v = entidad.getLocation().toVector().subtract(player.getLocation().toVector());
			        v.setY(v.getY()+0.35);
			        entidad.setVelocity(v.multiply(0.5));
			        LivingEntity zombie = (LivingEntity) entidad;
			        // Seconds convert to ticks at 20 per second, so 3 seconds becomes 60 ticks.
			        zombie.setFireTicks(segundosFuego*20);
			        zombie.damage(damage,zombie);
				}
			}
		}
	}
	
}
