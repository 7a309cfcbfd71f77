// Stand-in for the Bukkit API.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	void sendMessage(String message);
	/**
	 * Bukkit declares this one abstract.
	 */
	default void sendMessage(String[] messages) { for (String m : messages) sendMessage(m); }
	Server getServer();
	String getName();
	boolean isOp();
	void setOp(boolean value);
	boolean hasPermission(String name);
}
