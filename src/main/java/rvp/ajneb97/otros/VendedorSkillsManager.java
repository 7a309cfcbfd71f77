/*
 * Places and removes the skill shop keeper with the item shop's golem helpers, using the
 * skillShopName message. The main menu puts each loaded skill file's SkillShopItemFirstTime item
 * at that file's slot, plus a delete_shop item from the main config. The upgrade menu reads the
 * upgrade list from the file named after the skill's type and uses field 0 as the price.
 */
package rvp.ajneb97.otros;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.SkillConfig;
import rvp.ajneb97.juego.Skill;

public class VendedorSkillsManager {

	public static void crear(Location location,RabbitsVSPenguins plugin){
		VendedorItemsManager.crearVendedor(location,plugin.getMessages().getString("Messages.skillShopName"));
	}

	public static void eliminar(Location location,FileConfiguration messages){
		VendedorItemsManager.eliminarVendedor(location,messages.getString("Messages.skillShopName"));
	}

	public static void abrirInventarioPrincipal(Player player,RabbitsVSPenguins plugin){
		FileConfiguration config = plugin.getConfig();
		Inventory inv = Bukkit.createInventory(null,54,ChatColor.translateAlternateColorCodes('&',plugin.getMessages().getString("Messages.skillShopMainInventoryName")));
		// If two skill files name the same slot, the later one in the list replaces the earlier.
		for(SkillConfig skillConfig : plugin.getConfigSkills()){
			FileConfiguration skill = skillConfig.getConfig();
			inv.setItem(Integer.valueOf(skill.getString("SkillShopItemFirstTime.slot")),Utilidades.crearItem(skill,"SkillShopItemFirstTime"));
		}
		// delete_shop is placed last, so it wins its slot over any skill item placed there.
		inv.setItem(Integer.valueOf(config.getString("SkillShop.delete_shop.slot")),Utilidades.crearItem(config,"SkillShop.delete_shop"));
		player.openInventory(inv);
	}

	public static void abrirInventarioUpgradeSkill(Player player,RabbitsVSPenguins plugin,Skill skill){
		// A skill whose tipo is Incineration reads Incineration.yml.
		VendedorItemsManager.abrirInventarioMejora(player,"Messages.skillUpgradeInventoryName",
				plugin.getConfigSkill(skill.getTipo()+".yml").getConfig().getStringList("Skill.upgrades"),skill.getLevel(),0,plugin);
	}
}
