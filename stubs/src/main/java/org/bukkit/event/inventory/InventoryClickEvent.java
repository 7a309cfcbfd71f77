// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
	private final SlotType slotType;
	private final int rawSlot;
	private final ClickType click;
	private final InventoryAction action;
	private boolean cancel;

	public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action) {
		super(view); slotType = type; rawSlot = slot; this.click = click; this.action = action;
	}
	public SlotType getSlotType() { return slotType; }
	public int getRawSlot() { return rawSlot; }
	public int getSlot() { return transaction.convertSlot(rawSlot); }
	public Inventory getClickedInventory() {
		return rawSlot < 0 ? null : rawSlot < transaction.getTopInventory().getSize() ? transaction.getTopInventory() : transaction.getBottomInventory();
	}
	public ItemStack getCurrentItem() { return slotType == SlotType.OUTSIDE ? null : transaction.getItem(rawSlot); }
	public HumanEntity getWhoClicked() { return transaction.getPlayer(); }
	public ClickType getClick() { return click; }
	public InventoryAction getAction() { return action; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean c) { cancel = c; }
}
