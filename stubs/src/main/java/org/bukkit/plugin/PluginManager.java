// Stand-in for the Bukkit API.
// A class here (an interface in Bukkit): plug-ins, permissions and the event handlers of the stand-in.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.*;
import java.util.*;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.event.*;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.*;

public class PluginManager {
	private final File folder;
	private final List<Plugin> plugins = new ArrayList<>();
	private final Map<String, Permission> permissions = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	private static class Handler {
		Plugin plugin; Listener listener; Method method; EventHandler info;
	}

	public PluginManager(File pluginsFolder) { folder = pluginsFolder; }
	public Plugin loadPlugin(File file) throws Exception { Plugin p = new JavaPluginLoader(folder).loadPlugin(file); plugins.add(p); return p; }
	public Plugin getPlugin(String name) { for (Plugin p : plugins) if (p.getName().equals(name)) return p; return null; }
	public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }
	public boolean isPluginEnabled(String name) { Plugin p = getPlugin(name); return p != null && p.isEnabled(); }
	public void enablePlugin(Plugin p) { ((JavaPlugin) p).setEnabled(true); }
	public void disablePlugin(Plugin p) {
		if (!p.isEnabled()) return;
		try { ((JavaPlugin) p).setEnabled(false); } catch (Throwable t) { p.getLogger().log(Level.SEVERE, "Error occurred while disabling " + p.getName(), t); }
		handlers.removeIf(h -> h.plugin == p);
		Bukkit.getScheduler().cancelTasks(p);
	}
	public void addPermission(Permission p) { permissions.put(p.getName().toLowerCase(), p); }
	public Permission getPermission(String name) { return permissions.get(name.toLowerCase()); }

	public void registerEvents(Listener listener, Plugin plugin) {
		Set<Method> ms = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
		ms.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		for (Method m : ms) {
			EventHandler eh = m.getAnnotation(EventHandler.class);
			// Methods with a wrong signature are skipped silently here; Bukkit logs them as an
			// invalid EventHandler method signature.
			if (eh == null || m.isBridge() || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
			m.setAccessible(true);
			Handler h = new Handler();
			h.plugin = plugin; h.listener = listener; h.method = m; h.info = eh;
			handlers.add(h);
		}
		handlers.sort(Comparator.comparing(h -> h.info.priority()));
	}
	public void callEvent(Event event) {
		for (Handler h : new ArrayList<>(handlers)) {
			// Matching is by isInstance, so a handler for a supertype also fires; Bukkit
			// dispatches through each event class's own HandlerList.
			if (!h.method.getParameterTypes()[0].isInstance(event) || h.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
			try { h.method.invoke(h.listener, event); } catch (InvocationTargetException | IllegalAccessException e) {
				h.plugin.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + h.plugin.getName(), e instanceof InvocationTargetException ? e.getCause() : e);
			}
		}
	}
}
