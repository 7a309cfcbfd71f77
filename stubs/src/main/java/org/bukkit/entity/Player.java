// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

public interface Player extends HumanEntity {
	String getDisplayName();
	void setDisplayName(String name);
	void chat(String message);
	boolean performCommand(String command);
	boolean isOnline();
	float getExp();
	void setExp(float exp);
	int getLevel();
	void setLevel(int level);
	int getFoodLevel();
	void setFoodLevel(int value);
	boolean isFlying();
	void setFlying(boolean value);
	boolean getAllowFlight();
	void setAllowFlight(boolean flight);
	void hidePlayer(Player player);
	void showPlayer(Player player);
	boolean canSee(Player player);
	void updateInventory();
	/**
	 * Does nothing here; Bukkit plays the sound to this player.
	 */
	default void playSound(Location l, Sound s, float volume, float pitch) {}
	Spigot spigot();

	class Spigot {
		public void sendMessage(BaseComponent... components) { throw new UnsupportedOperationException(); }
		public void sendMessage(ChatMessageType position, BaseComponent... components) { throw new UnsupportedOperationException(); }
	}
}
