// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import org.bukkit.plugin.*;

public final class JavaPluginLoader {
	private final File folder;

	public JavaPluginLoader(File pluginsFolder) { folder = pluginsFolder; }
	public Plugin loadPlugin(File file) throws Exception {
		PluginDescriptionFile d;
		try (InputStream in = resource(file, "plugin.yml")) {
			if (in == null) throw new FileNotFoundException("Jar does not contain plugin.yml: " + file);
			d = new PluginDescriptionFile(in);
		}
		ClassLoader cl = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		JavaPlugin p = (JavaPlugin) Class.forName(d.getMain(), true, cl).getDeclaredConstructor().newInstance();
		p.init(d, new File(folder, d.getName()), file);
		return p;
	}
	static InputStream resource(File file, String name) {
		try {
			// Directories are read as unpacked plug-ins here; Bukkit reads only jar files.
			URLConnection c = (file.isDirectory() ? new File(file, name).toURI().toURL() : new URL("jar:" + file.toURI() + "!/" + name)).openConnection();
			c.setUseCaches(false);
			return c.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}
}
