// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public interface EntityEquipment {
	ItemStack getItemInMainHand();
	void setItemInMainHand(ItemStack item);
	@Deprecated ItemStack getItemInHand();
	@Deprecated void setItemInHand(ItemStack stack);
	ItemStack getHelmet();
	void setHelmet(ItemStack helmet);
	ItemStack getChestplate();
	void setChestplate(ItemStack chestplate);
	ItemStack getLeggings();
	void setLeggings(ItemStack leggings);
	ItemStack getBoots();
	void setBoots(ItemStack boots);
	ItemStack[] getArmorContents();
	void setArmorContents(ItemStack[] items);
	void clear();
	@Deprecated void setItemInHandDropChance(float chance);
	void setItemInMainHandDropChance(float chance);
	void setHelmetDropChance(float chance);
	void setChestplateDropChance(float chance);
	void setLeggingsDropChance(float chance);
	void setBootsDropChance(float chance);
}
