/*
 * Checks match rules directly on a Partida built by hand, without countdowns or ticks: the random
 * team split, how a winner is found, the kill ranking and how a Jugador fills skill and item
 * slots.
 */
package rvp.ajneb97.juego;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import rvp.ajneb97.PruebaServidor;
import rvp.ajneb97.eventos.PartidaManager;

public class ReglasTest extends PruebaServidor {

	private Partida partida(String... nombres) {
		Partida p = new Partida("x", plugin);
		for(String n : nombres) {
			// The tests below hold only if each added player starts in team 1:
			// repartirJugadorTeam2 then moves one across, and five players split into 3 and 2.
			p.agregarJugador(new Jugador(jugador(n)));
		}
		return p;
	}

	@Test
	public void repartoPasaLaMitadAlEquipoDos() {
		// Repeated 20 times since the split is random; each run must give 3 and 2 with all 5
		// players kept.
		for(int i = 0; i < 20; i++) {
			Partida p = partida("a", "b", "c", "d", "e");
			PartidaManager.setTeamsAleatorios(p);
			assertEquals(Arrays.asList(3, 2, 5), Arrays.asList(p.getTeam1().getCantidadJugadores(),
					p.getTeam2().getCantidadJugadores(), p.getCantidadActualJugadores()));
		}
	}

	@Test
	public void pierdeElEquipoConTodosMuertos() {
		Partida p = partida("a", "c", "b");
		Jugador a = p.getJugador("a"), b = p.getJugador("b"), c = p.getJugador("c");
		// Leaves a and c in team 1 and b alone in team 2.
		p.repartirJugadorTeam2(b);
		assertNull(p.getGanador());
		a.setMuerto(true);
		assertNull(p.getGanador());
		b.setMuerto(true);
		// With a and b dead, team 2 is all dead, so team 1 wins; next, b revived and c dead leave
		// team 1 all dead and team 2 the winner.
		assertSame(p.getTeam1(), p.getGanador());
		b.setMuerto(false);
		c.setMuerto(true);
		assertSame(p.getTeam2(), p.getGanador());
	}

	@Test
	public void killsDeMayorAMenor() {
		Partida p = partida("a", "b", "c");
		p.repartirJugadorTeam2(p.getJugador("c"));
		// Kills per player a, b, c are 1, 3 and 2, so the ranking across both teams is b, c, a.
		int[] kills = {1, 3, 2};
		for(int i = 0; i < 3; i++) {
			for(int k = 0; k < kills[i]; k++) {
				p.getJugador("abc".substring(i, i+1)).aumentarKills();
			}
		}
		assertEquals(Arrays.asList("b", "c", "a"), p.getJugadoresKills().stream().map(j -> j.getJugador().getName()).collect(Collectors.toList()));
	}

	@Test
	public void huecosSeLlenanEnOrden() {
		Jugador j = new Jugador(jugador("a"));
		Skill[] s = new Skill[4];
		for(int i = 0; i < 4; i++) {
			// Only the first three setSkill calls find a free skill slot.
			assertEquals(i < 3, j.tieneSkillDisponible());
			j.setSkill(s[i] = new Skill(1, 2, 3, 1, "S"+i));
		}
		for(int i = 0; i < 3; i++) {
			assertSame(s[i], j.getSkillEnSlot(i+1));
		}
		// The fourth skill, S3, is not stored once the three slots are full.
		assertFalse(j.tieneSkill("S3"));
		Pocion p4 = new Pocion(1, "individual_potion"), p5 = new Pocion(2, "team_potion");
		j.setItemDisponible(p4);
		j.setItemDisponible(p5);
		// Items go to slots 4 and 5 in the order they are given; after both, no slot is free.
		assertSame(p4, j.getItemDisponible(4));
		assertSame(p5, j.getItemDisponible(5));
		assertFalse(j.tieneSlotDisponible());
	}
}
