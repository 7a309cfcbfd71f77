// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private Material type = Material.AIR;
	private int amount;
	private short durability;
	private CraftMetaItem meta;
	private Object nbt;

	protected ItemStack() {}
	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
	public ItemStack(Material type, int amount, short damage) {
		if (type == null) throw new IllegalArgumentException("Material cannot be null");
		this.type = type; this.amount = amount; durability = damage;
	}
	@Deprecated public ItemStack(int type, int amount, short damage) { this(Material.getMaterial(type), amount, damage); }
	public ItemStack(ItemStack s) { this(s.type, s.amount, s.durability); setItemMeta(s.meta); nbt = s.nbt; }
	public Material getType() { return type; }
	public void setType(Material t) { if (t == null) throw new IllegalArgumentException("Material cannot be null"); type = t; }
	public int getAmount() { return amount; }
	public void setAmount(int a) { amount = a; }
	public short getDurability() { return durability; }
	public void setDurability(short d) { durability = d; }
	/**
	 * Every non-air type gets a plain CraftMetaItem here; Bukkit picks a meta subtype, such as
	 * LeatherArmorMeta, by material.
	 */
	public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta == null ? new CraftMetaItem() : meta.clone(); }
	public boolean hasItemMeta() { return meta != null; }
	/**
	 * This always returns true and casts to CraftMetaItem; Bukkit returns false when the meta does
	 * not suit the material.
	 */
	public boolean setItemMeta(ItemMeta m) { meta = m == null ? null : ((CraftMetaItem) m).clone(); return true; }
	public Object getNbt() { return nbt; }
	public void setNbt(Object nbt) { this.nbt = nbt; }
	public boolean isSimilar(ItemStack s) { return s != null && s.type == type && s.durability == durability && Objects.equals(s.meta, meta) && Objects.equals(s.nbt, nbt); }
	@Override public boolean equals(Object o) { return o instanceof ItemStack && isSimilar((ItemStack) o) && ((ItemStack) o).amount == amount; }
	@Override public int hashCode() { return Objects.hash(type, amount, durability, meta); }
	@Override public ItemStack clone() {
		try { ItemStack s = (ItemStack) super.clone(); if (meta != null) s.meta = meta.clone(); return s; } catch (CloneNotSupportedException e) { throw new Error(e); }
	}
	@Override public String toString() { return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}"; }
}
