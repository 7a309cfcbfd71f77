/*
 * Handles the /rvp command. Console senders can only trigger a full reload. Players are routed by
 * the first argument to one of these: reload, arena create, delete, enable or disable, join or
 * leave, main-lobby placement, shop placement, or a help listing. Administrative branches check
 * for op or the rvp.admin permission, write changes to the shared arenas configuration and save
 * it, then update the matching in-memory Partida. User-facing text comes from message keys run
 * through '&' colour translation, with the configured prefix in front.
 */
package rvp.ajneb97;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import rvp.ajneb97.eventos.PartidaManager;
import rvp.ajneb97.juego.Partida;
import rvp.ajneb97.otros.VendedorItemsManager;
import rvp.ajneb97.otros.VendedorSkillsManager;

/**
 * Bukkit command executor that keeps no state beyond the plugin reference, so each call works only
 * on the plugin's configurations, player data and loaded games.
 */
public class Comando implements CommandExecutor
{
	/**
	 * Source of the messages and arenas configurations, skill configs, player data and loaded
	 * games; every branch below reads and writes through it.
	 */
	private RabbitsVSPenguins plugin;
	
	public Comando(RabbitsVSPenguins plugin) 
	{
		this.plugin = plugin;
	}
	
	/**
	 * Returns false on every console path, including after a completed reload, and true on every
	 * player path, even when permission is missing or the subcommand is unknown.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command comando, String label, String[] args)
	{
		
		// Non-player senders skip all permission checks and may only run reload; with any other
		// argument nothing happens.
		if(!(sender instanceof Player))
		{
			//CONSOLA
			FileConfiguration messages = plugin.getMessages();
			String prefix = ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.prefix"));
			// Reload order is each skill's level config first, then arenas, main config, messages
			// and signs, and player data last.
			if(args.length>=1 && args[0].equalsIgnoreCase("reload")) {	
				ArrayList<SkillConfig> configSkills = plugin.getConfigSkills();
				for(int i = 0; i < configSkills.size(); i++){
					configSkills.get(i).reloadLevelConfig();
				}
				plugin.reloadArenas();
				plugin.reloadConfig();
				plugin.reloadMessages();
				plugin.reloadSigns();
				
				// Player data held in memory is written out before reloadPlayers runs. The null
				// check skips that save when no player data has been loaded.
				if(plugin.getPlayers() != null){
					plugin.savePlayers();
				
				}
				plugin.reloadPlayers();
				sender.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.reloadConfig")));
			}
			return false;
		}else {
			
			FileConfiguration messages = plugin.getMessages();
			FileConfiguration arenas = plugin.getArenas();
			String prefix = ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.prefix"));
			Player player = (Player) sender;
			
			// Subcommand names are matched case-insensitively, so RELOAD and reload take the same
			// branch.
			if(args.length>=1) {
				if(args[0].equalsIgnoreCase("reload")) {
					// Runs the same reload sequence as the console branch. A player without op or
					// rvp.admin gets no message here, and the method still returns true at the
					// end.
					if(player.isOp() || player.hasPermission("rvp.admin")) {
						ArrayList<SkillConfig> configSkills = plugin.getConfigSkills();
						for(int i = 0; i < configSkills.size(); i++){
							configSkills.get(i).reloadLevelConfig();
						}
						plugin.reloadArenas();
						plugin.reloadConfig();
						plugin.reloadMessages();
						plugin.reloadSigns();
						
						if(plugin.getPlayers() != null){
							plugin.savePlayers();
						
						}
						plugin.reloadPlayers();
						player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.reloadConfig")));
						return true;
					}	
				}else if(args[0].equalsIgnoreCase("create")) {
					if(player.isOp() || player.hasPermission("rvp.admin")) {
						if(args.length>=2){
							//CREAR ARENA
							String arena = args[1].toLowerCase();
							// Arena names are lowercased before lookup, so /rvp create Castle
							// checks and creates the key Arenas.castle. Creation is refused if
							// that key already exists, and also if no MainLobby section has been
							// set yet.
							if(!arenas.contains("Arenas."+arena)){
								if(arenas.contains("MainLobby")) {
									// Creation is staged in a new Partida held by the plugin
									// together with the creating player. Nothing is written to the
									// arenas file at this point; the printed instructions tell the
									// player to type ready or stop for the next step.
									plugin.setPartidaEnCreacion(new Partida(arena, plugin));
									plugin.getPartidaEnCreacion().setJugadorCreando(player);
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9[Creating Arena &e"+arena+"&9]"));
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&lSet the Arena Lobby"));
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Players will be here before starting the game."));
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eType: &7ready &ewhen you are in the desired position."));
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eType: &7stop &efor stop creating the arena."));
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
								}else {
									player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorCommandCreateLobby")));
								}	
							}else {
								player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorArenaAlreadyExists").replace("%arena%", arena)));
							}
						}else {
							player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorCommandCreate")));			
						}
					}else {
						player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPermissions")));		
					}
				}else if(args[0].equalsIgnoreCase("delete")) {
					if(player.isOp() || player.hasPermission("rvp.admin")) {
						if(args.length>=2){
							//ELIMINAR ARENA
							String arena = args[1].toLowerCase();
							if(arenas.contains("Arenas."+arena)){
								// Setting the section to null removes the arena and every key
								// under it. The file is saved before the loaded game is dropped
								// with removerPartida.
								arenas.set("Arenas."+arena, null);
								plugin.saveArenas();
								plugin.removerPartida(arena);
								player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.arenaDeleted").replace("%arena%", arena)));
							}else {
								player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorArenaNotExists").replace("%arena%", arena)));
							}
						}else {
							player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorCommandDelete")));		
						}
					}else {
						player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPermissions")));	
					}
				}else if(args[0].equalsIgnoreCase("join")) {
					if(args.length>=2){
						//UNIRSE ARENA
						String arena = args[1].toLowerCase();
						// Join checks run in a fixed order, and the first failure picks the
						// message: arena in config, game loaded and enabled, player not in any
						// game, game not started, game not full. For example, a player already in
						// another arena gets errorAlreadyPlaying even when this arena is also
						// full.
						if(arenas.contains("Arenas."+arena)){
							Partida partida = plugin.getPartida(arena);
							// A null Partida, meaning the arena is in the file but no game is
							// loaded, is reported with the same message as a disabled arena.
							if(partida != null && partida.estaActivada() == true){
								//Se puede unir
								if(plugin.getPartidaJugador(player.getName()) == null){
									if(partida.estaIniciada() == false){
										if(partida.estaLlena() == false){
											PartidaManager.jugadorEntra(partida, player, messages, plugin);
										}else{
											player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.arenaFull")));		
										}
									}else{
										player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.gameAlreadyStarted")));
									}
								}else {
									player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorAlreadyPlaying")));
								}
							}else {
								player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorArenaNotEnabled").replace("%arena%", arena)));
							}
						}else {
							player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorArenaNotExists").replace("%arena%", arena)));
						}
					}else {
						player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorCommandJoin")));	
					}
				}else if(args[0].equalsIgnoreCase("leave")) {
					//SALIR DE PARTIDA
					Partida partida = plugin.getPartidaJugador(player.getName());
					// Leave needs no argument or permission. The player's current game is found by
					// name, and the exit is handed to PartidaManager.
					if(partida != null){
						//Salir
						PartidaManager.jugadorSale(partida, player, messages, arenas, false, plugin, false);
					}else {
						player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorNotInGame")));
						
					}
				}else if(args[0].equalsIgnoreCase("enable")) {
					//ACTIVAR ARENA
					if(player.isOp() || player.hasPermission("rvp.admin")) {
						if(args.length>=2){
							String arena = args[1].toLowerCase();
							if(arenas.contains("Arenas."+arena)){
								// The enabled flag is stored as the string "true" or "false", not
								// as a boolean. Only the exact string "true" counts as already
								// enabled, so a stored "false" is changed to "true", saved, and
								// the loaded game is activated.
								if(arenas.getString("Arenas."+arena+".enabled").equals("true")){
									player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorArenaAlreadyEnabled").replace("%arena%", arena)));	
								}else{
									arenas.set("Arenas."+arena+".enabled", "true");
									plugin.saveArenas();
									// The arenas file is updated and saved before the in-memory
									// game is switched on.
									plugin.getPartida(arena).activar();
									player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.arenaEnabled").replace("%arena%", arena)));	
								}
								
							}else {
								player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorArenaNotExists").replace("%arena%", arena)));
							}
						}else {
							player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorCommandDelete")));		
						}
					}else {
						player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPermissions")));	
					}
				}else if(args[0].equalsIgnoreCase("disable")) {
					//DESACTIVAR ARENA
					if(player.isOp() || player.hasPermission("rvp.admin")) {
						if(args.length>=2){
							String arena = args[1].toLowerCase();
							if(arenas.contains("Arenas."+arena)){
								// Mirror of enable: only the exact string "false" counts as
								// already disabled. Any other stored value is set to "false",
								// saved, and the loaded game is deactivated.
								if(arenas.getString("Arenas."+arena+".enabled").equals("false")){
									player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorArenaAlreadyDisabled").replace("%arena%", arena)));	
								}else{
									arenas.set("Arenas."+arena+".enabled", "false");
									plugin.saveArenas();
									plugin.getPartida(arena).desactivar();
									player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.arenaDisabled").replace("%arena%", arena)));	
								}
								
							}else {
								player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorArenaNotExists").replace("%arena%", arena)));
							}
						}else {
							player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorCommandDelete")));		
						}
					}else {
						player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPermissions")));	
					}
				}else if(args[0].equalsIgnoreCase("setmainlobby")) {
					//MAIN LOBBY
					if(player.isOp() || player.hasPermission("rvp.admin")) {				
						// The main lobby is the player's exact current position, including the
						// direction they face.
						Location location = player.getLocation();
						// Coordinates, yaw and pitch are stored as strings by concatenating with
						// an empty string, so an x of 100.5 is saved as "100.5". The world is
						// stored by its name.
						arenas.set("MainLobby.x", location.getX()+"");
						arenas.set("MainLobby.y", location.getY()+"");
						arenas.set("MainLobby.z", location.getZ()+"");
						arenas.set("MainLobby.world", location.getWorld().getName());
						arenas.set("MainLobby.yaw", location.getYaw()+"");
						arenas.set("MainLobby.pitch", location.getPitch()+"");
						plugin.saveArenas();
						player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.mainLobbySet")));			
					}else {
						player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPermissions")));		
					}
				}else if(args[0].equalsIgnoreCase("createitemshop")) {
					//CREATE ITEM SHOP
					if(player.isOp() || player.hasPermission("rvp.admin")) {				
						// The item shop is placed at the player's current location by
						// VendedorItemsManager.crear, and the confirmation message is sent after
						// that call returns.
						VendedorItemsManager.crear(player.getLocation(), plugin);
						player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.commandItemShop")));	
					}else {
						player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPermissions")));		
					}
				}else if(args[0].equalsIgnoreCase("createskillshop")) {
					//CREATE SKILL SHOP
					if(player.isOp() || player.hasPermission("rvp.admin")) {				
						// Same as the item shop, but VendedorSkillsManager places the skill shop
						// at the player's location.
						VendedorSkillsManager.crear(player.getLocation(), plugin);
						player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.commandSkillShop")));	
					}else {
						player.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPermissions")));		
					}
				}else {
					// An unrecognised first argument shows the help list only to op or rvp.admin
					// players; everyone else gets no reply.
					if(player.isOp() || player.hasPermission("rvp.admin")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[ [ &4[&fRabbits VS Penguins&4] &7] ]"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp create <name> &8Start creating an Arena"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp delete <name> &8Deletes an Arena"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp join <name> &8Joins an Arena"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp leave &8Leaves the Arena"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp setmainlobby &8Sets the Main Lobby"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp enable <name> &8Enables an Arena"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp disable <name> &8Disables an Arena"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp createitemshop"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp createskillshop"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp reload &8Reloads the config"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[ [ &4[&fRabbits VS Penguins&4] &7] ]"));
					}
				}
			}else {
				// With no arguments the same help list is shown, again only to op or rvp.admin
				// players.
				if(player.isOp() || player.hasPermission("rvp.admin")) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[ [ &4[&fRabbits VS Penguins&4] &7] ]"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp create <name> &8Start creating an Arena"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp delete <name> &8Deletes an Arena"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp join <name> &8Joins an Arena"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp leave &8Leaves the Arena"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp setmainlobby &8Sets the Main Lobby"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp enable <name> &8Enables an Arena"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp disable <name> &8Disables an Arena"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp createitemshop"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp createskillshop"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/rvp reload &8Reloads the config"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[ [ &4[&fRabbits VS Penguins&4] &7] ]"));
				}
			}	
		}	
		return true;
	}

}
