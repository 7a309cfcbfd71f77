/*
 * Runs a chat-driven wizard that builds one arena at a time, held by the plugin as its match in
 * creation. Chat from the creating player is cancelled and handled on the main thread, where the
 * match's step counter picks the handler. At steps 0 to 6, "ready" stores the player's current
 * location as the lobby, a team spawn or a boundary corner; at steps 7 and 8, typed text is parsed
 * as the minimum and then the maximum player count. Each handler that accepts input advances the
 * step and sends the next prompt. A valid maximum registers the arena, writes it to the arenas
 * config and saves it, while "stop" or the creator quitting clears the match without saving.
 */
package rvp.ajneb97.eventos;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.juego.Partida;

public class CreandoPartidaListener implements Listener{

	/**
	 * Supplies the match in creation, the messages config and the arenas config, and receives the
	 * finished match.
	 */
	private RabbitsVSPenguins plugin;
	
	public CreandoPartidaListener(RabbitsVSPenguins plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void alSalir(PlayerQuitEvent e) {
		Player jugador = e.getPlayer();
		Partida partida = plugin.getPartidaEnCreacion();
		
		if(partida !=null && partida.estaSiendoCreada()) {
			if(partida.getJugadorCreando().getName().equals(jugador.getName())) {
				plugin.removerPartidaEnCreacion();
			}
		}
	}
	
	@EventHandler
	public void capturarChat(AsyncPlayerChatEvent e) {
		Player jugador = e.getPlayer();
		String texto = e.getMessage();
		Partida partida = plugin.getPartidaEnCreacion();
		
		// Only the creator's chat is intercepted while a match is being created; everyone else's
		// chat passes through untouched.
		if(partida !=null && partida.estaSiendoCreada()) {
			if(partida.getJugadorCreando().getName().equals(jugador.getName())) {
				// Cancelling keeps the wizard answers out of public chat.
				e.setCancelled(true);
				
				// The chat thread is not the server's, so the answer is handled on the next tick.
				new BukkitRunnable() {
					public void run() {
						// The step is read when the task runs, not when the message arrived.
						int paso = partida.getPaso();
				
						// The match is case-insensitive. At steps 7 and 8, "ready" matches no case
						// here and is not passed to the number parsers, so it does nothing.
						if(texto.equalsIgnoreCase("ready")) {
							switch (paso) {
							case 0:
								setArenaLobby(partida,jugador);
								break;
							case 1:
								setArenaSpawnTeam1(partida,jugador);
								break;
							case 2:
								setArenaBoundariesTeam1_1(partida,jugador);
								break;
							case 3:
								setArenaBoundariesTeam1_2(partida,jugador);
								break;
							case 4:
								setArenaSpawnTeam2(partida,jugador);
								break;
							case 5:
								setArenaBoundariesTeam2_1(partida,jugador);
								break;
							case 6:
								setArenaBoundariesTeam2_2(partida,jugador);
								break;
							}
					
						}else if(texto.equalsIgnoreCase("stop")) {
							// Stop works at any step and drops the match without writing anything
							// to the arenas config.
							plugin.removerPartidaEnCreacion();
							FileConfiguration config = plugin.getMessages();
							String prefix = ChatColor.translateAlternateColorCodes('&', config.getString("Messages.prefix"));
							String mensaje = ChatColor.translateAlternateColorCodes('&', config.getString("Messages.arenaCreationCancelled"));
							jugador.sendMessage(prefix+mensaje);
						}else {
							//Preguntar props
							switch (paso) {
							case 7:
								setMinPlayers(partida,jugador,texto);
								break;
							case 8:
								setMaxPlayers(partida,jugador,texto);
								break;
							}
						}
					}
				}.runTask(plugin);
			}
		}
	}
	
	private void setArenaLobby(Partida partida, Player jugador) {
		// Steps 0 to 6 all follow this pattern: copy the player's location, store it, advance the
		// step by one, then prompt for the next value. The clone keeps the stored point separate
		// from the Location object the player returned.
		Location loc = jugador.getLocation().clone();

		partida.setLobby(loc);
		// Moves from step 0 to 1, so the next "ready" lands in setArenaSpawnTeam1.
		partida.siguientePaso();

		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&9[Creating Arena &e"+partida.getNombre()+"&9]"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&7&lSet the Team 1 Spawn"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&7Players will be teleported here when the game starts."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType: &7ready &ewhen you are in the desired position."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType: &7stop &efor stop creating the arena."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
	}
	
	private void setArenaSpawnTeam1(Partida partida, Player jugador) {

		Location loc = jugador.getLocation().clone();

		partida.getTeam1().setSpawn(loc);
		// Moves from step 1 to 2, where the next "ready" stores team 1's first boundary corner.
		partida.siguientePaso();

		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&9[Creating Arena &e"+partida.getNombre()+"&9]"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&7&lSet the [POS 1 CORNER] Team 1 Boundaries"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&7Defines where the monsters will spawn."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType: &7ready &ewhen you are in the desired position."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType: &7stop &efor stop creating the arena."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
	}
	
	private void setArenaBoundariesTeam1_1(Partida partida, Player jugador) {

		Location loc = jugador.getLocation().clone();

		partida.getTeam1().setEsquina1(loc);
		// Moves from step 2 to 3, where the opposite corner of team 1's boundary is taken.
		partida.siguientePaso();

		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&9[Creating Arena &e"+partida.getNombre()+"&9]"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&7&lSet the [POS 2 CORNER] Team 1 Boundaries"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&7Defines where the monsters will spawn."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType: &7ready &ewhen you are in the desired position."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType: &7stop &efor stop creating the arena."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
	}
	
	private void setArenaBoundariesTeam1_2(Partida partida, Player jugador) {

		Location loc = jugador.getLocation().clone();

		partida.getTeam1().setEsquina2(loc);
		// Moves from step 3 to 4, which begins the same spawn and two-corner sequence for team 2.
		partida.siguientePaso();

		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&9[Creating Arena &e"+partida.getNombre()+"&9]"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&7&lSet the Team 2 Spawn"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&7Players will be teleported here when the game starts."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType: &7ready &ewhen you are in the desired position."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType: &7stop &efor stop creating the arena."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
	}
	
	private void setArenaSpawnTeam2(Partida partida, Player jugador) {

		Location loc = jugador.getLocation().clone();

		partida.getTeam2().setSpawn(loc);
		// Moves from step 4 to 5, where team 2's first corner is stored.
		partida.siguientePaso();

		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&9[Creating Arena &e"+partida.getNombre()+"&9]"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&7&lSet the [POS 1 CORNER] Team 2 Boundaries"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&7Defines where the monsters will spawn."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType: &7ready &ewhen you are in the desired position."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType: &7stop &efor stop creating the arena."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
	}
	
	private void setArenaBoundariesTeam2_1(Partida partida, Player jugador) {

		Location loc = jugador.getLocation().clone();

		partida.getTeam2().setEsquina1(loc);
		// Moves from step 5 to 6, where team 2's second corner is stored.
		partida.siguientePaso();

		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&9[Creating Arena &e"+partida.getNombre()+"&9]"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&7&lSet the [POS 2 CORNER] Team 2 Boundaries"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&7Defines where the monsters will spawn."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType: &7ready &ewhen you are in the desired position."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType: &7stop &efor stop creating the arena."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
	}
	
	private void setArenaBoundariesTeam2_2(Partida partida, Player jugador) {

		Location loc = jugador.getLocation().clone();

		partida.getTeam2().setEsquina2(loc);
		// Moves from step 6 to 7. The prompt below has no "ready" line because the next two steps
		// expect a typed number instead.
		partida.siguientePaso();

		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&9[Creating Arena &e"+partida.getNombre()+"&9]"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&7&lSet the Arena Min Players"));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType an even number."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				"&eType: &7stop &efor stop creating the arena."));
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				""));
	}
	
	private void setMaxPlayers(Partida partida, Player jugador, String texto) {
		// Handles step 8. The value must be positive, even, and not below the stored minimum. For
		// example, with a minimum of 4, the text "2" gets errorMaxPlayers, "5" gets
		// errorEvenNumber, and "4" or "6" finishes the arena. On any error, the step is unchanged,
		// so the creator can simply type again.
		FileConfiguration config = plugin.getMessages();
		String prefix = ChatColor.translateAlternateColorCodes('&', config.getString("Messages.prefix"));
		try {
			// Integer.valueOf throws NumberFormatException for non-digits, surrounding spaces and
			// values beyond int range (for example "3000000000"). All of these end in the same
			// even-number error.
			int valor = Integer.valueOf(texto);

			if(valor<=0 || valor%2!=0) {
				jugador.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&', config.getString("Messages.errorEvenNumber")));
			}else if(valor<partida.getCantidadMinimaJugadores()) {
				// A max below the min would never let the match start, so the creator retries.
				jugador.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&', config.getString("Messages.errorMaxPlayers")));
			}else {

				partida.setCantidadMaximaJugadores(valor);
				
				// The order matters: the match is registered, its data is written into the arenas
				// config, and that config is saved. Only then is the creation slot cleared, so
				// later chat no longer reaches this wizard.
				plugin.agregarPartida(partida);
				guardarPartidaEnArchivo(partida, plugin.getArenas());
				plugin.saveArenas();

				plugin.removerPartidaEnCreacion();

				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						"&9[Arena &e"+partida.getNombre()+" &9created correctly!]"));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
						""));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&eUse &7/rvp enable "+partida.getNombre()+" &eto Enable the Arena."));

			}
		}catch(NumberFormatException e) {
			jugador.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&', config.getString("Messages.errorEvenNumber")));
		}	
	}
	
	private void setMinPlayers(Partida partida, Player jugador, String texto) {
		// Handles step 7. The value must be positive and even: "4" is stored and moves the match
		// to step 8, while "3", "0" and "-2" get errorEvenNumber. The valor<=0 test is needed
		// because -2 % 2 is 0. Non-numeric text also ends in the catch below, and in every
		// rejected case the step stays at 7.
		FileConfiguration config = plugin.getMessages();
		String prefix = ChatColor.translateAlternateColorCodes('&', config.getString("Messages.prefix"));
		try {
			// The same parsing limits described in setMaxPlayers apply here.
			int valor = Integer.valueOf(texto);

			if(valor<=0 || valor%2!=0) {
				jugador.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&', config.getString("Messages.errorEvenNumber")));
			}else {

				partida.setCantidadMinimaJugadores(valor);
				partida.siguientePaso();

				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						"&9[Creating Arena &e"+partida.getNombre()+"&9]"));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						""));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						"&7&lSet the Arena Max Players"));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						"&eType an even number."));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						"&eType: &7stop &efor stop creating the arena."));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						""));

			}
		}catch(NumberFormatException e) {
			jugador.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&', config.getString("Messages.errorEvenNumber")));
		}	
	}
	
	/**
	 * Writes every field of a finished match under Arenas.<name> in the given config, overwriting
	 * any keys already stored there under that name. It only sets values; the caller persists
	 * them, as setMaxPlayers does with saveArenas. The lobby, both spawns and all four corners
	 * must be set and carry a world, because each one is dereferenced directly.
	 */
	public static  void guardarPartidaEnArchivo(Partida partida,FileConfiguration config) {
		String nombre = partida.getNombre();
		
		Location loc = partida.getLobby();
		// Numbers are stored as strings through +"", so whatever reads this section has to parse
		// them back.
		config.set("Arenas."+nombre+".Lobby.x", loc.getX()+"");
		config.set("Arenas."+nombre+".Lobby.y", loc.getY()+"");
		config.set("Arenas."+nombre+".Lobby.z", loc.getZ()+"");
		config.set("Arenas."+nombre+".Lobby.world", loc.getWorld().getName()+"");
		config.set("Arenas."+nombre+".Lobby.pitch", loc.getPitch()+"");
		config.set("Arenas."+nombre+".Lobby.yaw", loc.getYaw()+"");
		
		// loc is reused for team 1's spawn once the lobby has been written.
		loc = partida.getTeam1().getSpawn();
		Location loc_boundary_1 = partida.getTeam1().getEsquina1();
		Location loc_boundary_2 = partida.getTeam1().getEsquina2();
		
		Location loc2 = partida.getTeam2().getSpawn();
		Location loc_boundary2_1 = partida.getTeam2().getEsquina1();
		Location loc_boundary2_2 = partida.getTeam2().getEsquina2();
		
		config.set("Arenas."+nombre+".Team1.Spawn.x", loc.getX()+"");
		config.set("Arenas."+nombre+".Team1.Spawn.y", loc.getY()+"");
		config.set("Arenas."+nombre+".Team1.Spawn.z", loc.getZ()+"");
		config.set("Arenas."+nombre+".Team1.Spawn.world", loc.getWorld().getName()+"");
		config.set("Arenas."+nombre+".Team1.Spawn.pitch", loc.getPitch()+"");
		config.set("Arenas."+nombre+".Team1.Spawn.yaw", loc.getYaw()+"");
		//boundaries 1
		config.set("Arenas."+nombre+".Team1.Boundary_1.x", loc_boundary_1.getX()+"");
		config.set("Arenas."+nombre+".Team1.Boundary_1.y", loc_boundary_1.getY()+"");
		config.set("Arenas."+nombre+".Team1.Boundary_1.z", loc_boundary_1.getZ()+"");
		config.set("Arenas."+nombre+".Team1.Boundary_1.world", loc_boundary_1.getWorld().getName()+"");
		//boundaries 2
		config.set("Arenas."+nombre+".Team1.Boundary_2.x", loc_boundary_2.getX()+"");
		config.set("Arenas."+nombre+".Team1.Boundary_2.y", loc_boundary_2.getY()+"");
		config.set("Arenas."+nombre+".Team1.Boundary_2.z", loc_boundary_2.getZ()+"");
		config.set("Arenas."+nombre+".Team1.Boundary_2.world", loc_boundary_2.getWorld().getName()+"");
		
		config.set("Arenas."+nombre+".Team2.Spawn.x", loc2.getX()+"");
		config.set("Arenas."+nombre+".Team2.Spawn.y", loc2.getY()+"");
		config.set("Arenas."+nombre+".Team2.Spawn.z", loc2.getZ()+"");
		config.set("Arenas."+nombre+".Team2.Spawn.world", loc2.getWorld().getName()+"");
		config.set("Arenas."+nombre+".Team2.Spawn.pitch", loc2.getPitch()+"");
		config.set("Arenas."+nombre+".Team2.Spawn.yaw", loc2.getYaw()+"");
		//boundaries 1
		config.set("Arenas."+nombre+".Team2.Boundary_1.x", loc_boundary2_1.getX()+"");
		config.set("Arenas."+nombre+".Team2.Boundary_1.y", loc_boundary2_1.getY()+"");
		config.set("Arenas."+nombre+".Team2.Boundary_1.z", loc_boundary2_1.getZ()+"");
		config.set("Arenas."+nombre+".Team2.Boundary_1.world", loc_boundary2_1.getWorld().getName()+"");
		//boundaries 2
		config.set("Arenas."+nombre+".Team2.Boundary_2.x", loc_boundary2_2.getX()+"");
		config.set("Arenas."+nombre+".Team2.Boundary_2.y", loc_boundary2_2.getY()+"");
		config.set("Arenas."+nombre+".Team2.Boundary_2.z", loc_boundary2_2.getZ()+"");
		config.set("Arenas."+nombre+".Team2.Boundary_2.world", loc_boundary2_2.getWorld().getName()+"");

		
		// The player counts are strings as well, for example "8" and "4".
		config.set("Arenas."+nombre+".max_players", partida.getCantidadMaximaJugadores()+"");
		config.set("Arenas."+nombre+".min_players", partida.getCantidadMinimaJugadores()+"");
		// A new arena is always saved disabled. The creator is told to enable it with the rvp
		// enable command.
		config.set("Arenas."+nombre+".enabled", "false");
	
	}
	
	
}
