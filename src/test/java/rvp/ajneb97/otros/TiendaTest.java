/*
 * Exercises the item and skill shops, which open when a player interacts at the spot of the iron
 * golem a /rvp create...shop command leaves there. Buying is driven by inventory clicks: in the
 * item shop a category slot opens a sub-menu, slot 4 there buys or upgrades and slot 0 goes back
 * before the next category, while slots 3 to 6 of the main menu buy directly. The tests check coin
 * deductions, level caps, messages to both teams and what each item does once used. The coins
 * added are what the prices sum to, so the balance lands on exactly zero.
 */
package rvp.ajneb97.otros;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import rvp.ajneb97.PruebaServidor;
import rvp.ajneb97.juego.Equipo;
import rvp.ajneb97.juego.Jugador;

public class TiendaTest extends PruebaServidor {

	// quien crea la tienda ("item" o "skill") en x, se aparta, y n la clickea a su lado
	private void abrir(String quien, String n, String tienda, int x) {
		// The creator steps aside to 0 64 0 so that n, not the creator, is the one who interacts
		// at the golem's spot.
		consola(quien+" goto "+x+" 64 100", quien+": /rvp create"+tienda+"shop", quien+" goto 0 64 0", n+" goto "+x+" 64 100", n+" interact");
	}

	private String titulo(String n) {
		// Titles are compared with colour codes stripped.
		return ChatColor.stripColor(jugador(n).getOpenInventory().getTopInventory().getTitle());
	}

	private Jugador jug(String n) {
		// Works only for a player already in a match; with no match the lookup returns null here
		// and the call fails.
		return plugin.getPartidaJugador(n).getJugador(n);
	}

	private void borrarTiendas(String n) {
		String[] tiendas = {"Item", "Skill"};
		for(int i = 0; i < 2; i++) {
			// The item shop goes at x 100 and the skill shop at x 300, so each golem is found on
			// its own.
			abrir(n, n, tiendas[i].toLowerCase(), 100+200*i);
			assertEquals(tiendas[i]+" Shop", titulo(n));
			// Slot 8 deletes the shop for an admin, and after each deletion no iron golem is left
			// in the world.
			consola(n+" click 8");
			assertTrue(recibio(n, tiendas[i]+" shop deleted."));
			assertTrue(server.getWorld("world").getEntities().stream().noneMatch(e -> e.getType() == EntityType.IRON_GOLEM));
		}
	}

	@Test
	public void cadaGolemAbreSuTiendaYUnOpLaBorra() {
		admin("admin");
		borrarTiendas("admin");
	}

	@Test
	public void permisoAdminSinOpBorraLaTienda() {
		jugador("eva").addPermission("rvp.admin");
		borrarTiendas("eva");
	}

	@Test
	public void mejorasDeEspadaArmaduraYMonstruo() {
		iniciarPartida();
		Jugador a = jug("ana");
		abrir("admin", "ana", "item", 100);
		// With zero coins each of the three upgrade tries is refused, giving three
		// not-enough-coins messages, and the sword stays at level 1.
		a.quitarCoins(a.getCoins());
		for(int s = 0; s < 3; s++) {
			consola("ana click "+s, "ana click 4", "ana click 0");
		}
		assertEquals(3, jugador("ana").getMensajes().stream().filter(m -> m.contains("enough coins")).count());
		assertEquals(1, a.getArma().getLevel());
		// 50+100+200 espada, 50+100+150+250 armadura, 100+200+300 monstruo; cinco clics llegan al tope
		a.agregarCoins(1500);
		for(int s = 0; s < 3; s++) {
			consola("ana click "+s, "ana click 4", "ana click 4", "ana click 4", "ana click 4", "ana click 4", "ana click 0");
		}
		Equipo equipo = plugin.getPartidaJugador("ana").getEquipoJugador("ana");
		CraftPlayer ana = jugador("ana");
		assertEquals(0, a.getCoins());
		assertEquals(4, a.getArma().getLevel());
		assertEquals(8, a.getArma().getAtaqueMin());
		assertEquals(Material.DIAMOND_SWORD, ana.getInventory().getItem(0).getType());
		assertEquals(4, a.getArmadura().getLevel());
		assertEquals(Material.DIAMOND_HELMET, ana.getEquipment().getHelmet().getType());
		assertEquals(Material.DIAMOND_BOOTS, ana.getEquipment().getBoots().getType());
		assertEquals(4, equipo.getMonstruo().getLevel());
		assertEquals(60, equipo.getMonstruo().getVida());
		assertTrue(recibio("ana", "Sword upgraded to level 4"));
		assertTrue(recibio("ana", "Armor upgraded to level 4"));
		// The buyer is named in their own message, and beto, on the other team, is also told of
		// the monster's new level.
		assertTrue(recibio("ana", "ana upgraded your monster to level 4"));
		assertTrue(recibio("beto", "monster is now level 4"));
		for(String m : new String[] {"sword", "armor", "monster"}) {
			assertTrue(recibio("ana", "Your "+m+" is at max level."));
		}
	}

	@Test
	public void boostPocionesYVidaSeCompranYLaPocionCura() {
		iniciarPartida();
		Jugador a = jug("ana");
		CraftPlayer ana = jugador("ana");
		abrir("admin", "ana", "item", 100);
		// The boost uses all 150 starting coins; the second click is refused, since a team may
		// hold only one boost, and charges nothing.
		consola("ana click 3", "ana click 3");
		assertTrue(recibio("ana", "ana bought Speed Boost"));
		assertTrue(recibio("beto", "The other team's ana bought Speed Boost"));
		assertTrue(recibio("ana", "Your team already has a boost."));
		assertNotNull(plugin.getPartidaJugador("ana").getEquipoJugador("ana").getBoost());
		assertEquals(0, a.getCoins());
		// 50 y 120 las pociones, 100 y 200 la vida
		a.agregarCoins(470);
		// The second healing potion is refused for lack of a free slot, and the third health click
		// for the cap, so neither charges.
		consola("ana click 4", "ana click 5", "ana click 4", "ana click 6", "ana click 6", "ana click 6");
		assertEquals(0, a.getCoins());
		assertTrue(recibio("ana", "You bought Healing Potion."));
		assertTrue(recibio("ana", "You have no free item slot."));
		assertTrue(recibio("ana", "Your health is at max level."));
		assertEquals(Material.POTION, ana.getInventory().getItem(4).getType());
		assertEquals(Material.SPLASH_POTION, ana.getInventory().getItem(5).getType());
		// Two health purchases raise max health to 28.
		assertEquals(28, ana.getMaxHealth(), 0.001);
		ana.setHealth(10);
		jugador("beto").setHealth(10);
		consola("ana hold 4", "ana use");
		// The individual potion heals ana from 10 to 16 and is used up.
		assertEquals(16, ana.getHealth(), 0.001);
		assertNull(ana.getInventory().getItem(4));
		consola("ana hold 5", "ana use");
		assertEquals(22, ana.getHealth(), 0.001);
		// The team potion heals ana from 16 to 22 and leaves beto, on the other team, at 10.
		assertEquals(10, jugador("beto").getHealth(), 0.001);
		assertTrue(a.tieneSlotDisponible());
	}

	@Test
	public void skillSeCompraYSeMejora() {
		iniciarPartida();
		Jugador a = jug("ana");
		abrir("admin", "ana", "skill", 100);
		consola("ana click 0");
		assertTrue(a.tieneSkill("Incineration"));
		// Incineration costs 100 of the 150 coins, and its item goes to slot 1.
		assertEquals(50, a.getCoins());
		assertEquals(Material.BLAZE_POWDER, jugador("ana").getInventory().getItem(1).getType());
		assertTrue(recibio("ana", "You bought Incineration."));
		// A second click on an owned skill opens its upgrade menu, where 50 coins cannot pay for
		// level 2.
		consola("ana click 0", "ana click 4");
		assertTrue(recibio("ana", "You don't have enough coins."));
		// 150 y 200 los niveles 2 y 3
		a.agregarCoins(300);
		consola("ana click 4", "ana click 4", "ana click 4");
		assertEquals(3, a.getSkill("Incineration").getLevel());
		assertEquals(0, a.getCoins());
		assertTrue(recibio("ana", "Incineration upgraded to level 3."));
		assertTrue(recibio("ana", "This skill is at max level."));
		assertTrue(jugador("ana").getInventory().getItem(1).getItemMeta().getLore().stream().anyMatch(l -> ChatColor.stripColor(l).contains("Level: 3/3")));
	}

	@Test
	public void skillPropiaAbreSuMejoraSinCobrar() {
		iniciarPartida();
		Jugador a = jug("ana");
		abrir("admin", "ana", "skill", 100);
		consola("ana click 0", "ana click 0");
		// Clicking a skill already owned opens the upgrade menu without charging, and the next
		// free skill slot is 2.
		assertEquals("Skill Upgrade", titulo("ana"));
		assertEquals(50, a.getCoins());
		assertEquals(2, a.getSlotSkillDisponible());
	}

	@Test
	public void getSkullEscribeLaEtiquetaEnLa112() {
		ItemStack item = Utilidades.getSkull(new ItemStack(397, 1, (short) 3), "id-1", "url");
		// The id passed in is read back under SkullOwner.Id in the tag of the copy made by the
		// 1.12 CraftItemStack.
		assertEquals("id-1", CraftItemStack.asNMSCopy(item).getTag().getCompound("SkullOwner").getString("Id"));
	}
}
