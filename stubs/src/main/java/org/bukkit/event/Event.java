// Stand-in for the Bukkit API.
package org.bukkit.event;

/**
 * Lacks Bukkit's abstract getHandlers method.
 */
public abstract class Event {
	private final boolean async;

	public Event() { this(false); }
	public Event(boolean isAsync) { async = isAsync; }
	public String getEventName() { return getClass().getSimpleName(); }
	public final boolean isAsynchronous() { return async; }
}
