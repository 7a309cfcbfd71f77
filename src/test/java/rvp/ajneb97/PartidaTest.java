/*
 * Checks that a player's inventory, armor, game mode, level, experience, food, health and effects
 * are saved on join and given back on leave. It also checks that a game counting down returns to
 * waiting when too few players remain. Finally, it checks that /rvp join answers each error case
 * with its own message.
 */
package rvp.ajneb97;

import static org.junit.jupiter.api.Assertions.*;


import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import rvp.ajneb97.juego.Estado;
import rvp.ajneb97.juego.Partida;

public class PartidaTest extends PruebaServidor {

	@Test
	public void salirDevuelveLoQueTeniaYVuelveAEsperar() {
		Partida p = crearArena("a1");
		CraftPlayer ana = jugador("ana");
		ana.getInventory().setItem(3, new ItemStack(Material.APPLE, 5));
		ana.getInventory().setItem(20, new ItemStack(Material.DIAMOND));
		ana.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
		ana.setGameMode(GameMode.CREATIVE);
		ana.setLevel(7);
		ana.setExp(0.5f);
		ana.setFoodLevel(9);
		ana.setHealth(11);
		ana.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 10000, 1));
		ItemStack[] inv = ana.getInventory().getContents(), arm = ana.getInventory().getArmorContents();
		// Two joins reach min_players 2, so one tick later the countdown starts from 10.
		consola("ana: /rvp join a1", "beto: /rvp join a1", "tick 1");
		assertEquals(Estado.COMENZANDO, p.getEstado());
		String cuenta = m("prefix", "")+m("arenaStartingCooldown", "").replace("%time%", "10");
		assertTrue(recibio("ana", cuenta) && recibio("beto", cuenta));
		// Joining clears the inventory: the diamond in slot 20 is gone.
		assertNull(ana.getInventory().getItem(20));
		// Leaving drops the arena below its minimum, and 400 ticks give it time to return to
		// waiting.
		consola("ana: /rvp leave", "tick 400");
		assertEquals(Estado.ESPERANDO, p.getEstado());
		assertNull(plugin.getPartidaJugador("ana"));
		assertArrayEquals(inv, ana.getInventory().getContents());
		assertArrayEquals(arm, ana.getInventory().getArmorContents());
		assertEquals(GameMode.CREATIVE, ana.getGameMode());
		assertEquals(7, ana.getLevel());
		assertEquals(0.5f, ana.getExp());
		assertEquals(9, ana.getFoodLevel());
		assertEquals(11, ana.getHealth());
		assertTrue(ana.hasPotionEffect(PotionEffectType.SPEED));
	}

	@Test
	public void unirseRespondeCadaError() {
		crearArena("a1");
		responde("ana", "/rvp join", "errorCommandJoin");
		responde("ana", "/rvp join a2", "errorArenaNotExists");
		consola("admin: /rvp disable a1");
		responde("ana", "/rvp join a1", "errorArenaNotEnabled");
		consola("admin: /rvp enable a1");
		responde("ana", "/rvp leave", "errorNotInGame");
		for(String n : new String[] {"ana", "beto", "caro", "dani"}) {
			consola(n+": /rvp join a1");
		}
		responde("ana", "/rvp join a1", "errorAlreadyPlaying");
		// The arena holds at most 4 players, so the fifth is refused.
		responde("eva", "/rvp join a1", "arenaFull");
		consola("dani: /rvp leave", "tick 400");
		// Three players remain, still at least the minimum of two, so the countdown completes and
		// a late join gets gameAlreadyStarted.
		responde("eva", "/rvp join a1", "gameAlreadyStarted");
	}
}
