/*
 * Shared helpers. They build named items from config with colour codes, format level labels, and
 * read a monster's health for a level. They also draw random points and integers from one shared
 * Random, and pick the head-texture class that matches the running server's package revision.
 */
package rvp.ajneb97.otros;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.versiones.*;

public class Utilidades {

	private static Random random = new Random();

	// Lee item, name y lore bajo path
	public static ItemStack crearItem(FileConfiguration config,String path){
		// Expects item, name and lore keys under path; the lore list may be empty.
		return crearItem(config.getString(path+".item"),config.getString(path+".name"),config.getStringList(path+".lore"));
	}

	public static ItemStack crearItem(String material,String name,List<String> lore){
		ItemStack item = new ItemStack(Material.getMaterial(material));
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',name));
		List<String> loreColor = new ArrayList<String>();
		for(String linea : lore){
			loreColor.add(ChatColor.translateAlternateColorCodes('&',linea));
		}
		meta.setLore(loreColor);
		item.setItemMeta(meta);
		return item;
	}

	public static String getFormatoLevel(int level,int max){
		// Level 2 with max 5 gives &a2&7/&a5. The colour codes are left for the caller to
		// translate.
		return "&a"+level+"&7/&a"+max;
	}

	// Entradas "level;health;price": el level L esta en la entrada L-1
	public static int getVidaMonstruo(int level,RabbitsVSPenguins plugin){
		// Level 3 reads list index 2; with an entry "3;200;50" it returns 200, the second field.
		return Integer.valueOf(plugin.getConfig().getStringList("Config.monster_properties").get(level-1).split(";")[1]);
	}

	public static Location getLocationAleatoria(Location c1,Location c2){
		return new Location(c1.getWorld(),entre(c1.getX(),c2.getX()),entre(c1.getY(),c2.getY()),entre(c1.getZ(),c2.getZ()));
	}

	private static double entre(double a,double b){
		// Uniform between the lower and upper value, whichever argument is lower: entre(10, 4) is
		// 4 plus up to 6.
		return Math.min(a,b)+random.nextDouble()*Math.abs(a-b);
	}

	public static int getNumeroAleatorio(int min,int max){
		// nextInt(max-min+1) gives 0 through max-min, so both ends can come out: min 3 and max 5
		// give 3, 4 or 5. max must be at least min, or the bound is zero or negative and nextInt
		// throws IllegalArgumentException.
		return min+random.nextInt(max-min+1);
	}

	// La clase de versiones de la revision del servidor; otra revision deja el item igual
	public static ItemStack getSkull(ItemStack item,String id,String url){
		// The server class sits in a package whose last segment is the revision, such as v1_12_R1;
		// the text after the last dot picks the case.
		String paquete = Bukkit.getServer().getClass().getPackage().getName();
		switch(paquete.substring(paquete.lastIndexOf('.')+1)){
			case "v1_8_R1": return new V1_8_R1().setSkull(item,id,url);
			case "v1_8_R2": return new V1_8_R2().setSkull(item,id,url);
			case "v1_8_R3": return new V1_8_R3().setSkull(item,id,url);
			case "v1_9_R1": return new V1_9_R1().setSkull(item,id,url);
			case "v1_9_R2": return new V1_9_R2().setSkull(item,id,url);
			case "v1_10_R1": return new V1_10().setSkull(item,id,url);
			case "v1_11_R1": return new V1_11().setSkull(item,id,url);
			case "v1_12_R1": return new V1_12().setSkull(item,id,url);
			case "v1_13_R1": return new V1_13().setSkull(item,id,url);
			case "v1_13_R2": return new V1_13_R2().setSkull(item,id,url);
		}
		return item;
	}
}
