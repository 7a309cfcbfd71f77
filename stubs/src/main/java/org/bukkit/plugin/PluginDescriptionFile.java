// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.*;
import java.util.*;
import org.bukkit.permissions.*;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final String name, version, main;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
	private final List<Permission> permissions = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> m = new Yaml().load(stream);
		// A missing name or main throws NullPointerException, not Bukkit's
		// InvalidDescriptionException.
		name = m.get("name").toString();
		version = String.valueOf(m.get("version"));
		main = m.get("main").toString();
		Map<String, Map<String, Object>> c = (Map<String, Map<String, Object>>) m.get("commands"), p = (Map<String, Map<String, Object>>) m.get("permissions");
		if (c != null) c.forEach((k, v) -> commands.put(k, v == null ? new LinkedHashMap<>() : v));
		// Only the default key is read here; Bukkit also reads description and children.
		if (p != null) p.forEach((k, v) -> permissions.add(new Permission(k, PermissionDefault.getByName(v == null ? null : String.valueOf(v.get("default"))))));
	}
	public String getName() { return name; }
	public String getVersion() { return version; }
	public String getMain() { return main; }
	public String getFullName() { return name + " v" + version; }
	public Map<String, Map<String, Object>> getCommands() { return commands; }
	public List<Permission> getPermissions() { return permissions; }
}
