// Stand-in for the Bukkit API.
// A class here (an interface in Bukkit): the stand-in's scheduler, advanced one tick at a time by tick().
package org.bukkit.scheduler;

import java.util.*;
import java.util.logging.Level;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int lastId;
	private long current;

	private class Task implements BukkitTask {
		final int id = ++lastId;
		final Plugin owner;
		final Runnable run;
		long next, period;
		Task(Plugin p, Runnable r, long delay, long period) { owner = p; run = r; next = current + Math.max(0, delay); this.period = period; }
		public int getTaskId() { return id; }
		public boolean isCancelled() { return !tasks.containsKey(id); }
		public void cancel() { cancelTask(id); }
	}

	private BukkitTask add(Plugin p, Runnable r, long delay, long period) {
		// A disabled plugin throws IllegalArgumentException here; Bukkit throws
		// IllegalPluginAccessException.
		if (p == null || !p.isEnabled()) throw new IllegalArgumentException("Plugin attempted to register task while disabled");
		Task t = new Task(p, r, delay, period);
		tasks.put(t.id, t);
		return t;
	}
	public BukkitTask runTask(Plugin p, Runnable r) { return add(p, r, 0, -1); }
	public BukkitTask runTaskLater(Plugin p, Runnable r, long delay) { return add(p, r, delay, -1); }
	/**
	 * Any period at or below zero repeats every tick here; Bukkit runs a negative period only
	 * once.
	 */
	public BukkitTask runTaskTimer(Plugin p, Runnable r, long delay, long period) { return add(p, r, delay, period <= 0 ? 1 : period); }
	public int scheduleSyncDelayedTask(Plugin p, Runnable r) { return runTask(p, r).getTaskId(); }
	public int scheduleSyncDelayedTask(Plugin p, Runnable r, long delay) { return runTaskLater(p, r, delay).getTaskId(); }
	public int scheduleSyncRepeatingTask(Plugin p, Runnable r, long delay, long period) { return runTaskTimer(p, r, delay, period).getTaskId(); }
	public void cancelTask(int id) { tasks.remove(id); }
	public void cancelTasks(Plugin p) { tasks.values().removeIf(t -> t.owner == p); }

	public void tick() {
		current++;
		for (Task t : new ArrayList<>(tasks.values())) {
			if (t.next > current || t.isCancelled()) continue;
			if (t.period > 0) t.next = current + t.period; else tasks.remove(t.id);
			try { t.run.run(); } catch (Throwable e) { t.owner.getLogger().log(Level.WARNING, "Task #" + t.id + " for " + t.owner.getName() + " generated an exception", e); }
		}
	}
}
