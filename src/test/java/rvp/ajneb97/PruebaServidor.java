package rvp.ajneb97;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_12_R1.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import rvp.ajneb97.juego.Partida;

/**
 * Starts the stand-in server with the plug-in from target/classes, as a server owner would, and
 * drives it through console lines.
 */
public abstract class PruebaServidor {

	@TempDir
	protected File carpeta;
	protected CraftServer server;
	protected RabbitsVSPenguins plugin;

	@BeforeEach
	public void iniciar() throws Exception {
		arrancar();
	}

	@AfterEach
	public void detener() {
		server.detener();
	}

	protected void arrancar() throws Exception {
		server = new CraftServer(carpeta);
		plugin = (RabbitsVSPenguins) server.cargarPlugin(new File("target/classes"));
	}

	protected void consola(String... lineas) {
		for(String linea : lineas) {
			server.consola(linea);
		}
	}

	protected CraftPlayer jugador(String nombre) {
		return server.getJugador(nombre);
	}

	protected CraftPlayer admin(String nombre) {
		CraftPlayer player = jugador(nombre);
		player.setOp(true);
		return player;
	}

	/** Whether the player received a message holding the text, colours stripped. */
	protected boolean recibio(String nombre, String texto) {
		for(String mensaje : jugador(nombre).getMensajes()) {
			if(ChatColor.stripColor(mensaje).contains(texto)) {
				return true;
			}
		}
		return false;
	}

	protected String m(String clave, String arena) {
		return ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Messages."+clave).replace("%arena%", arena)));
	}

	// The player's last message is the prefixed one of clave; %arena% is the line's last word
	protected void responde(String quien, String linea, String clave) {
		consola(quien+": "+linea);
		List<String> r = jugador(quien).getMensajes();
		assertEquals(m("prefix", "")+m(clave, linea.substring(linea.lastIndexOf(' ')+1)), ChatColor.stripColor(r.get(r.size()-1)), linea);
	}

	/** An enabled arena made with the chat wizard: lobby, both spawns and corners, min 2, max 4. */
	protected Partida crearArena(String nombre) {
		admin("admin");
		consola("admin goto 0 64 0", "admin: /rvp setmainlobby", "admin: /rvp create "+nombre,
				"admin goto 10 64 10", "admin: ready", "admin goto 20 64 20", "admin: ready",
				"admin goto 15 64 15", "admin: ready", "admin goto 25 64 25", "admin: ready",
				"admin goto 50 64 50", "admin: ready", "admin goto 45 64 45", "admin: ready",
				"admin goto 55 64 55", "admin: ready", "admin: 2", "admin: 4", "admin: /rvp enable "+nombre);
		return plugin.getPartida(nombre);
	}

	/** Two players join the arena and the countdown runs into phase 1. */
	protected Partida iniciarPartida() {
		Partida partida = crearArena("a1");
		consola("ana: /rvp join a1", "beto: /rvp join a1", "tick 400");
		return partida;
	}
}
