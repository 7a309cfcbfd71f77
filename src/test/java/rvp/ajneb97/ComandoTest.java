/*
 * Drives the plug-in's /rvp commands through console lines and checks both the chat replies and
 * the YAML files written under plugins/RabbitsVSPenguins in the temporary folder. It covers reload
 * from the console, the default files copied on first start, and which commands need op. It also
 * covers the chat wizard that saves an arena, enabling, disabling and deleting, and joining a
 * saved arena after a restart.
 */
package rvp.ajneb97;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

import rvp.ajneb97.juego.Partida;

public class ComandoTest extends PruebaServidor {

	private File datos(String nombre) {
		// Points to a data file the plug-in writes inside the temporary folder.
		return new File(carpeta, "plugins/RabbitsVSPenguins/"+nombre);
	}

	@Test
	public void consolaRecarga() {
		consola("rvp reload");
		// The console must get prefix plus reloadConfig, compared with colours stripped.
		assertTrue(server.getMensajesConsola().stream().anyMatch(s -> ChatColor.stripColor(s).equals(m("prefix", "")+m("reloadConfig", ""))));
	}

	@Test
	public void arrancaConSusArchivosPorDefecto() throws Exception {
		List<String> nombres = new ArrayList<>(Arrays.asList("config.yml", "messages.yml", "arenas.yml", "players.yml", "signs.yml"));
		// Every file under target/classes/skills must be copied byte for byte, so a newly added
		// skill file is checked without changing this test.
		for(String s : new File("target/classes/skills").list()) {
			nombres.add("skills/"+s);
		}
		for(String n : nombres) {
			assertArrayEquals(Files.readAllBytes(new File("target/classes", n).toPath()), Files.readAllBytes(datos(n).toPath()), n);
		}
	}

	@Test
	public void ayudaYRecargaSoloParaOps() throws Exception {
		admin("op");
		// pepe's message count is taken first, so the later check proves that /rvp and /rvp reload
		// sent him no reply at all.
		int antes = jugador("pepe").getMensajes().size();
		String viejo = m("errorNotInGame", "");
		// The edit goes to messages.yml on disk only. Replies must keep the old text until /rvp
		// reload and use the new text after it.
		YamlConfiguration y = YamlConfiguration.loadConfiguration(datos("messages.yml"));
		y.set("Messages.errorNotInGame", "nuevo");
		y.save(datos("messages.yml"));
		consola("op: /rvp", "pepe: /rvp", "pepe: /rvp reload");
		assertTrue(recibio("op", "/rvp create <name>"));
		assertEquals(antes, jugador("pepe").getMensajes().size());
		responde("op", "/rvp leave", "errorNotInGame");
		assertTrue(recibio("op", viejo));
		responde("op", "/rvp reload", "reloadConfig");
		responde("op", "/rvp leave", "errorNotInGame");
		assertEquals("nuevo", m("errorNotInGame", ""));
	}

	@Test
	public void asistenteGuardaLaArena() {
		admin("op");
		responde("pepe", "/rvp create a1", "noPermissions");
		responde("op", "/rvp create a1", "errorCommandCreateLobby");
		consola("op goto 1 64 1");
		responde("op", "/rvp setmainlobby", "mainLobbySet");
		responde("op", "/rvp create", "errorCommandCreate");
		consola("op: /rvp create A1");
		// These are the keys the wizard asks for, in order. Step i is recorded while the player
		// stands at x=i, z=2i.
		String[] pasos = {"Lobby", "Team1.Spawn", "Team1.Boundary_1", "Team1.Boundary_2", "Team2.Spawn", "Team2.Boundary_1", "Team2.Boundary_2"};
		for(int i = 0; i < 7; i++) {
			// Each ready records the current spot: step 0 at 0 64 0, step 6 at 6 64 12.
			consola("op goto "+i+" 64 "+2*i, "op: ready");
		}
		// An odd player count is refused with errorEvenNumber. Then 2 and 4 are saved as
		// min_players and max_players.
		responde("op", "3", "errorEvenNumber");
		consola("op: 2", "op: 4");
		YamlConfiguration y = YamlConfiguration.loadConfiguration(datos("arenas.yml"));
		assertEquals("1.0", y.getString("MainLobby.x"));
		for(int i = 0; i < 7; i++) {
			assertEquals(i+".0", y.getString("Arenas.a1."+pasos[i]+".x"), pasos[i]);
			assertEquals(2*i+".0", y.getString("Arenas.a1."+pasos[i]+".z"), pasos[i]);
		}
		// A new arena is saved with enabled set to false.
		assertEquals(Arrays.asList("2", "4", "false"), Arrays.asList(y.getString("Arenas.a1.min_players"),
				y.getString("Arenas.a1.max_players"), y.getString("Arenas.a1.enabled")));
		responde("op", "/rvp create a1", "errorArenaAlreadyExists");
	}

	@Test
	public void activarDesactivarYBorrar() {
		Partida p = crearArena("a1");
		// crearArena leaves the arena already enabled.
		responde("admin", "/rvp enable a1", "errorArenaAlreadyEnabled");
		responde("admin", "/rvp disable a1", "arenaDisabled");
		assertFalse(p.estaActivada());
		assertEquals("false", YamlConfiguration.loadConfiguration(datos("arenas.yml")).getString("Arenas.a1.enabled"));
		responde("admin", "/rvp disable a1", "errorArenaAlreadyDisabled");
		responde("admin", "/rvp enable a1", "arenaEnabled");
		assertTrue(p.estaActivada());
		assertEquals("true", YamlConfiguration.loadConfiguration(datos("arenas.yml")).getString("Arenas.a1.enabled"));
		for(String c : new String[] {"enable", "disable", "delete"}) {
			responde("pepe", "/rvp "+c+" a1", "noPermissions");
			// Each command without an arena name answers with errorCommandDelete.
			responde("admin", "/rvp "+c, "errorCommandDelete");
		}
		responde("admin", "/rvp delete a1", "arenaDeleted");
		assertNull(plugin.getPartida("a1"));
		assertFalse(YamlConfiguration.loadConfiguration(datos("arenas.yml")).contains("Arenas.a1"));
		for(String c : new String[] {"enable", "disable", "delete"}) {
			responde("admin", "/rvp "+c+" a1", "errorArenaNotExists");
		}
	}

	@Test
	public void trasReiniciarSePuedeUnir() throws Exception {
		crearArena("a1");
		// The server restarts on the same folder, so the arena can only come back from arenas.yml.
		server.detener();
		arrancar();
		consola("ana: /rvp join a1");
		Partida p = plugin.getPartidaJugador("ana");
		assertEquals("a1", p.getNombre());
		assertEquals(Arrays.asList(2, 4), Arrays.asList(p.getCantidadMinimaJugadores(), p.getCantidadMaximaJugadores()));
		// Joining teleports the player to the arena lobby, which crearArena set at 10 64 10.
		assertEquals(new Vector(10, 64, 10), jugador("ana").getLocation().toVector());
	}
}
