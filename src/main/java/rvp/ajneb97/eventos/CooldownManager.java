/*
 * Starts the Bukkit tasks that drive a match through its phases: a start countdown, the
 * preparation phase, the game phase with periodic mob spawns, and the ending with fireworks. When
 * its match's tiempo reaches zero, each of these tasks calls the next PartidaManager step. These
 * phase tasks share the match's single tiempo counter, so each one sets it, or takes it as already
 * set, before counting it down once a second. Other tasks run beside the playing phases, such as
 * the coin action bar and pulling dead spectators back, or time skill effects: particles,
 * restoring AI, the Eruption projectile and a boost's expiry.
 */
package rvp.ajneb97.eventos;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.juego.Boost;
import rvp.ajneb97.juego.Equipo;
import rvp.ajneb97.juego.Estado;
import rvp.ajneb97.juego.Jugador;
import rvp.ajneb97.juego.Partida;
import rvp.ajneb97.juego.skills.ElectricDisruptionManager;
import rvp.ajneb97.juego.skills.EruptionManager;

/**
 * Scheduler tasks of a match. Each task stops itself once the match has left its state.
 */
public class CooldownManager {

	private RabbitsVSPenguins plugin;

	public CooldownManager(RabbitsVSPenguins plugin) {
		this.plugin = plugin;
	}

	/**
	 * True in both playing phases, so the tasks that check it keep running from phase 1 into phase
	 * 2 without being restarted.
	 */
	private static boolean jugando(Partida partida) {
		return partida.getEstado().equals(Estado.JUGANDO_FASE1) || partida.getEstado().equals(Estado.JUGANDO_FASE2);
	}

	/**
	 * Example with arena_starting_cooldown 10: runs at ticks 0, 20 … 180 send 10 down to 1, and
	 * the run at tick 200 finds tiempo 0 and starts phase 1.
	 */
	public void cooldownComenzarJuego(final Partida partida) {
		final FileConfiguration messages = plugin.getMessages();
		final String prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.prefix"));
		partida.setTiempo(plugin.getConfig().getInt("Config.arena_starting_cooldown"));
		new BukkitRunnable() {
			public void run() {
				// A player leaving drops the match back to ESPERANDO
				if(!partida.getEstado().equals(Estado.COMENZANDO)) {
					cancel();
				}else if(partida.getTiempo() <= 0) {
					cancel();
					// cancel only stops later runs and the current run still finishes, so the
					// phase change is made here, inside this else-if arm.
					PartidaManager.iniciarPartidaFase1(partida, messages, plugin);
				}else {
					for(Jugador jugador : partida.getJugadores()) {
						jugador.getJugador().sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.arenaStartingCooldown").replace("%time%", partida.getTiempo()+"")));
					}
					partida.disminuirTiempo();
				}
			}
		}.runTaskTimer(plugin, 0, 20);
	}

	public void cooldownComenzarFase1(final Partida partida) {
		// Sends no messages; when tiempo reaches 0 it starts phase 2, for example after 30 runs
		// for a cooldown of 30.
		partida.setTiempo(plugin.getConfig().getInt("Config.arena_preparation_phase_cooldown"));
		new BukkitRunnable() {
			public void run() {
				if(!partida.getEstado().equals(Estado.JUGANDO_FASE1)) {
					cancel();
				}else if(partida.getTiempo() <= 0) {
					cancel();
					PartidaManager.iniciarPartidaFase2(partida, plugin.getMessages(), plugin);
				}else {
					partida.disminuirTiempo();
				}
			}
		}.runTaskTimer(plugin, 0, 20);
	}

	public void cooldownActionbar(final Partida partida) {
		final FileConfiguration messages = plugin.getMessages();
		new BukkitRunnable() {
			public void run() {
				if(!jugando(partida)) {
					cancel();
					return;
				}
				for(Jugador jugador : partida.getJugadores()) {
					// Sent each second because an action bar message fades; fromLegacyText turns
					// the translated colour codes into components.
					jugador.getJugador().spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(
							ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.actionbarCoins").replace("%coins%", jugador.getCoins()+""))));
				}
			}
		}.runTaskTimer(plugin, 0, 20);
	}

	public void cooldownComenzarFase2(final Partida partida) {
		final FileConfiguration config = plugin.getConfig();
		partida.setTiempo(config.getInt("Config.arena_game_phase_cooldown"));
		new BukkitRunnable() {
			// Counts the seconds since phase 2 began, separate from tiempo, which counts down.
			int segundos = 0;
			public void run() {
				if(!partida.getEstado().equals(Estado.JUGANDO_FASE2)) {
					// A winner set mid-phase ends the phase on the next run, even with time left.
					cancel();
				}else if(partida.getGanador() != null || partida.getTiempo() <= 0) {
					// Without a winner iniciarFaseFinalizacion shows a tie
					cancel();
					PartidaManager.iniciarFaseFinalizacion(partida, plugin.getMessages(), plugin);
				}else {
					partida.disminuirTiempo();
					segundos++;
					// For example, monster_spawn_cooldown 15 spawns at seconds 15, 30 and 45;
					// spawnearMob is called once for each side, with the teams swapped.
					if(segundos % config.getInt("Config.monster_spawn_cooldown") == 0) {
						PartidaManager.spawnearMob(partida.getTeam1(), partida.getTeam2(), plugin);
						PartidaManager.spawnearMob(partida.getTeam2(), partida.getTeam1(), plugin);
					}
				}
			}
		}.runTaskTimer(plugin, 20, 20);
	}

	/**
	 * Pulls dead players back to their team spawn once they stray past spectator_max_distance or
	 * leave its world.
	 */
	public void cooldownEspectadorSeAleja(final Partida partida) {
		final double distancia = plugin.getConfig().getDouble("Config.spectator_max_distance");
		new BukkitRunnable() {
			public void run() {
				if(!jugando(partida)) {
					cancel();
					return;
				}
				for(Jugador jugador : partida.getJugadores()) {
					Player player = jugador.getJugador();
					Location spawn = partida.getEquipoJugador(player.getName()).getSpawn();
					// The world check comes first because Location.distance throws when the two
					// locations are in different worlds.
					if(jugador.estaMuerto() && (!player.getWorld().equals(spawn.getWorld()) || player.getLocation().distance(spawn) > distancia)) {
						player.teleport(spawn);
					}
				}
			}
		}.runTaskTimer(plugin, 20, 20);
	}

	public void cooldownFaseFinalizacion(final Partida partida, int segundos) {
		// iniciarFaseFinalizacion already set tiempo to segundos
		new BukkitRunnable() {
			public void run() {
				// Fires fireworks once a second while TERMINANDO lasts, then ends the match with
				// false, unlike the forced end on disable.
				if(!partida.getEstado().equals(Estado.TERMINANDO)) {
					cancel();
				}else if(partida.getTiempo() <= 0) {
					cancel();
					PartidaManager.finalizarPartida(partida, plugin.getMessages(), plugin.getArenas(), plugin, false, plugin.getConfig());
				}else {
					PartidaManager.lanzarFuegos(partida.getJugadores());
					partida.disminuirTiempo();
				}
			}
		}.runTaskTimer(plugin, 0, 20);
	}

	public void cooldownElectricDisruptionEfecto(final Entity entidad, final int segundos) {
		new BukkitRunnable() {
			// Example with segundos 3: 60 ticks at 5 per run gives 12 particle bursts, and the
			// 13th run cancels.
			int ticks = segundos*20;
			public void run() {
				if(ticks <= 0 || entidad.isDead()) {
					cancel();
					return;
				}
				ticks -= 5;
				Location l = entidad.getLocation().add(0, 2.5, 0);
				// A server version string that contains 1.8 uses the Effect call; any other spawns
				// the Particle.
				if(Bukkit.getVersion().contains("1.8")) {
					l.getWorld().playEffect(l, Effect.WITCH_MAGIC, 5);
				}else {
					l.getWorld().spawnParticle(Particle.SPELL_WITCH, l, 5);
				}
			}
		}.runTaskTimer(plugin, 0, 5);
	}

	/**
	 * Runs once, segundos seconds later, and skips entities that are dead by then; every entity
	 * must be a LivingEntity for the cast.
	 */
	public void cooldownElectricDisruption(final ArrayList<Entity> entidades, int segundos) {
		new BukkitRunnable() {
			public void run() {
				for(Entity e : entidades) {
					if(!e.isDead()) {
						ElectricDisruptionManager.setNoAI((LivingEntity) e,0);
					}
				}
			}
		}.runTaskLater(plugin, segundos*20L);
	}

	public void cooldownEruption(final Player player, final String skillName) {
		final String nombre = player.getName();
		// The level is read once, when the skill is cast; this throws if the player is in no match
		// or lacks the skill.
		final int level = plugin.getPartidaJugador(nombre).getJugador(nombre).getSkill(skillName).getLevel();
		// lanzamientoEruption moves loc forward on every call
		final Location loc = player.getEyeLocation();
		new BukkitRunnable() {
			int pasos = 0;
			public void run() {
				// pasos is checked before lanzamientoEruption is called, so there are at most 30
				// moves, one per tick (1.5 seconds); a false return ends the flight earlier.
				if(pasos++ >= 30 || !EruptionManager.lanzamientoEruption(nombre, plugin, loc, skillName, level)) {
					cancel();
				}
			}
		}.runTaskTimer(plugin, 0, 1);
	}

	public void cooldownEfectoBoost(final Equipo equipo, ArrayList<Entity> zombies, int segundos) {
		// The zombies' effects end with their own duration
		final Boost boost = equipo.getBoost();
		new BukkitRunnable() {
			public void run() {
				// Compared by identity, so a boost bought before this timer ends is not cleared by
				// the older one.
				if(equipo.getBoost() == boost) {
					equipo.setBoost(null);
				}
			}
		}.runTaskLater(plugin, segundos*20L);
	}
}
