/*
 * Loads one skill's YAML from skills/<path> in the plugin folder, first copying the bundled
 * default when that file is absent. path is the bare file name that getConfigSkill matches.
 * reloadLevelConfig reads the file from disk again into config.
 */
package rvp.ajneb97;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

// Un archivo de skill, en la carpeta skills del plugin
public class SkillConfig {

	private String path;
	private File archivo;
	private FileConfiguration config;

	public SkillConfig(String path, RabbitsVSPenguins plugin) {
		this.path = path;
		this.archivo = new File(plugin.getDataFolder(), "skills/"+path);
		if(!archivo.exists()) {
			plugin.saveResource("skills/"+path, false);
		}
		reloadLevelConfig();
	}

	public String getPath() {
		return this.path;
	}

	public FileConfiguration getConfig() {
		return this.config;
	}

	public void reloadLevelConfig() {
		this.config = YamlConfiguration.loadConfiguration(archivo);
	}
}
