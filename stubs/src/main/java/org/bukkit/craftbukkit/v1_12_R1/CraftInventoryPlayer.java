// Stand-in server: a player's inventory (36 slots, boots to helmet at 36-39), also the equipment of every living entity.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.Arrays;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
	private int held;
	final float[] chances = new float[41];

	public CraftInventoryPlayer(HumanEntity holder) { super(holder, 41, "container.inventory", InventoryType.PLAYER); storage = 36; Arrays.fill(chances, 0.085f); }
	@Override public HumanEntity getHolder() { return (HumanEntity) super.getHolder(); }
	public int getHeldItemSlot() { return held; }
	public void setHeldItemSlot(int s) { if (s < 0 || s > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive"); held = s; }
	private ItemStack orAir(int i) { return items[i] == null ? new ItemStack(Material.AIR) : items[i]; }
	public ItemStack getItemInMainHand() { return orAir(held); }
	public void setItemInMainHand(ItemStack i) { setItem(held, i); }
	public ItemStack getItemInHand() { return getItemInMainHand(); }
	public void setItemInHand(ItemStack i) { setItemInMainHand(i); }
	public ItemStack getHelmet() { return items[39]; }
	public void setHelmet(ItemStack i) { setItem(39, i); }
	public ItemStack getChestplate() { return items[38]; }
	public void setChestplate(ItemStack i) { setItem(38, i); }
	public ItemStack getLeggings() { return items[37]; }
	public void setLeggings(ItemStack i) { setItem(37, i); }
	public ItemStack getBoots() { return items[36]; }
	public void setBoots(ItemStack i) { setItem(36, i); }
	public ItemStack[] getArmorContents() { return Arrays.copyOfRange(items, 36, 40); }
	public void setArmorContents(ItemStack[] a) { for (int i = 0; i < 4; i++) setItem(36 + i, a != null && i < a.length ? a[i] : null); }
	/**
	 * Drop chances are kept for players too; Bukkit's player inventory throws
	 * UnsupportedOperationException on these setters.
	 */
	public void setItemInHandDropChance(float c) { chances[held] = c; }
	public void setItemInMainHandDropChance(float c) { chances[held] = c; }
	public void setHelmetDropChance(float c) { chances[39] = c; }
	public void setChestplateDropChance(float c) { chances[38] = c; }
	public void setLeggingsDropChance(float c) { chances[37] = c; }
	public void setBootsDropChance(float c) { chances[36] = c; }
}
