// Stand-in for the Bukkit API.
// Extends EntityEquipment here for brevity (the armour and hand members are the same ones).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory, EntityEquipment {
	int getHeldItemSlot();
	void setHeldItemSlot(int slot);
	@Override HumanEntity getHolder();
}
