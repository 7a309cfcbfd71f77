// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import org.bukkit.configuration.*;

public abstract class FileConfiguration extends ConfigurationSection {
	public abstract String saveToString();
	public abstract void loadFromString(String contents) throws InvalidConfigurationException;
	public void save(File file) throws IOException {
		File d = file.getAbsoluteFile().getParentFile();
		if (d != null) d.mkdirs();
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) { w.write(saveToString()); }
	}
	public void load(File file) throws IOException, InvalidConfigurationException { load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)); }
	public void load(Reader reader) throws IOException, InvalidConfigurationException {
		StringBuilder b = new StringBuilder();
		char[] c = new char[4096];
		try (Reader r = reader) { for (int n; (n = r.read(c)) > 0;) b.append(c, 0, n); }
		loadFromString(b.toString());
	}
	/**
	 * A null argument clears the defaults here; Bukkit rejects null.
	 */
	public void setDefaults(ConfigurationSection d) { defaults = d; }
}
