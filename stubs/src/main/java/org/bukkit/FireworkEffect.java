// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

public final class FireworkEffect {
	public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }
	private final Builder b;

	private FireworkEffect(Builder b) { this.b = b; }
	public static Builder builder() { return new Builder(); }
	public Type getType() { return b.type; }
	public List<Color> getColors() { return b.colors; }
	public List<Color> getFadeColors() { return b.fades; }

	public static final class Builder {
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<>(), fades = new ArrayList<>();

		Builder() {}
		public Builder with(Type t) { type = t; return this; }
		public Builder withColor(Color... c) { colors.addAll(Arrays.asList(c)); return this; }
		public Builder withFade(Color... c) { fades.addAll(Arrays.asList(c)); return this; }
		/**
		 * Flicker and trail are dropped here; Bukkit's builder keeps both for hasFlicker and
		 * hasTrail.
		 */
		public Builder flicker(boolean f) { return this; }
		public Builder trail(boolean t) { return this; }
		public FireworkEffect build() {
			if (colors.isEmpty()) throw new IllegalStateException("Cannot make FireworkEffect without any color");
			return new FireworkEffect(this);
		}
	}
}
