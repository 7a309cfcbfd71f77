/*
 * Plays whole matches on the shared test server from PruebaServidor, driven by console lines that
 * move players, click, hit and advance the clock. Two players join and get one team each with a
 * sword and coins. Phase two puts one monster per team on the opposing side, and a match ends when
 * a side is all dead or when time runs out. The helpers read the world's entities, the plugin's
 * match lookup and the Players stats file. Each test starts from iniciarPartida, so its timing
 * decides how far fase2 still has to tick.
 */
package rvp.ajneb97.eventos;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

import rvp.ajneb97.PruebaServidor;
import rvp.ajneb97.juego.Equipo;
import rvp.ajneb97.juego.Estado;
import rvp.ajneb97.juego.Jugador;
import rvp.ajneb97.juego.Partida;

public class FlujoTest extends PruebaServidor {

	// Phase 2 starts 802 ticks after the joins
	private Partida fase2() {
		Partida p = iniciarPartida();
		// The 420 ticks only reach phase two on top of the ticks iniciarPartida already ran, so
		// changing either count moves every phase-two test back into phase one.
		consola("tick 420");
		return p;
	}

	private List<Entity> entidades(EntityType t) {
		// Scans ana's whole world on each call rather than caching, so callers re-run it after
		// every change, and entities spawned earlier in the same test are counted too.
		return jugador("ana").getWorld().getEntities().stream().filter(e -> e.getType() == t).collect(Collectors.toList());
	}

	private void enLobby(CraftPlayer pl) {
		// Both checks are needed: a player counts as back in the lobby only when the plugin maps
		// them to no match and they stand exactly at 0 64 0.
		assertNull(plugin.getPartidaJugador(pl.getName()));
		assertEquals(new Vector(0, 64, 0), pl.getLocation().toVector());
	}

	private int stat(String nombre, String clave) {
		// Stats are keyed by the player's UUID, not their name, under Players.<uuid>.<key> in the
		// plugin's players file.
		return plugin.getPlayers().getInt("Players."+jugador(nombre).getUniqueId()+"."+clave);
	}

	@Test
	void faseUnoDaEquiposYEquipo() {
		Partida p = iniciarPartida();
		// Seeing both the 10-second and the 1-second message shows the countdown ran to its end
		// before the phase check.
		assertTrue(recibio("beto", "starts in 10 seconds") && recibio("beto", "starts in 1 seconds"));
		assertEquals(Estado.JUGANDO_FASE1, p.getEstado());
		assertEquals(1, p.getTeam1().getCantidadJugadores());
		assertEquals(1, p.getTeam2().getCantidadJugadores());
		for(Jugador j : p.getJugadores()) {
			CraftPlayer pl = (CraftPlayer) j.getJugador();
			Equipo e = p.getEquipoJugador(pl.getName());
			assertEquals(e.getSpawn(), pl.getLocation());
			// Team 1 is announced as Penguins and team 2 as Rabbits, the same mapping the monster
			// test uses to pick the opposing area.
			assertTrue(recibio(pl.getName(), "You are in the "+(e == p.getTeam1() ? "Penguins" : "Rabbits")+" team!"));
			ItemStack espada = pl.getInventory().getItem(0);
			assertEquals(Material.WOOD_SWORD, espada.getType());
			// The first lore line of the starting sword ends in 2-4, the same 2 to 4 damage
			// espadaHaceDanoYMatarDaMonedas expects from a single hit.
			assertTrue(espada.getItemMeta().getLore().get(0).endsWith("2-4"));
			for(int i = 1; i < 4; i++) {
				// Slots 1 to 3 are filled with glass panes until skills are bought there.
				assertEquals(Material.STAINED_GLASS_PANE, pl.getInventory().getItem(i).getType());
			}
			assertEquals(150, j.getCoins());
			assertEquals("Coins: 150", ChatColor.stripColor(pl.getActionBar()));
		}
	}

	@Test
	void faseDosSueltaMonstruosEnElAreaContraria() {
		Partida p = fase2();
		assertEquals(Estado.JUGANDO_FASE2, p.getEstado());
		assertEquals(2, entidades(EntityType.ZOMBIE).size());
		for(Entity z : entidades(EntityType.ZOMBIE)) {
			// A monster named Penguin Monster must stand within 7.1 blocks of team 2's spawn,
			// which is the opposing team's area.
			boolean pinguino = z.getCustomName().contains("Penguin Monster");
			Equipo area = pinguino ? p.getTeam2() : p.getTeam1();
			assertTrue(z.getLocation().distance(area.getSpawn()) < 7.1);
			// Takes the part after the first semicolon of the team head setting and expects it in
			// the helmet's NBT text.
			String cabeza = plugin.getConfig().getString(pinguino ? "Config.penguins_team_head" : "Config.rabbits_team_head").split(";")[1];
			ItemStack casco = ((Zombie) z).getEquipment().getHelmet();
			assertEquals(Material.SKULL_ITEM, casco.getType());
			assertTrue(String.valueOf(casco.getNbt()).contains(cabeza));
		}
	}

	@Test
	void espadaHaceDanoYMatarDaMonedas() {
		Partida p = fase2();
		Zombie z = (Zombie) entidades(EntityType.ZOMBIE).get(0);
		Vector v = z.getLocation().toVector();
		// Ana is teleported onto the zombie and holds slot 0, the sword, before the first hit.
		consola("ana goto "+v.getX()+" "+v.getY()+" "+v.getZ(), "ana hold 0", "ana hit");
		// If the monster starts at 20 health, one 2 to 4 damage hit leaves it between 16 and 18.
		assertTrue(z.getHealth() >= 16 && z.getHealth() <= 18);
		// Up to ten more hits, stopping as soon as the zombie dies, so the kill is certain without
		// depending on exact rolls.
		for(int i = 0; i < 10 && !z.isDead(); i++) {
			consola("ana hit");
		}
		Jugador ana = p.getJugador("ana");
		assertEquals(1, ana.getKills());
		assertEquals(1, p.getEquipoJugador("ana").getKills());
		// 150 starting coins plus 10 for the kill gives 160.
		assertEquals(160, ana.getCoins());
		assertTrue(recibio("ana", "You killed a monster! +10 coins"));
	}

	@Test
	void muerteDelUltimoTerminaLaPartida() {
		Partida p = fase2();
		CraftPlayer ana = jugador("ana"), beto = jugador("beto");
		// Beto's team is the expected winner, read before ana dies.
		String ganador = p.getEquipoJugador("beto").getTipo();
		// 1000 damage kills ana outright; as the last living member of her team, her death ends
		// the match at once.
		ana.damage(1000);
		assertTrue(p.getJugador("ana").estaMuerto());
		// A dead player is kept as a flying spectator hidden from the others, with a compass in
		// slot 0.
		assertTrue(ana.isFlying() && !beto.canSee(ana));
		assertEquals(Material.COMPASS, ana.getInventory().getItem(0).getType());
		assertEquals(Estado.TERMINANDO, p.getEstado());
		assertTrue(recibio("ana", "The "+ganador+" won!") && recibio("ana", "PENGUINS VS RABBITS"));
		assertTrue(entidades(EntityType.ZOMBIE).isEmpty());
		// The two fireworks appear only after one more tick, not at the moment the match ends.
		consola("tick 1");
		assertEquals(2, entidades(EntityType.FIREWORK).size());
		assertEquals(1, stat("beto", "wins"));
		assertEquals(1, stat("ana", "loses"));
		// After 220 more ticks the arena is reset: both players are in the lobby, flight is off
		// and ana is visible again.
		consola("tick 220");
		assertEquals(Estado.ESPERANDO, p.getEstado());
		enLobby(ana);
		enLobby(beto);
		assertTrue(!ana.getAllowFlight() && beto.canSee(ana));
		assertTrue(recibio("beto", "You won the game!"));
		// The win message reaches only the winning side.
		assertFalse(recibio("ana", "You won the game!"));
	}

	@Test
	void faseDosSinTiempoEsEmpate() {
		Partida p = fase2();
		// Cutting the remaining time to 1 makes the 40 ticks run the clock out while both players
		// still live, which the plugin scores as a tie for both.
		p.setTiempo(1);
		consola("tick 40");
		assertEquals(Estado.TERMINANDO, p.getEstado());
		assertTrue(recibio("ana", "Tie!"));
		assertEquals(1, stat("ana", "ties"));
		assertEquals(1, stat("beto", "ties"));
		consola("tick 220");
		// After a tie no one receives the win message.
		assertFalse(recibio("beto", "You won the game!") || recibio("ana", "You won the game!"));
	}

	@Test
	void itemDeSalidaSaca() {
		crearArena("a1");
		// Ana holds a diamond before joining, so getting it back afterwards shows her inventory is
		// restored when she leaves.
		jugador("ana").getInventory().setItem(0, new ItemStack(Material.DIAMOND));
		// Ana first moves to 5 64 5, so finding her at 0 64 0 later proves a teleport; slot 8
		// holds the leave item she then uses.
		consola("ana goto 5 64 5", "ana: /rvp join a1", "beto: /rvp join a1", "ana hold 8", "ana use");
		enLobby(jugador("ana"));
		assertEquals(Material.DIAMOND, jugador("ana").getInventory().getItem(0).getType());
		// One player leaving does not start or end the match; it stays waiting, and beto is told.
		assertEquals(Estado.ESPERANDO, plugin.getPartida("a1").getEstado());
		assertTrue(recibio("beto", "ana left the game"));
	}
}
