/*
 * Places and removes shop keepers and builds the shop menus. A keeper is an iron golem with AI off
 * and a coloured custom name, and removal finds it again by comparing names with colours stripped.
 * The main menu puts each ItemShop entry at its configured slot in a 54-slot inventory. The sword,
 * armor, monster and skill upgrade menus all go through abrirInventarioMejora, which shows either
 * the next level with its price or the max-level item.
 */
package rvp.ajneb97.otros;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.juego.Jugador;
import rvp.ajneb97.juego.Partida;

public class VendedorItemsManager {

	public static void crear(Location location,RabbitsVSPenguins plugin){
		crearVendedor(location,plugin.getMessages().getString("Messages.itemShopName"));
	}

	public static void eliminar(Location location,FileConfiguration messages){
		eliminarVendedor(location,messages.getString("Messages.itemShopName"));
	}

	// Un golem quieto con el nombre de la tienda
	static void crearVendedor(Location location,String nombre){
		IronGolem golem = (IronGolem) location.getWorld().spawnEntity(location,EntityType.IRON_GOLEM);
		golem.setCustomName(ChatColor.translateAlternateColorCodes('&',nombre));
		golem.setCustomNameVisible(true);
		// With AI off, the golem stays where it was placed.
		golem.setAI(false);
	}

	// Quita el golem con ese nombre mas cercano, a 5 bloques como mucho
	static void eliminarVendedor(Location location,String nombre){
		// The wanted name and each golem's name are both compared without colour codes, so a match
		// does not depend on the colours used.
		nombre = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&',nombre));
		Entity vendedor = null;
		for(Entity ent : location.getWorld().getNearbyEntities(location,5,5,5)){
			if(ent.getType().equals(EntityType.IRON_GOLEM) && ent.getCustomName() != null && ChatColor.stripColor(ent.getCustomName()).equals(nombre)
					&& (vendedor == null || ent.getLocation().distanceSquared(location) < vendedor.getLocation().distanceSquared(location))){
				vendedor = ent;
			}
		}
		if(vendedor != null){
			vendedor.remove();
		}
	}

	public static void abrirInventarioPrincipal(Player player,RabbitsVSPenguins plugin){
		FileConfiguration config = plugin.getConfig();
		Inventory inv = Bukkit.createInventory(null,54,ChatColor.translateAlternateColorCodes('&',plugin.getMessages().getString("Messages.itemShopMainInventoryName")));
		// getKeys(false) takes only the direct children of ItemShop. Each child needs slot, item,
		// name and lore keys.
		for(String id : config.getConfigurationSection("ItemShop").getKeys(false)){
			inv.setItem(Integer.valueOf(config.getString("ItemShop."+id+".slot")),Utilidades.crearItem(config,"ItemShop."+id));
		}
		player.openInventory(inv);
	}

	public static void abrirInventarioArma(Jugador jugador,RabbitsVSPenguins plugin){
		// For the sword and the armor, the price is field 0 of each upgrade entry.
		abrirInventarioMejora(jugador.getJugador(),"Messages.itemShopSwordInventoryName",plugin.getConfig().getStringList("Config.main_sword_item.upgrades"),jugador.getArma().getLevel(),0,plugin);
	}

	public static void abrirInventarioArmadura(Jugador jugador,RabbitsVSPenguins plugin){
		abrirInventarioMejora(jugador.getJugador(),"Messages.itemShopArmorInventoryName",plugin.getConfig().getStringList("Config.armor_item.upgrades"),jugador.getArmadura().getLevel(),0,plugin);
	}

	public static void abrirInventarioMonster(Player player,Partida partida,RabbitsVSPenguins plugin){
		// monster_properties entries are level;health;price, so the price is field 2.
		abrirInventarioMejora(player,"Messages.itemShopMonsterInventoryName",plugin.getConfig().getStringList("Config.monster_properties"),
				partida.getEquipoJugador(player.getName()).getMonstruo().getLevel(),2,plugin);
	}

	// Slot 0 vuelve; slot 4 el siguiente nivel (la entrada de indice level) con su precio, o el nivel maximo
	static void abrirInventarioMejora(Player player,String titulo,List<String> mejoras,int level,int campoPrecio,RabbitsVSPenguins plugin){
		FileConfiguration config = plugin.getConfig();
		Inventory inv = Bukkit.createInventory(null,9,ChatColor.translateAlternateColorCodes('&',plugin.getMessages().getString(titulo)));
		inv.setItem(0,Utilidades.crearItem(config,"Config.shop_back_item"));
		// The entry at index level is the next level, because level L sits at index L-1. With 3
		// entries and level 1, entry 1 is shown as 2/3. At level 3 or above, the max-level item
		// appears instead.
		if(level >= mejoras.size()){
			inv.setItem(4,Utilidades.crearItem(config,"Config.shop_max_level_item"));
		}else{
			String precio = mejoras.get(level).split(";")[campoPrecio];
			String nivel = ChatColor.translateAlternateColorCodes('&',Utilidades.getFormatoLevel(level+1,mejoras.size()));
			ItemStack item = Utilidades.crearItem(config,"Config.shop_next_level_item");
			ItemMeta meta = item.getItemMeta();
			List<String> lore = meta.getLore();
			for(int i=0;i<lore.size();i++){
				// %level% becomes the coloured label, such as 2/3, and %price% becomes the raw
				// text of the chosen field.
				lore.set(i,lore.get(i).replace("%level%",nivel).replace("%price%",precio));
			}
			meta.setLore(lore);
			item.setItemMeta(meta);
			inv.setItem(4,item);
		}
		player.openInventory(inv);
	}
}
