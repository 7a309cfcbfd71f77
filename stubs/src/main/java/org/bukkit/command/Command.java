// Stand-in for the Bukkit API.
package org.bukkit.command;

/**
 * Has no aliases, description or permission fields.
 */
public abstract class Command {
	private final String name;
	protected String usageMessage;

	protected Command(String name) { this.name = name; usageMessage = "/" + name; }
	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
	public String getName() { return name; }
	public String getUsage() { return usageMessage; }
	public Command setUsage(String u) { usageMessage = u == null ? "" : u; return this; }
}
