// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;
	public static Server getServer() { return server; }
	/**
	 * Replaces the server on each call here, unlike Bukkit, which throws once a server is already
	 * set.
	 */
	public static void setServer(Server s) { server = s; }
	public static String getName() { return server.getName(); }
	public static String getVersion() { return server.getVersion(); }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayer(String n) { return server.getPlayer(n); }
	public static Player getPlayerExact(String n) { return server.getPlayerExact(n); }
	public static Player getPlayer(UUID id) { return server.getPlayer(id); }
	public static World getWorld(String n) { return server.getWorld(n); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static boolean dispatchCommand(CommandSender s, String line) { return server.dispatchCommand(s, line); }
	public static int broadcastMessage(String m) { return server.broadcastMessage(m); }
	public static Inventory createInventory(InventoryHolder h, int size, String title) { return server.createInventory(h, size, title); }
	public static PluginCommand getPluginCommand(String n) { return server.getPluginCommand(n); }
	public static Logger getLogger() { return server.getLogger(); }
}
