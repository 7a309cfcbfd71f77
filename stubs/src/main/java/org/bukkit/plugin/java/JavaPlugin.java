// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	private PluginDescriptionFile description;
	private File dataFolder, file, configFile;
	private FileConfiguration config;
	private Logger logger;
	private boolean enabled;

	void init(PluginDescriptionFile d, File data, File f) {
		// A plain Logger named after the plugin is used here, where Bukkit gives a PluginLogger
		// that prefixes messages with the plugin name.
		description = d; dataFolder = data; file = f; configFile = new File(data, "config.yml"); logger = Logger.getLogger(d.getName());
	}
	public final File getDataFolder() { return dataFolder; }
	public final PluginDescriptionFile getDescription() { return description; }
	public final String getName() { return description.getName(); }
	public Logger getLogger() { return logger; }
	public final Server getServer() { return Bukkit.getServer(); }
	public final boolean isEnabled() { return enabled; }
	/**
	 * This is public here and protected in Bukkit.
	 */
	public final void setEnabled(boolean e) { if (enabled != e) { enabled = e; if (e) onEnable(); else onDisable(); } }
	public void onLoad() {}
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	/**
	 * Unlike Bukkit, this makes no second try with the pluginname:command form.
	 */
	public PluginCommand getCommand(String name) { PluginCommand c = getServer().getPluginCommand(name); return c != null && c.getPlugin() == this ? c : null; }
	public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		InputStream in = getResource("config.yml");
		if (in != null) config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8)));
	}
	public void saveConfig() {
		try { getConfig().save(configFile); } catch (IOException e) { logger.log(Level.SEVERE, "Could not save config to " + configFile, e); }
	}
	public void saveDefaultConfig() { if (!configFile.exists()) saveResource("config.yml", false); }
	public void saveResource(String path, boolean replace) {
		path = path.replace('\\', '/');
		InputStream in = getResource(path);
		if (in == null) throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found in " + file);
		File out = new File(dataFolder, path);
		try (InputStream i = in) {
			if (out.exists() && !replace) { logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists."); return; }
			out.getParentFile().mkdirs();
			Files.copy(i, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) { logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e); }
	}
	public InputStream getResource(String filename) { return JavaPluginLoader.resource(file, filename); }
	@Override public String toString() { return description.getFullName(); }
}
