// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location implements Cloneable {
	private World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World w, double x, double y, double z) { this(w, x, y, z, 0, 0); }
	public Location(World w, double x, double y, double z, float yaw, float pitch) { world = w; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch; }
	public World getWorld() { return world; }
	public void setWorld(World w) { world = w; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setX(double v) { x = v; }
	public void setY(double v) { y = v; }
	public void setZ(double v) { z = v; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public void setYaw(float v) { yaw = v; }
	public void setPitch(float v) { pitch = v; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public Block getBlock() { return world.getBlockAt(this); }
	public Location add(Location l) { return add(l.x, l.y, l.z); }
	public Location add(Vector v) { return add(v.getX(), v.getY(), v.getZ()); }
	public Location add(double a, double b, double c) { x += a; y += b; z += c; return this; }
	public Location subtract(Location l) { return add(-l.x, -l.y, -l.z); }
	public Location subtract(Vector v) { return add(-v.getX(), -v.getY(), -v.getZ()); }
	public Location subtract(double a, double b, double c) { return add(-a, -b, -c); }
	public Location multiply(double m) { x *= m; y *= m; z *= m; return this; }
	public double distance(Location o) { return Math.sqrt(distanceSquared(o)); }
	public double distanceSquared(Location o) {
		if (o == null || o.world != world) throw new IllegalArgumentException("Cannot measure distance between different worlds");
		return toVector().subtract(o.toVector()).lengthSquared();
	}
	public Vector getDirection() {
		double p = Math.toRadians(pitch), w = Math.toRadians(yaw), xz = Math.cos(p);
		return new Vector(-xz * Math.sin(w), -Math.sin(p), xz * Math.cos(w));
	}
	public Vector toVector() { return new Vector(x, y, z); }
	@Override public Location clone() { try { return (Location) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); } }
	/**
	 * Equality here compares the world's name as text, so two different World objects with the
	 * same name count as equal; Bukkit compares the world objects themselves.
	 */
	@Override public boolean equals(Object o) { return o instanceof Location && toString().equals(o.toString()); }
	@Override public int hashCode() { return toString().hashCode(); }
	@Override public String toString() { return "Location{world=" + (world == null ? null : world.getName()) + ",x=" + x + ",y=" + y + ",z=" + z + ",pitch=" + pitch + ",yaw=" + yaw + "}"; }
}
