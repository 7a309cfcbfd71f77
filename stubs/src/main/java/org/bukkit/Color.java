// Stand-in for the Bukkit API.
package org.bukkit;

public final class Color {
	public static final Color WHITE = fromRGB(0xFFFFFF), RED = fromRGB(0xFF0000), BLUE = fromRGB(0xFF), AQUA = fromRGB(0xFFFF),
		GREEN = fromRGB(0x8000), YELLOW = fromRGB(0xFFFF00), ORANGE = fromRGB(0xFFA500);
	private final int rgb;

	/**
	 * Masks silently to 24 bits, where Bukkit rejects values above 0xFFFFFF.
	 */
	private Color(int rgb) { this.rgb = rgb & 0xFFFFFF; }
	public static Color fromRGB(int rgb) { return new Color(rgb); }
	public static Color fromRGB(int r, int g, int b) { return new Color(r << 16 | g << 8 | b); }
	public int asRGB() { return rgb; }
	@Override public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == rgb; }
	@Override public int hashCode() { return rgb; }
}
