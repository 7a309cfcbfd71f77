// Stand-in server: one item meta class serves every meta interface.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.meta.*;

public class CraftMetaItem implements ItemMeta, LeatherArmorMeta, FireworkMeta {
	private String name;
	private List<String> lore;
	private Color color = Color.fromRGB(0xA06540);
	private List<FireworkEffect> effects = new ArrayList<>();
	private int power;

	public boolean hasDisplayName() { return name != null && !name.isEmpty(); }
	public String getDisplayName() { return name; }
	public void setDisplayName(String n) { name = n; }
	public boolean hasLore() { return lore != null && !lore.isEmpty(); }
	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
	public void setLore(List<String> l) { lore = l == null ? null : new ArrayList<>(l); }
	public Color getColor() { return color; }
	public void setColor(Color c) { color = c == null ? Color.fromRGB(0xA06540) : c; }
	public void addEffect(FireworkEffect e) { effects.add(e); }
	public void addEffects(FireworkEffect... e) { effects.addAll(Arrays.asList(e)); }
	/**
	 * This is a read-only view that later addEffect calls show through; Bukkit returns a fixed
	 * copy.
	 */
	public List<FireworkEffect> getEffects() { return Collections.unmodifiableList(effects); }
	public void clearEffects() { effects.clear(); }
	public int getPower() { return power; }
	public void setPower(int p) { if (p < 0 || p > 128) throw new IllegalArgumentException("Power cannot be less than zero or greater than 128"); power = p; }
	@Override public CraftMetaItem clone() {
		try { CraftMetaItem m = (CraftMetaItem) super.clone(); m.setLore(lore); m.effects = new ArrayList<>(effects); return m; } catch (CloneNotSupportedException e) { throw new Error(e); }
	}
	@Override public boolean equals(Object o) {
		if (!(o instanceof CraftMetaItem)) return false;
		CraftMetaItem m = (CraftMetaItem) o;
		return Objects.equals(name, m.name) && Objects.equals(lore, m.lore) && color.equals(m.color) && effects.equals(m.effects) && power == m.power;
	}
	@Override public int hashCode() { return Objects.hash(name, lore, color, effects, power); }
}
