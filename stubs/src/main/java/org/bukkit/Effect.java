// Stand-in for the Bukkit API.
package org.bukkit;

public enum Effect { INSTANT_SPELL, SMOKE, EXPLOSION_LARGE, MOBSPAWNER_FLAMES, FLAME, WITCH_MAGIC, LAVA_POP }
