/*
 * Bukkit event handlers for players who are in a match, found through plugin.getPartidaJugador.
 * Zombie hits from hotbar slot 0 get weapon damage and store the hitter's name as LastDamage
 * metadata, and the zombie's death reads that name to credit kills and coins. A hit that would
 * kill a player is cancelled instead; the player is marked dead and PartidaManager is told, and
 * the final phase starts when that leaves a winner. Right-clicks are cancelled and sent, by the
 * item's display name or the hotbar slot, to leaving, the tutorial, spectating, potions or skills.
 * Each skill use starts its own task that counts down its cooldown.
 */
package rvp.ajneb97.eventos;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.juego.Arma;
import rvp.ajneb97.juego.Estado;
import rvp.ajneb97.juego.Jugador;
import rvp.ajneb97.juego.Partida;
import rvp.ajneb97.juego.Skill;
import rvp.ajneb97.juego.skills.ElectricDisruption;
import rvp.ajneb97.juego.skills.ElectricDisruptionManager;
import rvp.ajneb97.juego.skills.EruptionManager;
import rvp.ajneb97.juego.skills.IncinerationManager;
import rvp.ajneb97.juego.skills.ProximityHunterManager;
import rvp.ajneb97.juego.skills.RunicGlyphManager;
import rvp.ajneb97.juego.skills.TeamBombManager;
import rvp.ajneb97.juego.skills.Untouchable;
import rvp.ajneb97.juego.skills.UntouchableManager;
import rvp.ajneb97.juego.skills.WarmTouchManager;
import rvp.ajneb97.otros.ItemManager;
import rvp.ajneb97.otros.Utilidades;

/**
 * What happens to players and zombies during a match: sword hits, zombie kills, deaths, and the
 * items right-clicked (leave, tutorial, spectator, potions, skills).
 */
public class PartidaListener implements Listener {

	private RabbitsVSPenguins plugin;
	// Indice del ultimo jugador visitado por cada espectador
	private HashMap<String,Integer> espectando = new HashMap<String,Integer>();
	
	public PartidaListener(RabbitsVSPenguins plugin) {
		this.plugin = plugin;
	}
	
	// El jugador vivo de una partida en juego, o null
	private Jugador getJugadorVivo(Player player) {
		Partida partida = plugin.getPartidaJugador(player.getName());
		if(partida == null || (partida.getEstado() != Estado.JUGANDO_FASE1 && partida.getEstado() != Estado.JUGANDO_FASE2)) {
			return null;
		}
		// This cannot be null here, because getPartidaJugador only returns a match whose
		// getJugador found this name.
		Jugador jugador = partida.getJugador(player.getName());
		return jugador.estaMuerto() ? null : jugador;
	}
	
	@EventHandler
	public void golpearZombie(EntityDamageByEntityEvent event) {
		// Only direct hits by a player on a zombie; for projectiles the damager is the projectile,
		// so those hits keep their normal damage.
		if(!(event.getDamager() instanceof Player) || event.getEntity().getType() != EntityType.ZOMBIE) {
			return;
		}
		Player player = (Player) event.getDamager();
		Partida partida = plugin.getPartidaJugador(player.getName());
		// Players outside any match keep normal combat.
		if(partida == null) {
			return;
		}
		Jugador jugador = getJugadorVivo(player);
		// Los espectadores no golpean
		if(jugador == null) {
			event.setCancelled(true);
			return;
		}
		// Hits from other slots keep their normal damage and leave the tag alone, so a kill is
		// credited to whoever last hit from slot 0.
		if(player.getInventory().getHeldItemSlot() == 0) {
			Arma arma = jugador.getArma();
			// Example: a roll of 4 with golpe returning 2 sets the damage to 6.
			int damage = Utilidades.getNumeroAleatorio(arma.getAtaqueMin(), arma.getAtaqueMax());
			event.setDamage(damage+WarmTouchManager.golpe(jugador, event.getEntity()));
			// Overwritten on every slot-0 hit, so only the latest hitter is kept.
			event.getEntity().setMetadata("LastDamage", new FixedMetadataValue(plugin, player.getName()));
		}
	}
	
	@EventHandler
	public void morirZombie(EntityDeathEvent event) {
		Entity entity = event.getEntity();
		// Zombies with neither tag are left alone; a Spawneado zombie that no player hit still
		// loses its drops but credits no one.
		if(entity.getType() != EntityType.ZOMBIE || !(entity.hasMetadata("Spawneado") || entity.hasMetadata("LastDamage"))) {
			return;
		}
		event.getDrops().clear();
		event.setDroppedExp(0);
		if(!entity.hasMetadata("LastDamage")) {
			return;
		}
		String nombre = entity.getMetadata("LastDamage").get(0).asString();
		// If the named player has since left every match, this is null and no one is credited.
		Partida partida = plugin.getPartidaJugador(nombre);
		if(partida != null) {
			Jugador jugador = partida.getJugador(nombre);
			jugador.aumentarKills();
			partida.getEquipoJugador(nombre).aumentarKills();
			// coins_per_kill is stored as a string; with 10, the player gains 10 coins and %coins%
			// in the message shows 10.
			int coins = Integer.valueOf(plugin.getConfig().getString("Config.coins_per_kill"));
			jugador.agregarCoins(coins);
			FileConfiguration messages = plugin.getMessages();
			String prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.prefix"));
			jugador.getJugador().sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.monsterKilled").replace("%coins%", coins+"")));
		}
	}
	
	@EventHandler
	public void recibirDano(EntityDamageEvent event) {
		if(!(event.getEntity() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getEntity();
		Partida partida = plugin.getPartidaJugador(player.getName());
		if(partida == null) {
			return;
		}
		Jugador jugador = getJugadorVivo(player);
		// Null also covers a living player whose match is not in a playing phase; such a player
		// takes damage as usual, and only dead players are shielded.
		if(jugador == null) {
			// Los espectadores no reciben daño
			if(partida.getJugador(player.getName()).estaMuerto()) {
				event.setCancelled(true);
			}
			return;
		}
		// The cast relies on the skill of tipo Untouchable being an Untouchable instance.
		Untouchable untouchable = (Untouchable) jugador.getSkill("Untouchable");
		if(untouchable != null && untouchable.estaActivo()) {
			event.setCancelled(true);
			return;
		}
		// Example: with health 5, a final damage of 6 gives -1, so the hit is cancelled and the
		// player is marked dead rather than killed; a final damage of 4 leaves 1 and applies
		// normally.
		if(player.getHealth()-event.getFinalDamage() <= 0) {
			event.setCancelled(true);
			// Once this is set, getJugadorVivo treats the player as a spectator for later hits and
			// clicks.
			jugador.setMuerto(true);
			FileConfiguration messages = plugin.getMessages();
			PartidaManager.muereJugador(partida, jugador, messages, plugin);
			// Starts the final phase at once instead of waiting for the next run of the phase 2
			// task, which also checks getGanador.
			if(partida.getGanador() != null) {
				PartidaManager.iniciarFaseFinalizacion(partida, messages, plugin);
			}
		}
	}
	
	@EventHandler
	public void usarItem(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Partida partida = plugin.getPartidaJugador(player.getName());
		ItemStack item = event.getItem();
		// Left-clicks, empty hands and players outside matches are ignored.
		if(partida == null || item == null || (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		// Cancelled for every item, so no normal use such as drinking or placing happens; potions
		// work only through ItemManager.
		event.setCancelled(true);
		FileConfiguration messages = plugin.getMessages();
		// Items are told apart by display name, not by material.
		if(esItem(item,"Config.leave_item")) {
			PartidaManager.jugadorSale(partida, player, messages, plugin.getArenas(), false, plugin, false);
		}else if(esItem(item,"Config.tutorial_item")) {
			for(String linea : messages.getStringList("Messages.tutorial")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', linea));
			}
		}else if(esItem(item,"Config.spectator_players_item")) {
			// Solo lo tienen los muertos: lleva al siguiente jugador vivo de la partida
			ArrayList<Jugador> vivos = new ArrayList<Jugador>();
			for(Jugador j : partida.getJugadores()) {
				if(!j.estaMuerto()) {
					vivos.add(j);
				}
			}
			if(!vivos.isEmpty()) {
				// Round robin over the living players: with 3 alive and a last index of 2, (2+1)%3
				// gives 0; the first use starts at -1+1 = 0, and the index wraps if fewer remain.
				int i = (espectando.getOrDefault(player.getName(), -1)+1) % vivos.size();
				espectando.put(player.getName(), i);
				player.teleport(vivos.get(i).getJugador().getLocation());
			}
		}else {
			Jugador jugador = getJugadorVivo(player);
			// getHeldItemSlot is 0-based, matching Jugador's numbering: slots 1 to 3 hold skills
			// and 4 and 5 hold potions, while slot 0 and slots 6 to 8 do nothing here.
			int slot = player.getInventory().getHeldItemSlot();
			if(jugador == null) {
				// Dead players, or players whose match is not in a playing phase, cannot use
				// potions or skills.
				return;
			}
			if(slot == 4 || slot == 5) {
				ItemManager.usarPocion(partida, jugador, slot, plugin);
			}else if(jugador.getSkillEnSlot(slot) != null) {
				usarSkill(jugador.getSkillEnSlot(slot), player, messages);
			}
		}
	}
	
	private boolean esItem(ItemStack item,String path) {
		// Colours are stripped from both names before they are compared; an item without meta
		// never matches.
		String nombre = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(path+".name")));
		return item.getItemMeta() != null && nombre.equals(ChatColor.stripColor(item.getItemMeta().getDisplayName()));
	}
	
	private void usarSkill(final Skill skill,Player player,FileConfiguration messages) {
		// While the cooldown runs, the only effect of a use is a message with the seconds left.
		if(skill.getCooldownActual() > 0) {
			String prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.prefix"));
			player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.skillCooldown").replace("%time%", skill.getCooldownActual()+"")));
			return;
		}
		// A tipo not listed below runs no effect but still starts the cooldown.
		String tipo = skill.getTipo();
		if(tipo.equals("Incineration")) {
			IncinerationManager.incineration(skill, player, plugin);
		}else if(tipo.equals("Eruption")) {
			EruptionManager.eruption(skill, player, plugin);
		}else if(tipo.equals("ElectricDisruption")) {
			// Punto mirado: avanza por la vista hasta un bloque o la distancia de la skill
			Location target = player.getEyeLocation();
			// Example with distancia 10: d goes 0, 0.5 … 9.5, so at most 20 steps and at most 10
			// blocks ahead, stopping at the first non-air block, which the target can end inside.
			Vector paso = target.getDirection().multiply(0.5);
			for(double d = 0; d < ((ElectricDisruption) skill).getDistancia() && target.getBlock().getType() == Material.AIR; d += 0.5) {
				target.add(paso);
			}
			ElectricDisruptionManager.electricDisruption(skill, player, target, plugin);
		}else if(tipo.equals("RunicGlyph")) {
			RunicGlyphManager.runicGlyph(skill, player, plugin);
		}else if(tipo.equals("WarmTouch")) {
			WarmTouchManager.warmTouch(skill, player, plugin);
		}else if(tipo.equals("Untouchable")) {
			UntouchableManager.untouchable(skill, player, plugin);
		}else if(tipo.equals("TeamBomb")) {
			TeamBombManager.teamBomb(skill, player, plugin);
		}else if(tipo.equals("ProximityHunter")) {
			ProximityHunterManager.proximityHunter(skill, player, plugin);
		}
		// Cuenta atras del cooldown, un segundo cada vez
		skill.setCooldownActual(skill.getCooldown());
		new BukkitRunnable() {
			public void run() {
				if(skill.getCooldownActual() > 0) {
					skill.setCooldownActual(skill.getCooldownActual()-1);
				}
				// Checked after the decrement, so the task stops on the run that reaches zero
				// rather than one run later.
				if(skill.getCooldownActual() <= 0) {
					cancel();
				}
			}
		}.runTaskTimer(plugin, 20, 20);
	}
}
