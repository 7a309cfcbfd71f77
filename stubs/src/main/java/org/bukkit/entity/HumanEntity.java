// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.*;

/**
 * Declares only some of Bukkit's HumanEntity methods.
 */
public interface HumanEntity extends LivingEntity, InventoryHolder {
	PlayerInventory getInventory();
	InventoryView getOpenInventory();
	InventoryView openInventory(Inventory inventory);
	void closeInventory();
	GameMode getGameMode();
	void setGameMode(GameMode mode);
	ItemStack getItemInHand();
	void setItemInHand(ItemStack item);
}
