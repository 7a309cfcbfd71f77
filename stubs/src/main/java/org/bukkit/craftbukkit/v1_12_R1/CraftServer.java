// Stand-in server: the server object, its console verbs and the test hooks.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import java.util.*;
import java.util.logging.*;
import java.util.regex.*;
import org.bukkit.*;
import org.bukkit.block.BlockFace;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server {
	private static final Pattern CHAT = Pattern.compile("(\\S+?): (.*)");
	private static final List<String> VERBS = Arrays.asList("goto", "hold", "use", "interact", "click", "hit", "quit");
	private final CraftWorld world = new CraftWorld("world");
	private final PluginManager pluginManager;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<String> consoleMessages = new ArrayList<>();
	private final Logger logger = Logger.getLogger("Minecraft");
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String m) { consoleMessages.add(m); System.out.println(m); }
		public Server getServer() { return CraftServer.this; }
		public String getName() { return "CONSOLE"; }
		public boolean isOp() { return true; }
		public void setOp(boolean v) { throw new UnsupportedOperationException("Cannot change operator status of server console"); }
		public boolean hasPermission(String n) { return true; }
	};

	public CraftServer(File folder) { pluginManager = new PluginManager(new File(folder, "plugins")); Bukkit.setServer(this); }

	public Plugin cargarPlugin(File jarOrClassFolder) throws Exception {
		Plugin p = pluginManager.loadPlugin(jarOrClassFolder);
		// Registers only each command's name and usage; plugin.yml aliases and descriptions are
		// dropped, though Bukkit would register them.
		p.getDescription().getCommands().forEach((n, m) -> {
			PluginCommand c = new PluginCommand(n, p);
			if (m.get("usage") != null) c.setUsage(m.get("usage").toString());
			commands.putIfAbsent(n.toLowerCase(), c);
		});
		p.getDescription().getPermissions().forEach(pluginManager::addPermission);
		p.onLoad();
		pluginManager.enablePlugin(p);
		return p;
	}
	public void detener() { Plugin[] ps = pluginManager.getPlugins(); for (int i = ps.length - 1; i >= 0; i--) pluginManager.disablePlugin(ps[i]); }
	public void tick(int n) { for (int i = 0; i < n; i++) { scheduler.tick(); world.tick(); } }
	public List<String> getMensajesConsola() { return consoleMessages; }
	public CraftPlayer getJugador(String name) {
		CraftPlayer p = players.get(name.toLowerCase());
		if (p == null) {
			players.put(name.toLowerCase(), p = new CraftPlayer(name, world.getSpawnLocation()));
			world.entities.add(p);
			PlayerJoinEvent e = new PlayerJoinEvent(p, ChatColor.YELLOW + name + " joined the game");
			pluginManager.callEvent(e);
			if (e.getJoinMessage() != null) broadcastMessage(e.getJoinMessage());
		}
		return p;
	}
	public void consola(String line) {
		line = line.trim();
		Matcher m = CHAT.matcher(line);
		String[] a = line.split(" +");
		// A chat line comes between ticks: one tick passes, as on a server, for the tasks it schedules
		if (m.matches()) { getJugador(m.group(1)).chat(m.group(2)); if (!m.group(2).startsWith("/")) tick(1); }
		else if (a.length == 2 && a[0].equals("tick")) tick(Integer.parseInt(a[1]));
		else if (a.length == 2 && a[0].equals("op")) { getJugador(a[1]).setOp(true); console.sendMessage("Opped " + a[1]); }
		else if (a.length > 1 && VERBS.contains(a[1])) verb(a);
		else if (!line.isEmpty()) dispatchCommand(console, line);
	}
	private void verb(String[] a) {
		CraftPlayer p = a[1].equals("quit") ? players.get(a[0].toLowerCase()) : getJugador(a[0]);
		if (p == null) return;
		switch (a[1]) {
		case "goto":
			Location l = p.getLocation();
			p.teleport(new Location(p.getWorld(), d(a[2]), d(a[3]), d(a[4]), a.length > 5 ? (float) d(a[5]) : l.getYaw(), a.length > 6 ? (float) d(a[6]) : l.getPitch()));
			break;
		case "hold": p.getInventory().setHeldItemSlot(Integer.parseInt(a[2])); break;
		case "use": pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItem(p.getInventory().getHeldItemSlot()), null, BlockFace.SELF)); break;
		case "interact": Entity e = nearest(p, null); if (e != null) pluginManager.callEvent(new PlayerInteractEntityEvent(p, e)); break;
		case "click": pluginManager.callEvent(new InventoryClickEvent(p.getOpenInventory(), InventoryType.SlotType.CONTAINER, Integer.parseInt(a[2]), ClickType.LEFT, InventoryAction.PICKUP_ALL)); break;
		case "hit": Entity z = nearest(p, EntityType.ZOMBIE); if (z != null) ((LivingEntity) z).damage(1, p); break;
		default:
			PlayerQuitEvent q = new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " left the game");
			pluginManager.callEvent(q);
			players.remove(a[0].toLowerCase());
			p.online = false;
			((CraftWorld) p.getWorld()).entities.remove(p);
			if (q.getQuitMessage() != null) broadcastMessage(q.getQuitMessage());
		}
	}
	private static double d(String s) { return Double.parseDouble(s); }
	private static Entity nearest(Player p, EntityType t) {
		Entity best = null;
		double bd = Double.MAX_VALUE;
		for (Entity e : p.getWorld().getEntities()) {
			double d = e.getLocation().distanceSquared(p.getLocation());
			if (e != p && (t == null || e.getType() == t) && d < bd) { bd = d; best = e; }
		}
		return best;
	}

	public String getName() { return "Stand-in"; }
	public String getVersion() { return "git-Bukkit-stand-in (MC: 1.12.2)"; }
	/**
	 * Gives a new modifiable list, whereas CraftBukkit gives an unmodifiable live view of the
	 * online players.
	 */
	public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
	public Player getPlayerExact(String n) { return players.get(n.toLowerCase()); }
	/**
	 * Returns the first prefix match in join order; Bukkit instead picks the name whose length is
	 * closest to the query, so for "al" it prefers "alex" over "alexandra".
	 */
	public Player getPlayer(String n) {
		Player p = getPlayerExact(n);
		if (p == null) for (CraftPlayer c : players.values()) if (c.getName().toLowerCase().startsWith(n.toLowerCase())) return c;
		return p;
	}
	public Player getPlayer(UUID id) { for (CraftPlayer c : players.values()) if (c.getUniqueId().equals(id)) return c; return null; }
	public World getWorld(String n) { return world.getName().equalsIgnoreCase(n) ? world : null; }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public boolean dispatchCommand(CommandSender s, String line) {
		String[] a = line.split(" ");
		PluginCommand c = commands.get(a[0].toLowerCase());
		if (c == null) { s.sendMessage("Unknown command. Type \"/help\" for help."); return false; }
		try { c.execute(s, a[0].toLowerCase(), Arrays.copyOfRange(a, 1, a.length)); } catch (Throwable t) {
			logger.log(Level.SEVERE, "Unhandled exception executing '" + line + "' in " + c.getPlugin(), t);
			s.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
		}
		return true;
	}
	public int broadcastMessage(String m) { for (CraftPlayer p : players.values()) p.sendMessage(m); console.sendMessage(m); return players.size(); }
	public Inventory createInventory(InventoryHolder h, int size, String title) {
		if (size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		if (title.length() > 32) throw new IllegalArgumentException("Title must be less than 32 characters");
		return new CraftInventory(h, size, title, InventoryType.CHEST);
	}
	public PluginCommand getPluginCommand(String n) { return commands.get(n.toLowerCase()); }
	public Logger getLogger() { return logger; }
}
