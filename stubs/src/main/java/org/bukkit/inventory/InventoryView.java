// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class InventoryView {
	private final Inventory top, bottom;
	private final HumanEntity player;

	public InventoryView(Inventory top, Inventory bottom, HumanEntity player) { this.top = top; this.bottom = bottom; this.player = player; }
	public Inventory getTopInventory() { return top; }
	public Inventory getBottomInventory() { return bottom; }
	public HumanEntity getPlayer() { return player; }
	public InventoryType getType() { return top.getType(); }
	public String getTitle() { return top.getTitle(); }
	/**
	 * Unlike Bukkit, this stub does not remap armour slots when the top inventory is of crafting
	 * type.
	 */
	public int convertSlot(int raw) { int s = raw - top.getSize(); return s < 0 ? raw : s < 27 ? s + 9 : s - 27; }
	public ItemStack getItem(int raw) { return raw < 0 ? null : raw < top.getSize() ? top.getItem(raw) : bottom.getItem(convertSlot(raw)); }
}
