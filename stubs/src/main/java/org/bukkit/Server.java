// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only a few of the methods of Bukkit's Server interface.
 */
public interface Server {
	String getName();
	String getVersion();
	Collection<? extends Player> getOnlinePlayers();
	Player getPlayer(String name);
	Player getPlayerExact(String name);
	Player getPlayer(UUID id);
	World getWorld(String name);
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	ConsoleCommandSender getConsoleSender();
	boolean dispatchCommand(CommandSender sender, String commandLine);
	int broadcastMessage(String message);
	Inventory createInventory(InventoryHolder owner, int size, String title);
	PluginCommand getPluginCommand(String name);
	Logger getLogger();
}
