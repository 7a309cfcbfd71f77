package rvp.ajneb97.juego.skills;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.juego.Jugador;
import rvp.ajneb97.juego.Skill;
import rvp.ajneb97.otros.Utilidades;

/**
 * The next cantidadEmpujes sword hits also push and burn the zombie and add the skill's damage.
 */
public class WarmTouchManager {

	public static void warmTouch(Skill skill,Player player,RabbitsVSPenguins plugin){
		WarmTouch warmTouch = (WarmTouch) skill;
		RunicGlyphManager.sonido("WarmTouch.yml",player,player.getLocation(),plugin);
		warmTouch.setEmpujesRestantes(warmTouch.getCantidadEmpujes());
	}
	
	// Llamado en cada golpe de espada: devuelve el daño extra, 0 sin empujes restantes
	public static int golpe(Jugador jugador,Entity zombie){
		WarmTouch warmTouch = (WarmTouch) jugador.getSkill("WarmTouch");
		if(warmTouch == null || warmTouch.getEmpujesRestantes() <= 0) {
			return 0;
		}
		warmTouch.setEmpujesRestantes(warmTouch.getEmpujesRestantes()-1);
		// Empuja lejos del jugador, como Incineration
		Vector v = zombie.getLocation().toVector().subtract(jugador.getJugador().getLocation().toVector());
		v.setY(v.getY()+0.35);
		zombie.setVelocity(v.multiply(0.5));
		zombie.setFireTicks(60);
		return Utilidades.getNumeroAleatorio(warmTouch.getMinDamage(),warmTouch.getMaxDamage());
	}
}
