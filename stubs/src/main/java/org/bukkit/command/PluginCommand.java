// Stand-in for the Bukkit API.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) { super(name); this.owner = owner; executor = owner; }
	@Override public boolean execute(CommandSender sender, String label, String[] args) {
		// A disabled owner gives false here; Bukkit throws a CommandException instead.
		if (!owner.isEnabled()) return false;
		boolean ok = executor.onCommand(sender, this, label, args);
		if (!ok && !usageMessage.isEmpty()) for (String l : usageMessage.replace("<command>", label).split("\n")) sender.sendMessage(l);
		return ok;
	}
	public void setExecutor(CommandExecutor e) { executor = e == null ? owner : e; }
	public CommandExecutor getExecutor() { return executor; }
	public Plugin getPlugin() { return owner; }
}
