/*
 * Loads the plugin's YAML files on enable (messages, arenas, players, signs and one file per name
 * in SKILLS), registers the rvp command and four listeners, and then builds a Partida for each
 * entry under Arenas in arenas.yml. It keeps the state the rest of the plugin shares through its
 * getters: the list of matches, the one match being set up, and a pending skill upgrade for each
 * player name. Matches are found by arena name or by player name. On disable it force-ends every
 * match that is running or still has players, and then writes players.yml.
 */
package rvp.ajneb97;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import rvp.ajneb97.eventos.CreandoPartidaListener;
import rvp.ajneb97.eventos.PartidaListener;
import rvp.ajneb97.eventos.PartidaManager;
import rvp.ajneb97.juego.Partida;
import rvp.ajneb97.juego.Skill;
import rvp.ajneb97.otros.VendedorItemsListener;
import rvp.ajneb97.otros.VendedorSkillsListener;

public class RabbitsVSPenguins extends JavaPlugin{

	/**
	 * Colour codes are written with &; the enable message translates them when it is sent, so the
	 * stored value keeps the & form.
	 */
	public static String prefix = "&4[&fRabbitsVSPenguins&4] ";
	/**
	 * Each name becomes a SkillConfig for skills/<name>.yml, so getConfigSkill must be asked for
	 * the file name, for example "Eruption.yml", not the bare name.
	 */
	private static final String[] SKILLS = {"Incineration","Eruption","RunicGlyph","WarmTouch","Untouchable","TeamBomb","ProximityHunter","ElectricDisruption"};

	private FileConfiguration messages;
	private FileConfiguration arenas;
	private FileConfiguration players;
	private FileConfiguration signs;
	/**
	 * Filled once in onEnable, in the order of SKILLS.
	 */
	private ArrayList<SkillConfig> configSkills = new ArrayList<SkillConfig>();
	private ArrayList<Partida> partidas = new ArrayList<Partida>();
	/**
	 * At most one arena is being set up at a time; this is null when none is.
	 */
	private Partida partidaEnCreacion;
	/**
	 * Keyed by player name, so each player holds at most one pending skill, and a second put
	 * replaces the first.
	 */
	private HashMap<String,Skill> skillsUpgrade = new HashMap<String,Skill>();

	public void onEnable(){
		// The YAML files are loaded before cargarPartidas reads arenas and before any listener is
		// registered that could read them.
		saveDefaultConfig();
		reloadMessages();
		reloadArenas();
		reloadPlayers();
		reloadSigns();
		for(String skill : SKILLS){
			configSkills.add(new SkillConfig(skill+".yml", this));
		}
		getCommand("rvp").setExecutor(new Comando(this));
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new CreandoPartidaListener(this), this);
		pm.registerEvents(new VendedorItemsListener(this), this);
		pm.registerEvents(new VendedorSkillsListener(this), this);
		pm.registerEvents(new PartidaListener(this), this);
		cargarPartidas();
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+"&eHas been enabled!"));
	}

	public void onDisable(){
		// Las partidas en juego terminan forzadas para devolver las cosas a sus jugadores
		for(Partida partida : partidas){
			if(partida.estaIniciada() || partida.getCantidadActualJugadores() > 0){
				// Passes true for this shutdown path, while the scheduled end in CooldownManager
				// passes false.
				PartidaManager.finalizarPartida(partida, messages, arenas, this, true, getConfig());
			}
		}
		// Only players.yml is written on disable; arenas.yml is written only through saveArenas.
		savePlayers();
	}

	private void cargarPartidas(){
		// A file without an Arenas section, such as a fresh default, loads no matches.
		if(!arenas.contains("Arenas")){
			return;
		}
		for(String nombre : arenas.getConfigurationSection("Arenas").getKeys(false)){
			String path = "Arenas."+nombre;
			Partida partida = new Partida(nombre, this);
			partida.setLobby(getLocation(path+".Lobby"));
			partida.getTeam1().setSpawn(getLocation(path+".Team1.Spawn"));
			partida.getTeam1().setEsquina1(getLocation(path+".Team1.Boundary_1"));
			partida.getTeam1().setEsquina2(getLocation(path+".Team1.Boundary_2"));
			partida.getTeam2().setSpawn(getLocation(path+".Team2.Spawn"));
			partida.getTeam2().setEsquina1(getLocation(path+".Team2.Boundary_1"));
			partida.getTeam2().setEsquina2(getLocation(path+".Team2.Boundary_2"));
			// Counts and the enabled flag are stored as strings. A missing or non-numeric count
			// throws from Integer.valueOf, and a missing enabled key throws on equals; either one
			// ends onEnable at that point.
			partida.setCantidadMinimaJugadores(Integer.valueOf(arenas.getString(path+".min_players")));
			partida.setCantidadMaximaJugadores(Integer.valueOf(arenas.getString(path+".max_players")));
			// Only the exact text "true" activates the arena.
			if(arenas.getString(path+".enabled").equals("true")){
				partida.activar();
			}
			partidas.add(partida);
		}
	}

	// Las coordenadas se guardan como texto; los bordes no tienen yaw ni pitch
	private Location getLocation(String path){
		// Bukkit.getWorld returns null for a world that is not loaded, and the Location is then
		// built with no world.
		Location loc = new Location(Bukkit.getWorld(arenas.getString(path+".world")), Double.valueOf(arenas.getString(path+".x")),
				Double.valueOf(arenas.getString(path+".y")), Double.valueOf(arenas.getString(path+".z")));
		// Pitch is read only when yaw is present, so a yaw with no pitch beside it throws in
		// Float.valueOf.
		if(arenas.contains(path+".yaw")){
			loc.setYaw(Float.valueOf(arenas.getString(path+".yaw")));
			loc.setPitch(Float.valueOf(arenas.getString(path+".pitch")));
		}
		return loc;
	}

	/**
	 * Copies the bundled default only when the file is absent, then parses the file from disk, so
	 * each reload drops any in-memory edits that were not saved.
	 */
	private FileConfiguration cargar(String nombre){
		File archivo = new File(getDataFolder(), nombre);
		if(!archivo.exists()){
			saveResource(nombre, false);
		}
		return YamlConfiguration.loadConfiguration(archivo);
	}

	/**
	 * A failed write is only printed to the log; the caller gets no signal.
	 */
	private void guardar(FileConfiguration config, String nombre){
		try {
			config.save(new File(getDataFolder(), nombre));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public FileConfiguration getMessages(){
		return messages;
	}

	public void reloadMessages(){
		messages = cargar("messages.yml");
	}

	public FileConfiguration getArenas(){
		return arenas;
	}

	public void saveArenas(){
		guardar(arenas, "arenas.yml");
	}

	public void reloadArenas(){
		arenas = cargar("arenas.yml");
	}

	public FileConfiguration getPlayers(){
		return players;
	}

	public void savePlayers(){
		guardar(players, "players.yml");
	}

	public void reloadPlayers(){
		players = cargar("players.yml");
	}

	public void reloadSigns(){
		signs = cargar("signs.yml");
	}

	public ArrayList<SkillConfig> getConfigSkills(){
		return configSkills;
	}

	/**
	 * Linear search by exact path; returns null when no skill file has that name.
	 */
	public SkillConfig getConfigSkill(String path){
		for(SkillConfig skillConfig : configSkills){
			if(skillConfig.getPath().equals(path)){
				return skillConfig;
			}
		}
		return null;
	}

	/**
	 * Returns the first match with the exact, case-sensitive name, or null.
	 */
	public Partida getPartida(String nombre){
		for(Partida partida : partidas){
			if(partida.getNombre().equals(nombre)){
				return partida;
			}
		}
		return null;
	}

	public void agregarPartida(Partida partida){
		partidas.add(partida);
	}

	public void removerPartida(String nombre){
		// An unknown name gives null, and removing null from the list changes nothing.
		partidas.remove(getPartida(nombre));
	}

	/**
	 * Scans every match and returns the first one that knows the name; callers use null to learn
	 * that the player is in no match.
	 */
	public Partida getPartidaJugador(String nombreJugador){
		for(Partida partida : partidas){
			if(partida.getJugador(nombreJugador) != null){
				return partida;
			}
		}
		return null;
	}

	public Partida getPartidaEnCreacion(){
		return partidaEnCreacion;
	}

	public void setPartidaEnCreacion(Partida partida){
		partidaEnCreacion = partida;
	}

	public void removerPartidaEnCreacion(){
		partidaEnCreacion = null;
	}

	public void agregarJugadorSkillUpgrade(Skill skill, Player player){
		skillsUpgrade.put(player.getName(), skill);
	}

	public Skill getSkillUpgrade(Player player){
		return skillsUpgrade.get(player.getName());
	}

	public void eliminarJugadorSkillUpgrade(Player player){
		skillsUpgrade.remove(player.getName());
	}
}
