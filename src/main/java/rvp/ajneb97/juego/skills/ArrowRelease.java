/*
 * Declares an empty public class with no fields or methods.
 */
package rvp.ajneb97.juego.skills;

public class ArrowRelease {
	
}
