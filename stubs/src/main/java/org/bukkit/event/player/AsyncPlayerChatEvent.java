// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import java.util.Set;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private String message, format = "<%1$s> %2$s";
	private final Set<Player> recipients;
	private boolean cancel;

	public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) { super(who, async); this.message = message; recipients = players; }
	public String getMessage() { return message; }
	public void setMessage(String m) { message = m; }
	public String getFormat() { return format; }
	public void setFormat(String f) { String.format(f, player, message); format = f; }
	public Set<Player> getRecipients() { return recipients; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean c) { cancel = c; }
}
