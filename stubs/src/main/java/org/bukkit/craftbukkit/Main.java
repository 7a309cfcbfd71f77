// Stand-in server start (no registry serves CraftBukkit): loads ./plugins/*.jar, then runs console lines from stdin.
package org.bukkit.craftbukkit;

import java.io.*;
import java.util.Arrays;
import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

public class Main {
	/**
	 * Ignores args, unlike CraftBukkit's Main, which parses them as server options.
	 */
	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		CraftServer s = new CraftServer(new File("."));
		System.out.println("Stand-in server " + Bukkit.getVersion());
		File[] jars = new File("plugins").listFiles((d, n) -> n.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File j : jars) try { s.cargarPlugin(j); } catch (Exception e) { e.printStackTrace(); }
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String l; (l = in.readLine()) != null && !l.trim().equals("stop");) try { s.consola(l); } catch (RuntimeException e) { e.printStackTrace(); }
		s.detener();
	}
}
