// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	private String joinMessage;

	public PlayerJoinEvent(Player who, String joinMessage) { super(who); this.joinMessage = joinMessage; }
	public String getJoinMessage() { return joinMessage; }
	public void setJoinMessage(String m) { joinMessage = m; }
}
