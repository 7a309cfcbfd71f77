// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.configuration.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
	@Override public String saveToString() {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		o.setIndent(2);
		o.setWidth(Integer.MAX_VALUE);
		// Values are dumped as they stand; Bukkit writes ConfigurationSerializable objects as maps
		// tagged with their type and also writes the header.
		Map<String, Object> m = toMap(this);
		return m.isEmpty() ? "" : new Yaml(o).dump(m);
	}
	private static Map<String, Object> toMap(ConfigurationSection s) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (String k : s.getKeys(false)) { Object v = s.get(k, null); m.put(k, v instanceof ConfigurationSection ? toMap((ConfigurationSection) v) : v); }
		return m;
	}
	@Override public void loadFromString(String s) throws InvalidConfigurationException {
		Object o;
		try { o = new Yaml().load(s); } catch (YAMLException e) { throw new InvalidConfigurationException(e); }
		if (o != null && !(o instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
		map.clear();
		if (o != null) read(this, (Map<?, ?>) o);
	}
	private static void read(ConfigurationSection s, Map<?, ?> m) {
		for (Map.Entry<?, ?> e : m.entrySet()) {
			String k = String.valueOf(e.getKey());
			if (e.getValue() instanceof Map) read(s.createSection(k), (Map<?, ?>) e.getValue()); else s.set(k, e.getValue());
		}
	}
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		try { c.load(file); } catch (FileNotFoundException e) {
		} catch (IOException | InvalidConfigurationException e) { Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e); }
		return c;
	}
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration c = new YamlConfiguration();
		try { c.load(reader); } catch (IOException | InvalidConfigurationException e) { Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load configuration from stream", e); }
		return c;
	}
}
