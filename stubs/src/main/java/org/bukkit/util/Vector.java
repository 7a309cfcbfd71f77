// Stand-in for the Bukkit API.
package org.bukkit.util;

public class Vector implements Cloneable {
	protected double x, y, z;

	public Vector() {}
	public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Vector setX(double v) { x = v; return this; }
	public Vector setY(double v) { y = v; return this; }
	public Vector setZ(double v) { z = v; return this; }
	public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }
	public Vector subtract(Vector v) { x -= v.x; y -= v.y; z -= v.z; return this; }
	public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
	public double lengthSquared() { return x * x + y * y + z * z; }
	public double length() { return Math.sqrt(lengthSquared()); }
	public double distance(Vector v) { return clone().subtract(v).length(); }
	public Vector normalize() { return multiply(1 / length()); }
	@Override public Vector clone() { try { return (Vector) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); } }
	/**
	 * This compares the Euclidean distance against 1e-6; Bukkit checks each coordinate against
	 * 1e-6.
	 */
	@Override public boolean equals(Object o) { return o instanceof Vector && ((Vector) o).distance(this) < 1e-6; }
	/**
	 * The hash is constant here; Bukkit hashes the coordinates.
	 */
	@Override public int hashCode() { return 0; }
	@Override public String toString() { return x + "," + y + "," + z; }
}
