/*
 * Buys each skill through the skill shop in phase two, spawns zombies around ana and checks each
 * effect's damage, reach, knockback, delays and end. comprar fills the shared fields ana, skill
 * and coins that usar, mata and the AfterEach check read, so every test calls it first. Ana stands
 * at 100 64 100 facing +z, so zombi offsets are relative to her and +z lies in front of her. After
 * each test the skill's cooldown is waited out, and the next use must not bring a second refusal.
 */
package rvp.ajneb97.juego.skills;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.craftbukkit.v1_12_R1.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import rvp.ajneb97.PruebaServidor;
import rvp.ajneb97.juego.Arma;
import rvp.ajneb97.juego.Jugador;
import rvp.ajneb97.juego.Skill;
import rvp.ajneb97.otros.VendedorSkillsManager;

public class SkillsTest extends PruebaServidor {

	private Jugador ana;
	private Skill skill;
	private int coins;

	// Phase 2; ana, away from the arena at 100 64 100 facing +z, buys the skill in the shop
	private void comprar(String tipo) {
		iniciarPartida();
		consola("tick 420", "ana goto 100 64 100 0 0");
		ana = plugin.getPartidaJugador("ana").getJugador("ana");
		VendedorSkillsManager.abrirInventarioPrincipal(jugador("ana"), plugin);
		// The shop slot comes from the skill's own yml under SkillShopItemFirstTime.slot, so the
		// test follows the config.
		consola("ana click "+plugin.getConfigSkill(tipo+".yml").getConfig().getInt("SkillShopItemFirstTime.slot"));
		skill = ana.getSkillEnSlot(1);
		assertEquals(tipo, skill.getTipo());
		// Coins are recorded after paying, so mata can expect exactly 10 more for a kill.
		coins = ana.getCoins();
	}

	private LivingEntity zombi(double dx, double dy, double dz, double vida) {
		LivingEntity z = (LivingEntity) jugador("ana").getWorld().spawnEntity(jugador("ana").getLocation().add(dx, dy, dz), EntityType.ZOMBIE);
		// Max health is set before health because health may not exceed the maximum, and 100 is
		// above a zombie's default.
		z.setMaxHealth(vida);
		z.setHealth(vida);
		return z;
	}

	private long esperas() {
		// Counts every cooldown refusal ana has ever received, so the total is cumulative across
		// the test.
		return jugador("ana").getMensajes().stream().filter(m -> m.contains("skill again in")).count();
	}

	// The second right-click is refused while the skill cools down
	private void usar() {
		consola("ana hold 1", "ana use", "ana use");
		assertEquals(1, esperas());
	}

	@AfterEach
	void seEnfria() {
		// The cooldown is in seconds, times 20 for ticks; after it, one more use must leave the
		// refusal count at 1.
		consola("tick "+skill.getCooldown()*20, "ana hold 1", "ana use");
		assertEquals(1, esperas());
	}

	private void danado(LivingEntity z, int min, int max) {
		// Assumes a 20-health zombie: health 17 gives damage 3.
		double d = 20-z.getHealth();
		assertTrue(d >= min && d <= max, "dano "+d);
	}

	private void mata(LivingEntity debil) {
		assertTrue(debil.isDead());
		assertEquals(1, ana.getKills());
		assertEquals(coins+10, ana.getCoins());
	}

	@Test
	void incineration() {
		comprar("Incineration");
		// The zombie at 5 blocks must stay untouched while those at 2 are hit, which bounds the
		// blast radius.
		LivingEntity z = zombi(2, 0, 0, 20), debil = zombi(-2, 0, 0, 1), lejos = zombi(5, 0, 0, 20);
		usar();
		danado(z, 2, 4);
		assertEquals(60, z.getFireTicks());
		// Knockback pushes the zombie at +2 further along +x, away from ana.
		assertTrue(z.getVelocity().getX() > 0);
		assertEquals(20, lejos.getHealth());
		mata(debil);
	}

	@Test
	void eruption() {
		comprar("Eruption");
		// Placed 5.5 blocks ahead at eye height 1.62, in the path of the attack.
		LivingEntity z = zombi(0, 1.62, 5.5, 20), debil = zombi(1, 1.62, 5.5, 1);
		usar();
		// Nothing is hit during the first 4 ticks; the damage lands on the fifth.
		consola("tick 4");
		assertEquals(20, z.getHealth());
		consola("tick 1");
		danado(z, 3, 5);
		assertTrue(z.getVelocity().getY() > 0);
		mata(debil);
	}

	@Test
	void electricDisruption() {
		comprar("ElectricDisruption");
		// The strike reaches the zombies 15 blocks ahead but skips the one at 5.
		LivingEntity z = zombi(0, 0, 15, 20), debil = zombi(1, 0, 15, 1), cerca = zombi(0, 0, 5, 20);
		usar();
		danado(z, 1, 3);
		assertEquals(20, cerca.getHealth());
		mata(debil);
		// AI stays off for 60 ticks: still off at tick 59, back on at 60.
		consola("tick 59");
		assertFalse(z.hasAI());
		consola("tick 1");
		assertTrue(z.hasAI());
	}

	@Test
	void runicGlyph() {
		comprar("RunicGlyph");
		LivingEntity z = zombi(2, 0, 0, 20), debil = zombi(-2, 0, 0, 1);
		usar();
		// Ana walks away before the first damage, so the glyph works at the spot where it was
		// cast.
		consola("ana goto 130 64 130", "tick 19");
		assertEquals(20, z.getHealth());
		consola("tick 1");
		danado(z, 1, 2);
		mata(debil);
		// Further pulses during the next 80 ticks bring the total to 5 to 10, then 40 more ticks
		// add nothing.
		consola("tick 80");
		danado(z, 5, 10);
		double vida = z.getHealth();
		consola("tick 40");
		assertEquals(vida, z.getHealth());
	}

	@Test
	void warmTouch() {
		comprar("WarmTouch");
		LivingEntity z = zombi(0, 0, 1, 100);
		// A fixed weapon is set so each hit's damage can be told apart from the skill's bonus.
		ana.setArma(new Arma(2, 2, 1));
		usar();
		consola("ana hold 0");
		for(int i = 0; i < 4; i++) {
			double vida = z.getHealth();
			// Fire and velocity are cleared before each hit so each check sees only that hit.
			z.setFireTicks(0);
			z.setVelocity(new Vector());
			consola("ana hit");
			double d = vida-z.getHealth();
			// The first three hits deal over 2 and at most 4, set fire and push along +z; the
			// fourth has neither.
			assertEquals(i < 3, d > 2 && d <= 4);
			assertEquals(i < 3 ? 60 : 0, z.getFireTicks());
			assertEquals(i < 3, z.getVelocity().getZ() > 0);
		}
	}

	@Test
	void untouchable() {
		comprar("Untouchable");
		usar();
		CraftPlayer pl = jugador("ana");
		// At tick 59 even 1000 damage is absorbed; from tick 60 a hit of 5 takes ana from 20 to
		// 15.
		consola("tick 59");
		pl.damage(1000);
		assertFalse(ana.estaMuerto());
		assertEquals(20, pl.getHealth());
		consola("tick 1");
		pl.damage(5);
		assertEquals(15, pl.getHealth());
	}

	@Test
	void teamBomb() {
		comprar("TeamBomb");
		LivingEntity z = zombi(2, 0, 0, 20), debil = zombi(-2, 0, 0, 1);
		usar();
		// The bomb stays where it was cast and goes off exactly at tick 60.
		consola("ana goto 130 64 130", "tick 59");
		assertEquals(20, z.getHealth());
		assertFalse(debil.isDead());
		consola("tick 1");
		danado(z, 4, 6);
		mata(debil);
	}

	@Test
	void proximityHunter() {
		comprar("ProximityHunter");
		LivingEntity debil = zombi(2, 0, 0, 1), z = zombi(4, 0, 0, 20);
		usar();
		// The near zombie dies in the first 20 ticks while the one at 4 is only hit in the next
		// 20.
		consola("tick 20");
		mata(debil);
		assertEquals(20, z.getHealth());
		consola("tick 20");
		danado(z, 1, 3);
		double vida = z.getHealth();
		// 100 more ticks, 60 of them away, bring no further damage, so the hunter has stopped.
		consola("ana goto 130 64 130", "tick 60", "ana goto 100 64 100", "tick 40");
		assertEquals(vida, z.getHealth());
	}
}
