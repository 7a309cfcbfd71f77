/*
 * Match states; each phase task in CooldownManager cancels once its state ends.
 */
package rvp.ajneb97.juego;

public enum Estado {
	DESACTIVADA,
	ESPERANDO,
	COMENZANDO,
	JUGANDO_FASE1,
	JUGANDO_FASE2,
	TERMINANDO
}
