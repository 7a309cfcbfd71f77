/*
 * Static match-flow helpers that move an arena match (Partida) through its states and keep its
 * players, items and zombies in step with them. Joining resets the player and may start the
 * countdown; leaving restores the player's saved state and can revert the countdown or end the
 * match. When a match starts, teams are split at random, players are sent to their team spawn and
 * given their kit, and CooldownManager takes over the timing. The ending phase records stats and
 * starts its own cooldown, and finalizarPartida later removes every player and hands out rewards.
 * The Estado stored on the Partida is the shared state that decides which transition a join or
 * leave may trigger.
 */
package rvp.ajneb97.eventos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.juego.Arma;
import rvp.ajneb97.juego.Armadura;
import rvp.ajneb97.juego.Equipo;
import rvp.ajneb97.juego.Estado;
import rvp.ajneb97.juego.Jugador;
import rvp.ajneb97.juego.Monstruo;
import rvp.ajneb97.juego.Partida;
import rvp.ajneb97.otros.Utilidades;

/**
 * Has no instance state; everything these methods read or change lives in the Partida, its Equipo
 * objects and each Jugador.
 */
public class PartidaManager {
	/**
	 * Registers the player first, so the join broadcast and the minimum-player check both count
	 * the newcomer.
	 */
	public static void jugadorEntra(Partida partida,Player player,FileConfiguration messages,RabbitsVSPenguins plugin) {
		partida.agregarJugador(new Jugador(player));
		ArrayList<Jugador> jugadores = partida.getJugadores();
		for(int i = 0; i < jugadores.size(); i++){
			// Goes to every registered player, the newcomer included, with counts taken after the
			// add, e.g. "3/8" when a third player joins an arena of eight.
			jugadores.get(i).getJugador().sendMessage(ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.playerJoin").replace("%player%", player.getName())
					.replace("%current_players%",partida.getCantidadActualJugadores()+"").replace("%max_players%", partida.getCantidadMaximaJugadores()+"")));
		}

		// jugadorSale later restores inventory and stats from the Jugador's saved data, so this
		// reset depends on that snapshot having been taken before these lines clear the player.
		player.teleport(partida.getLobby());
		player.getInventory().clear();
		player.getEquipment().clear();
		player.getEquipment().setArmorContents(null);
		player.updateInventory();
		player.setGameMode(GameMode.SURVIVAL);
		player.setExp(0);
		player.setLevel(0);
		player.setFoodLevel(20);
		player.setMaxHealth(20);
		player.setHealth(20);
		Collection<PotionEffect> c = player.getActivePotionEffects();
        // Each active effect is removed by its type, so no effects are left before the kit is
        // handed out.
        for(PotionEffect effect: c) {
            player.removePotionEffect(effect.getType());
        }
		darItemsIniciales(player,plugin.getConfig());	

		//COMPROBAR SI SE INICIA LA PARTIDA
		if(partida.getCantidadActualJugadores() >= partida.getCantidadMinimaJugadores()){
			if(partida.getEstado().equals(Estado.ESPERANDO)){
				cooldownPartida(partida,messages,plugin);
			}
		}		
	}
	
	public static void jugadorSale(Partida partida,Player player,FileConfiguration messages,FileConfiguration lobby,boolean todos,RabbitsVSPenguins plugin,boolean finalizarPartida){
		Jugador jug = partida.getJugador(player.getName());

		// The saved snapshot and the team are read before removerJugador, while the player is
		// still registered in the match.
		ItemStack[] inventario = jug.getGuardados().getInventarioGuardado();
		ItemStack[] equipamento = jug.getGuardados().getEquipamientoGuardado();
		GameMode gamemode = jug.getGuardados().getGamemodeGuardado();
		float xp = jug.getGuardados().getXPGuardada();
		int level = jug.getGuardados().getLevelGuardado();
		int hambre = jug.getGuardados().getHambreGuardada();
		double vida = jug.getGuardados().getVidaGuardada();
		double maxVida = jug.getGuardados().getMaxVidaGuardada();
		Collection<PotionEffect> efectos = jug.getGuardados().getEfectosGuardados();
		// Kept so the team can be checked for emptiness after the player is gone.
		Equipo teamJugador = partida.getEquipoJugador(player.getName());
		partida.removerJugador(player.getName());
		if(!todos){
			ArrayList<Jugador> jugadores = partida.getJugadores();
			for(int i = 0; i < jugadores.size(); i++){
				// Counts here are taken after the removal.
				jugadores.get(i).getJugador().sendMessage(ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.playerLeave").replace("%player%", player.getName())
						.replace("%current_players%", partida.getCantidadActualJugadores()+"").replace("%max_players%", partida.getCantidadMaximaJugadores()+"")));
			}
		}

		// Lobby coordinates are stored as strings and parsed; a missing key makes Double.valueOf
		// throw NullPointerException, and the player is then never restored.
		double x = Double.valueOf(lobby.getString("MainLobby.x"));
		double y = Double.valueOf(lobby.getString("MainLobby.y"));
		double z = Double.valueOf(lobby.getString("MainLobby.z"));

		String world = lobby.getString("MainLobby.world");
		float yaw = Float.valueOf(lobby.getString("MainLobby.yaw"));
		float pitch = Float.valueOf(lobby.getString("MainLobby.pitch"));
		player.teleport(new Location(Bukkit.getWorld(world),x,y,z,yaw,pitch));
		player.getInventory().setContents(inventario);
		player.getEquipment().setArmorContents(equipamento);
		player.setGameMode(gamemode);
		player.setLevel(level);
		player.setExp(xp);
		player.setFoodLevel(hambre);
		// Max health is set before health because Bukkit rejects a health value above the current
		// maximum, e.g. restoring 30 health needs the max raised to 30 first.
		player.setMaxHealth(maxVida);
		player.setHealth(vida);
		player.updateInventory();
		// Removes the death invisibility before the saved effects are reapplied, so a saved
		// invisibility effect is still restored.
		player.removePotionEffect(PotionEffectType.INVISIBILITY);
		player.addPotionEffects(efectos);
		// Undoes the flight granted by muereJugador.
		player.setFlying(false);
		player.setAllowFlight(false);
		
		if(!finalizarPartida){
			// Example: minimum 4, one of 4 leaves during the countdown, so the match drops back to
			// ESPERANDO.
			if(partida.getCantidadActualJugadores() < partida.getCantidadMinimaJugadores() && partida.getEstado().equals(Estado.COMENZANDO)){
				partida.setEstado(Estado.ESPERANDO);
			}else if(teamJugador.getCantidadJugadores() == 0 && (partida.getEstado().equals(Estado.JUGANDO_FASE1) || partida.getEstado().equals(Estado.JUGANDO_FASE2))){
				iniciarFaseFinalizacion(partida,messages,plugin);
			}
		}
	}
	
	/**
	 * Only the exact string "true" enables an item; a missing key throws because equals is called
	 * on null.
	 */
	private static void darItemsIniciales(Player player,FileConfiguration config){
		if(config.getString("Config.tutorial_item_enabled").equals("true")){
			ItemStack item = Utilidades.crearItem(config, "Config.tutorial_item");
			// Slots 7 and 8 lie outside the 0–5 range that muereJugador clears, so both items
			// survive a death.
			player.getInventory().setItem(7,item);
		}
		if(config.getString("Config.leave_item_enabled").equals("true")){
			ItemStack item = Utilidades.crearItem(config, "Config.leave_item");
			player.getInventory().setItem(8,item);
		}
	}
	
	/**
	 * Builds the match kit: one empty-skill placeholder in slots 1–3 and the sword in slot 0, then
	 * sets the Jugador's weapon to level 1 and armor to 0.
	 */
	private static void darItemsPartida(Jugador jugador,FileConfiguration config,FileConfiguration messages){	
		ItemStack item = Utilidades.crearItem(config, "Config.empty_skill_slot_item");
		jugador.getJugador().getInventory().setItem(1,item);
		jugador.getJugador().getInventory().setItem(2,item);
		jugador.getJugador().getInventory().setItem(3, item);
		
		ItemStack espada = Utilidades.crearItem(config, "Config.main_sword_item");
		ItemMeta meta = espada.getItemMeta();
		// The first upgrade entry must contain a ';' followed by "min-max"; e.g. "x;4-7" gives
		// damage 4 to 7, and that same pair also fills the lore and the Arma.
		String[] datosArma = config.getStringList("Config.main_sword_item.upgrades").get(0).split(";")[1].split("-");
		// The configured sword must have lore; getLore returns null when the item has none.
		List<String> lore = meta.getLore();
		// Level 1 is formatted against the number of upgrade entries, so three entries render
		// level 1 of 3.
		String level = ChatColor.translateAlternateColorCodes('&', Utilidades.getFormatoLevel(1, config.getStringList("Config.main_sword_item.upgrades").size()));
		for(int i = 0; i < lore.size(); i++){
			lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
					.replace("%min%", datosArma[0])
					.replace("%max%", datosArma[1])
					.replace("%level%",level)));
		}
		meta.setLore(lore);
		espada.setItemMeta(meta);
		jugador.getJugador().getInventory().setItem(0, espada);
		
		jugador.setArma(new Arma(Integer.valueOf(datosArma[0]),Integer.valueOf(datosArma[1]),1));
		jugador.setArmadura(new Armadura(0));
	}
	
	/**
	 * Turns a dead player into a hidden, flying spectator who keeps their place in the match.
	 */
	public static void muereJugador(Partida partida,Jugador jugador,FileConfiguration messages,RabbitsVSPenguins plugin) {
		//Volar
		jugador.getJugador().setAllowFlight(true);
		jugador.getJugador().setFlying(true);
		// Health is reset to full so the player is never left dead while spectating.
		jugador.getJugador().setHealth(20);

		//Los zombies cercanos dejan de atacarlo
		for (Entity entity : jugador.getJugador().getWorld().getNearbyEntities(jugador.getJugador().getLocation(), 15, 15, 15)) {
			if(entity != null && entity.getType() == EntityType.ZOMBIE) {
				Creature entiti = (Creature) entity;
				entiti.setTarget(null);
			}
		}
		// 999999 ticks is about 13.9 hours at 20 ticks per second, long enough to cover any match;
		// amplifier 1 and both false flags hide the ambient look and particles.
		PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY, 999999, 1,false,false);
		jugador.getJugador().addPotionEffect(effect);
		// Hidden from every online player, not only from players in this match; finalizarPartida
		// reverses this with showPlayer.
		for (Player players : Bukkit.getOnlinePlayers()) {
			players.hidePlayer(jugador.getJugador());
		}
		
		String prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.prefix"));
		jugador.getJugador().sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.playerDeath")));
		// Any team type other than "PENGUINS" is announced with the rabbits text.
		String team = partida.getEquipoJugador(jugador.getJugador().getName()).getTipo();
		String teamMessage = "";
		if(team.equals("PENGUINS")){
			teamMessage = messages.getString("Messages.teamInformationPenguins");
		}else {
			teamMessage = messages.getString("Messages.teamInformationRabbits");
		}
		for(Jugador players : partida.getJugadores()) {
			players.getJugador().sendMessage(prefix
					+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.playerDeathGlobal").replace("%player%", jugador.getJugador().getName()).replace("%team%", teamMessage)));
		}
		
		//Limpiar Inventario
		for(int i = 0; i < 6; i++) {
			jugador.getJugador().getInventory().setItem(i,null);
		}
		
		//Darle item de visualizador de jugadores
		ItemStack item = Utilidades.crearItem(plugin.getConfig(), "Config.spectator_players_item");
		jugador.getJugador().getInventory().setItem(0,item);	
	}		
		
	
	//JUEGO
	public static void iniciarFaseFinalizacion(Partida partida,FileConfiguration messages,RabbitsVSPenguins plugin) {
		partida.setEstado(Estado.TERMINANDO);
		
		//Eliminar Zombies
		for (Entity entity : partida.getTeam1().getSpawn().getWorld().getEntities()) {
			if(entity != null && entity.getType() == EntityType.ZOMBIE) {
				entity.remove();
			}
		}
		String prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.prefix"));
		Equipo winner = partida.getGanador();
		String winnerMessage = "";
		// A null winner from getGanador is treated as a tie.
		if(winner == null) {
			winnerMessage = messages.getString("Messages.gameFinishedTieStatus");
		}else {
			winnerMessage = messages.getString("Messages.gameFinishedWinnerStatus").replace("%winner_team%", winner.getTipo());
		}
		ArrayList<Jugador> jugadoresKills = partida.getJugadoresKills();
		String nombreTop1 = "";
		String nombreTop2 = "";
		String nombreTop3 = "";
		int killsTop1 = 0;
		int killsTop2 = 0;
		int killsTop3 = 0;
		// Fills in the top-three names and kills; with two entries, the third name shows
		// topKillsNone and its kill count stays 0. The final branch reads indices 0 to 2, so it
		// expects at least three entries.
		if(jugadoresKills.size() == 2) {
			nombreTop1 = jugadoresKills.get(0).getJugador().getName();
			killsTop1 = jugadoresKills.get(0).getKills();
			
			nombreTop2 = jugadoresKills.get(1).getJugador().getName();
			killsTop2 = jugadoresKills.get(1).getKills();
			
			nombreTop3 = messages.getString("Messages.topKillsNone");
		}else if(jugadoresKills.size() == 1) {
			nombreTop3 = messages.getString("Messages.topKillsNone");
			nombreTop2 = messages.getString("Messages.topKillsNone");
			
			nombreTop1 = jugadoresKills.get(0).getJugador().getName();
			killsTop1 = jugadoresKills.get(0).getKills();
		}else {
			nombreTop1 = jugadoresKills.get(0).getJugador().getName();
			killsTop1 = jugadoresKills.get(0).getKills();
			nombreTop2 = jugadoresKills.get(1).getJugador().getName();
			nombreTop3 = jugadoresKills.get(2).getJugador().getName();
			
			killsTop2 = jugadoresKills.get(1).getKills();
			killsTop3 = jugadoresKills.get(2).getKills();
		}
		
		ArrayList<Jugador> todosJugadores = partida.getJugadores();
		FileConfiguration players = plugin.getPlayers();

		for(Jugador jugador : todosJugadores) {
			Player player = jugador.getJugador();
			// Each player gets every line of the multi-line message, with %kills_player% filled in
			// from that player's own kills.
			List<String> mensaje = messages.getStringList("Messages.gameFinished");
			for(int i = 0; i < mensaje.size(); i++) {
				jugador.getJugador().sendMessage(ChatColor.translateAlternateColorCodes('&', 
						mensaje.get(i).replace("%team1%", partida.getTeam1().getTipo())
						.replace("%team2%", partida.getTeam2().getTipo())
						.replace("%status_message%", winnerMessage)
						.replace("%player1%", nombreTop1)
						.replace("%player2%", nombreTop2)
						.replace("%player3%", nombreTop3)
						.replace("%kills_player1%", killsTop1+"")
						.replace("%kills_player2%", killsTop2+"")
						.replace("%kills_player3%", killsTop3+"")
						.replace("%kills_team1%", partida.getTeam1().getKills()+"")
						.replace("%kills_team2%", partida.getTeam2().getKills()+"")
						.replace("%kills_player%", jugador.getKills()+"")));
			}
			
			//Stats
			if(partida.getEquipoJugador(jugador.getJugador().getName()).equals(winner)) {
				//Guardar wins
				players.set("Players."+player.getUniqueId()+".name", player.getName());
				int wins = 0;
				if(players.contains("Players."+player.getUniqueId()+".wins")) {
					wins = Integer.valueOf(players.getString("Players."+player.getUniqueId()+".wins"));
				}
				players.set("Players."+player.getUniqueId()+".wins", wins+1);
				
			}else {
				// When there is no winner, nobody's team equals null, so every player lands here
				// and gets a tie.
				if(winner == null) {
					//Guardar ties
					players.set("Players."+player.getUniqueId()+".name", player.getName());
					int ties = 0;
					if(players.contains("Players."+player.getUniqueId()+".ties")) {
						ties = Integer.valueOf(players.getString("Players."+player.getUniqueId()+".ties"));
					}
					players.set("Players."+player.getUniqueId()+".ties", ties+1);
					
				}else {
					//Guardar loses
					players.set("Players."+player.getUniqueId()+".name", player.getName());
					int loses = 0;
					if(players.contains("Players."+player.getUniqueId()+".loses")) {
						loses = Integer.valueOf(players.getString("Players."+player.getUniqueId()+".loses"));
					}
					players.set("Players."+player.getUniqueId()+".loses", loses+1);
				}
				
			}
		}
		
		// The same value is stored on the Partida with setTiempo and passed to the cooldown that
		// runs the ending phase.
		int cooldown = Integer.valueOf(plugin.getConfig().getString("Config.arena_ending_phase_cooldown"));

		partida.setTiempo(cooldown);
		new CooldownManager(plugin).cooldownFaseFinalizacion(partida, cooldown);
		
	}
	/**
	 * Spawns one firework at each given player's location: a red ball that fades to aqua, with
	 * power 2.
	 */
	public static void lanzarFuegos(ArrayList<Jugador> jugadores) {
		for(Jugador jugador : jugadores) {
			final Firework fw = (Firework) jugador.getJugador().getWorld().spawnEntity(jugador.getJugador().getLocation(), EntityType.FIREWORK);
	        final FireworkMeta fwm = fw.getFireworkMeta();
	        FireworkEffect.Type type = FireworkEffect.Type.BALL;
	        Color c1 = Color.RED;
	        Color c2 = Color.AQUA;
	        FireworkEffect effect = FireworkEffect.builder()
	        		.withColor(c1)
	        		.withFade(c2)
	        		.with(type)
	        		.build();
	        fwm.addEffect(effect);
	        fwm.setPower(2);
	        fw.setFireworkMeta(fwm);
		}
	}
	
	/**
	 * Shows each player again, removes them one by one with jugadorSale and gives winners their
	 * command rewards, then calls partida.finalizar. With forzarFin true, nobody counts as a
	 * winner.
	 */
	public static void finalizarPartida(Partida partida,FileConfiguration messages,FileConfiguration lobby,RabbitsVSPenguins plugin,boolean forzarFin,FileConfiguration config) {
		ArrayList<Jugador> jugadores = partida.getJugadores();

		//Eliminar Zombies
		for (Entity entity : partida.getTeam1().getSpawn().getWorld().getEntities()) {
			if(entity != null && entity.getType() == EntityType.ZOMBIE) {
				entity.remove();
			}
		}
		
		// On a tie winner stays the empty string, which matches no team type such as "RABBITS" or
		// "PENGUINS", so nobody is rewarded.
		String winner = "";
		Equipo team = partida.getGanador();
		if(team != null) {
			winner = team.getTipo();
		}
		
		for(Jugador jugador : jugadores) {
			//Mostrar a todos
			for (Player players : Bukkit.getOnlinePlayers()) {
				players.showPlayer(jugador.getJugador());
			}
			// The team is looked up before jugadorSale removes the player from the match.
			Equipo equipoJugador = partida.getEquipoJugador(jugador.getJugador().getName());

			boolean ganador = false;
			if(!forzarFin) {
				if(winner.equals(equipoJugador.getTipo())) {
					ganador = true;
				}
			}
			jugadorSale(partida, jugador.getJugador(), messages, lobby, true,plugin,forzarFin);
			
			if(ganador && config.getString("Config.winners_command_rewards.enabled").equals("true") ) {
				List<String> comandos = config.getStringList("Config.winners_command_rewards.rewards");
				ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
				for(int i = 0; i < comandos.size(); i++) {
					// Example: "msg %player% &aWell done" sends "&aWell done" in color straight to
					// the winner, while "give %player% diamond 1" runs as console with the
					// player's name put in.
					if(comandos.get(i).startsWith("msg %player%")) {
						String mensaje = comandos.get(i).replace("msg %player% ", "");
						jugador.getJugador().sendMessage(ChatColor.translateAlternateColorCodes('&', mensaje));
					}else {
						Bukkit.dispatchCommand(console, comandos.get(i).replaceAll("%player%", jugador.getJugador().getName()));
					}
				}
			}
		}
		
		// Called only after every player has been restored and removed.
		partida.finalizar(plugin);
	}
		
	/**
	 * Moves to COMENZANDO before the countdown starts, which is what keeps later joins in
	 * jugadorEntra from starting a second countdown.
	 */
	public static void cooldownPartida(final Partida partida,FileConfiguration messages,RabbitsVSPenguins plugin){
		partida.setEstado(Estado.COMENZANDO);
		new CooldownManager(plugin).cooldownComenzarJuego(partida);
	}
	
	//Cooldown Fase1
	public static void iniciarPartidaFase1(Partida partida,FileConfiguration messages,RabbitsVSPenguins plugin){
		partida.setEstado(Estado.JUGANDO_FASE1);
		setTeamsAleatorios(partida);
		teletransportarSpawn(partida,messages);	
		
		ArrayList<Jugador> jugadores = partida.getJugadores();
		
		FileConfiguration config = plugin.getConfig();
		for(Jugador jugador : jugadores) {
			darItemsPartida(jugador, config, messages);
			// initial_coins is stored as a string and parsed for each player.
			jugador.agregarCoins(Integer.valueOf(config.getString("Config.initial_coins")));
		}

		new CooldownManager(plugin).cooldownComenzarFase1(partida);
		
		new CooldownManager(plugin).cooldownActionbar(partida);
	}
	/**
	 * Starts the phase 2 cooldown, spawns one monster for each team inside the other team's area,
	 * and starts the spectator distance check.
	 */
	public static void iniciarPartidaFase2(Partida partida,FileConfiguration messages,RabbitsVSPenguins plugin){
		partida.setEstado(Estado.JUGANDO_FASE2);

		//Cooldown Fase 2
		new CooldownManager(plugin).cooldownComenzarFase2(partida);
		
		//Spawnear mobs del equipo1
		spawnearMob(partida.getTeam1(),partida.getTeam2(),plugin);
		//Spawnear mobs del equipo 2
		spawnearMob(partida.getTeam2(),partida.getTeam1(),plugin);
		
		new CooldownManager(plugin).cooldownEspectadorSeAleja(partida);
		
	}
	
	private static void teletransportarSpawn(Partida partida,FileConfiguration messages){
		ArrayList<Jugador> jugadores = partida.getJugadores();
		String prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.prefix"));
		for(Jugador jugador : jugadores){
			Equipo team = partida.getEquipoJugador(jugador.getJugador().getName());
			Location spawn = team.getSpawn();
			jugador.getJugador().teleport(spawn);
			if(team.getTipo().equals("RABBITS")){
				jugador.getJugador().sendMessage(prefix
						+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.teamInformation").replace("%team%", messages.getString("Messages.teamInformationRabbits"))));
			}else{
				jugador.getJugador().sendMessage(prefix
						+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.teamInformation").replace("%team%", messages.getString("Messages.teamInformationPenguins"))));
			}
		}		
	}

	/**
	 * Moves floor(n/2) players, picked at random without repeats, into team 2; e.g. 5 players give
	 * 2 in team 2. The remaining players are not touched here.
	 */
	public static void setTeamsAleatorios(Partida partida){
		ArrayList<Jugador> jugadores = partida.getJugadores();
		// A copy is used so picked players can be removed from it without changing the match's own
		// list.
		ArrayList<Jugador> jugadoresRestantes = (ArrayList<Jugador>) partida.getJugadores().clone();
		
		Random random = new Random();
		int repartidos = jugadores.size() / 2;
		for(int i = 0; i < repartidos; i++){			
			int ran = random.nextInt(jugadoresRestantes.size());
			Jugador jugador = jugadoresRestantes.get(ran);
			jugadoresRestantes.remove(ran);
			partida.repartirJugadorTeam2(jugador);
		}		
	}
	
	/**
	 * Spawns the zombie that belongs to team at a random point between team2's corners, names it
	 * with the monster's level, gives it health from that level and marks it with the "Spawneado"
	 * metadata.
	 */
	public static void spawnearMob(Equipo team,Equipo team2,RabbitsVSPenguins plugin) {
		Monstruo monstruo = team.getMonstruo();
		FileConfiguration lang = plugin.getMessages();
		FileConfiguration config = plugin.getConfig();
		int vidaTotal = Utilidades.getVidaMonstruo(monstruo.getLevel(),plugin);
		 
		// team2's monster count goes up before the spawn, because that is the team being attacked.
		team2.aumentarCantidadMonstruos();
		if(team.getTipo().equals("RABBITS")) {
			Location loc = Utilidades.getLocationAleatoria(team2.getEsquina1(),team2.getEsquina2());
			LivingEntity entity = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
			entity.setCustomName(ChatColor.translateAlternateColorCodes('&', lang.getString("Messages.rabbitMonsterName").replace("%level%", monstruo.getLevel()+"")));
			
			entity.setMaxHealth(vidaTotal);
			entity.setHealth(vidaTotal);
			
			ItemStack cabeza;
			// Server versions whose version string contains "1.13" get the head by material name;
			// every other version goes through the legacy numeric-id constructor.
			if(Bukkit.getVersion().contains("1.13")) {
				cabeza = new ItemStack(Material.getMaterial("PLAYER_HEAD")); 
			}else {
				cabeza = new ItemStack(397, 1, (short)3);
			}
		    // The setting must split on ';' into at least two fields, which are passed to
		    // getSkull.
		    String[] datos = config.getString("Config.rabbits_team_head").split(";");
		    ItemStack cabeza2 = Utilidades.getSkull(cabeza,datos[0],datos[1]);
		    entity.getEquipment().setHelmet(cabeza2);
		    // A drop chance of 0 means this team gear never drops when the zombie dies; the same
		    // holds for each armor piece and the hand.
		    entity.getEquipment().setHelmetDropChance(0);

		    ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
		    LeatherArmorMeta chestmeta = (LeatherArmorMeta) chest.getItemMeta();
		    // All three leather pieces get the same RGB color; the penguin branch uses 0xFFFFFF
		    // instead.
		    chestmeta.setColor(Color.fromRGB(0xAE490F));
		    chest.setItemMeta(chestmeta);
		    entity.getEquipment().setChestplate(chest);
		    entity.getEquipment().setChestplateDropChance(0);
		    
		    ItemStack leggs = new ItemStack(Material.LEATHER_LEGGINGS);
		    LeatherArmorMeta leggsmeta = (LeatherArmorMeta) leggs.getItemMeta();
		    leggsmeta.setColor(Color.fromRGB(0xAE490F));
		    leggs.setItemMeta(leggsmeta);
		    entity.getEquipment().setLeggings(leggs);
		    entity.getEquipment().setLeggingsDropChance(0);
		    
		    ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		    LeatherArmorMeta bootsmeta = (LeatherArmorMeta) boots.getItemMeta();
		    bootsmeta.setColor(Color.fromRGB(0xAE490F));
		    boots.setItemMeta(bootsmeta);
		    entity.getEquipment().setBoots(boots);
		    entity.getEquipment().setBootsDropChance(0);
		    
		    entity.getEquipment().setItemInHand(null);
		    entity.getEquipment().setItemInHandDropChance(0);
		    
		    Zombie zombi = ((Zombie)entity);
		    zombi.setBaby(false);
		    
		    // If the spawn put the zombie on a mount, the mount is removed, so the monster fights
		    // on foot.
		    if(zombi.getVehicle() != null) {
		    	zombi.getVehicle().remove();
		    }
		    
		    // The tag value depends only on the owning team's type, "team2" for RABBITS and
		    // "team1" otherwise, not on which Equipo object is passed in.
		    entity.setMetadata("Spawneado", new FixedMetadataValue(plugin, "team2"));
		}else {
			Location loc = Utilidades.getLocationAleatoria(team2.getEsquina1(),team2.getEsquina2());
			LivingEntity entity = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
			entity.setCustomName(ChatColor.translateAlternateColorCodes('&', lang.getString("Messages.penguinMonsterName").replace("%level%", monstruo.getLevel()+"")));
			
			entity.setMaxHealth(vidaTotal);
			entity.setHealth(vidaTotal);
			
			ItemStack cabeza;
			if(Bukkit.getVersion().contains("1.13")) {
				cabeza = new ItemStack(Material.getMaterial("PLAYER_HEAD")); 
			}else {
				cabeza = new ItemStack(397, 1, (short)3);
			}
			String[] datos = config.getString("Config.penguins_team_head").split(";");
		    ItemStack cabeza2 = Utilidades.getSkull(cabeza,datos[0],datos[1]);
		    entity.getEquipment().setHelmet(cabeza2);
		    entity.getEquipment().setHelmetDropChance(0);

		    ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
		    LeatherArmorMeta chestmeta = (LeatherArmorMeta) chest.getItemMeta();
		    chestmeta.setColor(Color.fromRGB(0xFFFFFF));
		    chest.setItemMeta(chestmeta);
		    entity.getEquipment().setChestplate(chest);
		    entity.getEquipment().setChestplateDropChance(0);
		    
		    ItemStack leggs = new ItemStack(Material.LEATHER_LEGGINGS);
		    LeatherArmorMeta leggsmeta = (LeatherArmorMeta) leggs.getItemMeta();
		    leggsmeta.setColor(Color.fromRGB(0xFFFFFF));
		    leggs.setItemMeta(leggsmeta);
		    entity.getEquipment().setLeggings(leggs);
		    entity.getEquipment().setLeggingsDropChance(0);
		    
		    ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		    LeatherArmorMeta bootsmeta = (LeatherArmorMeta) boots.getItemMeta();
		    bootsmeta.setColor(Color.fromRGB(0xFFFFFF));
		    boots.setItemMeta(bootsmeta);
		    entity.getEquipment().setBoots(boots);
		    entity.getEquipment().setBootsDropChance(0);

		    entity.getEquipment().setItemInHand(null);
		    entity.getEquipment().setItemInHandDropChance(0);
		    
		    Zombie zombi = ((Zombie)entity);
		    zombi.setBaby(false);
		    if(zombi.getVehicle() != null) {
		    	zombi.getVehicle().remove();
		    }
		    
		    entity.setMetadata("Spawneado", new FixedMetadataValue(plugin, "team1"));
		}
	}
	
	
	
}
