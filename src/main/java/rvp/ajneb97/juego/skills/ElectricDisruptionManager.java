/*
 * Carries out an Electric Disruption cast at a given location. It plays the configured sound, then
 * stuns, marks and damages each zombie inside a box of the skill's radius, and finally hands the
 * list of hit zombies to CooldownManager with the stun duration. Stunning goes through setNoAI. On
 * 1.8 and 1.9 servers that method writes a NoAI tag through version-specific server classes chosen
 * from the CraftBukkit package name, and on other versions it uses Bukkit's setAI. Damage is
 * rolled once per cast, so every zombie hit takes the same amount.
 */
package rvp.ajneb97.juego.skills;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_8_R1.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.eventos.CooldownManager;
import rvp.ajneb97.juego.Skill;
import rvp.ajneb97.otros.Utilidades;

public class ElectricDisruptionManager {

	public static void electricDisruption(Skill skill,Player player,Location location,RabbitsVSPenguins plugin){
		// The skill must be an ElectricDisruption, or this cast throws ClassCastException.
		ElectricDisruption electric_disruption = (ElectricDisruption) skill;
		double radio = electric_disruption.getRadio();
		int damage = Utilidades.getNumeroAleatorio(skill.getMinDamage(),skill.getMaxDamage());
		ArrayList<Entity> entidades = new ArrayList<Entity>();
		
		//SOUNDS
		FileConfiguration fc = plugin.getConfigSkill("ElectricDisruption.yml").getConfig();
		// The value is read as name;volume;pitch, so NAME;1.0;0.5 plays at volume 1.0 and pitch
		// 0.5. A bad name, a missing part or an unparsable number is caught and only logged to the
		// console, and the cast continues.
		String sonido1 = fc.getString("Skill.sound_1");
		String[] sonido1_parts = sonido1.split(";");
		try {
			Sound sound1 = Sound.valueOf(sonido1_parts[0]);
			player.getWorld().playSound(location, sound1,Float.valueOf(sonido1_parts[1]),Float.valueOf(sonido1_parts[2]));
		}catch(Exception e) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
     			   RabbitsVSPenguins.prefix+"&7Sound Name: &c"+sonido1_parts[0]+" &7is not valid."));
		}
		// GET ZOMBIES
		for(Entity entidad: player.getWorld().getNearbyEntities(location, radio, radio, radio)){
			if(entidad != null){
				if(entidad.getType().equals(EntityType.ZOMBIE)){
					//AGREGO COOLDOWN EFECTO
					new CooldownManager(plugin).cooldownElectricDisruptionEfecto(entidad,electric_disruption.getDuracionStun());
					
					//DESACTIVO LA IA Y AGREGO A LISTA DE AFECTADOS
					LivingEntity zombie = (LivingEntity) entidad;
					// Each hit zombie is collected for the single cooldownElectricDisruption call
					// after the loop. The cast to LivingEntity holds because only ZOMBIE entities
					// reach this point.
					entidades.add(entidad);
					
					setNoAI(zombie,1);
					
			        //AGREGO UN FX
			        Location l = new Location(location.getWorld(),entidad.getLocation().getX(),entidad.getLocation().getY()+2.5,entidad.getLocation().getZ());
			        
			        // The Particle API does not exist on 1.8, so that version uses playEffect
			        // instead.
			        if (Bukkit.getVersion().contains("1.8")) {
			        	player.getWorld().playEffect(l, Effect.INSTANT_SPELL, 25);
			        }else {
			        	player.getWorld().spawnParticle(Particle.SPELL_INSTANT, l, 25);
			        }
					
			        //LE PEGO DAÑO
			        entidad.setMetadata("LastDamage", new FixedMetadataValue(plugin, player.getName()));
					// The zombie is passed as its own damage source, so the LastDamage metadata
					// set just before is the only link to the caster in this call.
					zombie.damage(damage, zombie);
				}
			}
		}
		// Called once after every zombie is handled, with an empty list if none was in range.
		new CooldownManager(plugin).cooldownElectricDisruption(entidades, electric_disruption.getDuracionStun());
	}
	
	// noAI 1 stuns the zombie, 0 gives its AI back.
	public static void setNoAI(LivingEntity zombie,int noAI){
		// The CraftBukkit package name carries the server revision. For example, a name containing
		// v1_8_R3 selects the R3 branch below.
		String packageName = Bukkit.getServer().getClass().getPackage().getName();
		// Only 1.8 revisions R1 to R3 and 1.9 revisions R1 and R2 have branches. Any other 1.8 or
		// 1.9 revision falls through without changing the AI.
		if (Bukkit.getVersion().contains("1.8")) {
        	if (packageName.contains("_R1")) { 
        		net.minecraft.server.v1_8_R1.Entity nmsEntity = ((CraftEntity) zombie).getHandle();
        		NBTTagCompound compound = nmsEntity.getNBTTag(); 
        		
        		// On 1.8 the entity's existing tag is reused when present, and a fresh compound is
        		// made otherwise.
        		if (compound == null){
        		    compound = new NBTTagCompound();
        		}
        		
        		// The compound is passed to c, then NoAI is set on it, then it is passed to f.
        		// Every NMS branch uses this same order.
        		nmsEntity.c(compound);
        		compound.setInt("NoAI",noAI);
        		nmsEntity.f(compound);    
        	} else if (packageName.contains("_R2")) {
        		net.minecraft.server.v1_8_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R2.entity.CraftEntity) zombie).getHandle();
        		net.minecraft.server.v1_8_R2.NBTTagCompound compound = nmsEntity.getNBTTag(); 
        		
        		if (compound == null){
        		    compound = new net.minecraft.server.v1_8_R2.NBTTagCompound();
        		}
        		
        		nmsEntity.c(compound);
        		compound.setInt("NoAI",noAI);
        		nmsEntity.f(compound);    
        	}else if (packageName.contains("_R3")) {
        		net.minecraft.server.v1_8_R3.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity) zombie).getHandle();
        		net.minecraft.server.v1_8_R3.NBTTagCompound compound = nmsEntity.getNBTTag(); 
        		
        		if (compound == null){
        		    compound = new net.minecraft.server.v1_8_R3.NBTTagCompound();
        		}
        		
        		nmsEntity.c(compound);
        		compound.setInt("NoAI",noAI);
        		nmsEntity.f(compound);    
        	}
        } else if (Bukkit.getVersion().contains("1.9")) {
        	if (packageName.contains("_R1")) {
        		net.minecraft.server.v1_9_R1.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_9_R1.entity.CraftEntity) zombie).getHandle();
        		// On 1.9 a fresh compound is always used rather than the entity's existing tag.
        		net.minecraft.server.v1_9_R1.NBTTagCompound compound = new net.minecraft.server.v1_9_R1.NBTTagCompound();
        		nmsEntity.c(compound);
        		compound.setInt("NoAI",noAI);
        		nmsEntity.f(compound);
        	}else if (packageName.contains("_R2")) {
        		net.minecraft.server.v1_9_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity) zombie).getHandle();
        		net.minecraft.server.v1_9_R2.NBTTagCompound compound = new net.minecraft.server.v1_9_R2.NBTTagCompound();
        		nmsEntity.c(compound);
        		compound.setInt("NoAI",noAI);
        		nmsEntity.f(compound);
        	}
        }else {
        	// Versions matching neither 1.8 nor 1.9 use the Bukkit API, where noAI 1 gives
        	// setAI(false) and 0 gives setAI(true).
        	zombie.setAI(noAI == 0);
        } 	
	}
	
}
