// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Lacks the getChar, getByChar and isColor methods of Bukkit's ChatColor.
 */
public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
	DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
	MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char c) { code = c; }
	@Override public String toString() { return COLOR_CHAR + "" + code; }
	public static String stripColor(String s) { return s == null ? null : net.md_5.bungee.api.ChatColor.stripColor(s); }
	public static String translateAlternateColorCodes(char alt, String s) { return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(alt, s); }
}
