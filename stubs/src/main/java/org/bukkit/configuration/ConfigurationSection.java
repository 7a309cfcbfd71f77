// Stand-in for the Bukkit API.
// A class here (an interface in Bukkit): a tree of sections in memory, '.' separates the parts of a path.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();
	private final ConfigurationSection root;
	private final String name, path;
	protected ConfigurationSection defaults;

	protected ConfigurationSection() { root = this; name = path = ""; }
	private ConfigurationSection(ConfigurationSection parent, String name) {
		root = parent.root; this.name = name; path = parent.path.isEmpty() ? name : parent.path + "." + name;
	}
	public String getName() { return name; }
	public Set<String> getKeys(boolean deep) { Set<String> s = new LinkedHashSet<>(); keys(s, "", deep); return s; }
	private void keys(Set<String> s, String pre, boolean deep) {
		map.forEach((k, v) -> {
			s.add(pre + k);
			if (deep && v instanceof ConfigurationSection) ((ConfigurationSection) v).keys(s, pre + k + ".", true);
		});
	}
	private ConfigurationSection parentOf(String[] k, boolean create) {
		ConfigurationSection s = this;
		for (int i = 0; i < k.length - 1; i++) {
			Object o = s.map.get(k[i]);
			if (!(o instanceof ConfigurationSection)) {
				if (!create) return null;
				s.map.put(k[i], o = new ConfigurationSection(s, k[i]));
			}
			s = (ConfigurationSection) o;
		}
		return s;
	}
	public Object get(String p) {
		ConfigurationSection d = root.defaults;
		return get(p, d == null ? null : d.get(path.isEmpty() ? p : path + "." + p));
	}
	public Object get(String p, Object def) {
		if (p.isEmpty()) return this;
		String[] k = p.split("\\.", -1);
		ConfigurationSection s = parentOf(k, false);
		Object o = s == null ? null : s.map.get(k[k.length - 1]);
		return o == null ? def : o;
	}
	/**
	 * An empty path is stored under the key "" here; Bukkit rejects it with an
	 * IllegalArgumentException.
	 */
	public void set(String p, Object v) {
		String[] k = p.split("\\.", -1);
		ConfigurationSection s = parentOf(k, v != null);
		if (v != null) s.map.put(k[k.length - 1], v); else if (s != null) s.map.remove(k[k.length - 1]);
	}
	public ConfigurationSection createSection(String p) {
		String[] k = p.split("\\.", -1);
		ConfigurationSection s = parentOf(k, true), n = new ConfigurationSection(s, k[k.length - 1]);
		s.map.put(n.name, n);
		return n;
	}
	public boolean contains(String p) { return get(p) != null; }
	public boolean isSet(String p) { return get(p, null) != null; }
	public boolean isConfigurationSection(String p) { return get(p) instanceof ConfigurationSection; }
	public ConfigurationSection getConfigurationSection(String p) { Object o = get(p, null); return o instanceof ConfigurationSection ? (ConfigurationSection) o : null; }
	public String getString(String p) { return str(get(p)); }
	public String getString(String p, String def) { return str(get(p, def)); }
	private static String str(Object o) { return o == null ? null : o.toString(); }
	/**
	 * Strings that parse as numbers count here, so "5" reads as 5; Bukkit takes only Number values
	 * and otherwise returns the default.
	 */
	private static double num(Object o, double def) {
		if (o instanceof Number) return ((Number) o).doubleValue();
		try { return Double.parseDouble(o.toString()); } catch (RuntimeException e) { return def; }
	}
	public int getInt(String p) { return (int) num(get(p), 0); }
	public int getInt(String p, int def) { return (int) num(get(p, def), def); }
	public double getDouble(String p) { return num(get(p), 0); }
	public double getDouble(String p, double def) { return num(get(p, def), def); }
	public boolean getBoolean(String p) { return getBoolean(p, false); }
	/**
	 * The defaults section is consulted before def here; Bukkit's getBoolean with a default reads
	 * only the set value.
	 */
	public boolean getBoolean(String p, boolean def) { Object o = get(p); return o instanceof Boolean ? (Boolean) o : def; }
	public List<?> getList(String p) { Object o = get(p); return o instanceof List ? (List<?>) o : null; }
	public List<String> getStringList(String p) {
		List<String> r = new ArrayList<>();
		List<?> l = getList(p);
		if (l != null) for (Object o : l) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) r.add(o.toString());
		return r;
	}
	@Override public String toString() { return getClass().getSimpleName() + "[path='" + path + "']"; }
}
