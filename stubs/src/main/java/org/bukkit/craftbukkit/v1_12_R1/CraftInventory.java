// Stand-in server: an inventory in memory.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public class CraftInventory implements Inventory {
	protected final ItemStack[] items;
	protected int storage;
	private final String title;
	private final InventoryHolder holder;
	private final InventoryType type;

	public CraftInventory(InventoryHolder holder, int size, String title, InventoryType type) {
		items = new ItemStack[size]; storage = size; this.holder = holder; this.title = title; this.type = type;
	}
	public int getSize() { return items.length; }
	public String getName() { return title; }
	public String getTitle() { return title; }
	public InventoryType getType() { return type; }
	public InventoryHolder getHolder() { return holder; }
	public ItemStack getItem(int i) { return items[i]; }
	public void setItem(int i, ItemStack it) { items[i] = it == null || it.getType() == Material.AIR ? null : it.clone(); }
	public ItemStack[] getContents() { return items.clone(); }
	public void setContents(ItemStack[] its) {
		if (its.length > items.length) throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
		for (int i = 0; i < items.length; i++) setItem(i, i < its.length ? its[i] : null);
	}
	public HashMap<Integer, ItemStack> addItem(ItemStack... its) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int k = 0; k < its.length; k++) {
			ItemStack it = its[k].clone();
			for (int pass = 0; pass < 2; pass++) for (int i = 0; i < storage && it.getAmount() > 0; i++) {
				ItemStack s = items[i];
				if (pass == 0 && s != null && s.isSimilar(it)) {
					// Every stack tops out at 64 here; Bukkit uses the item's own maximum, such as
					// 16 for ender pearls.
					int n = Math.max(0, Math.min(64 - s.getAmount(), it.getAmount()));
					s.setAmount(s.getAmount() + n); it.setAmount(it.getAmount() - n);
				} else if (pass == 1 && s == null) { items[i] = it.clone(); it.setAmount(0); }
			}
			if (it.getAmount() > 0) left.put(k, it);
		}
		return left;
	}
	public void clear(int i) { items[i] = null; }
	public void clear() { Arrays.fill(items, null); }
	public Iterator<ItemStack> iterator() { return Arrays.asList(items).iterator(); }
}
