// Stand-in for the Bukkit API.
package org.bukkit.permissions;

public enum PermissionDefault {
	TRUE, FALSE, OP, NOT_OP;

	public boolean getValue(boolean op) { return this == TRUE || this == OP && op || this == NOT_OP && !op; }
	/**
	 * Unlike Bukkit, aliases such as admin give null.
	 */
	public static PermissionDefault getByName(String n) {
		switch (String.valueOf(n).toLowerCase().replaceAll("[^a-z!]", "")) {
		case "true": return TRUE;
		case "false": return FALSE;
		case "op": return OP;
		case "notop": case "!op": return NOT_OP;
		default: return null;
		}
	}
}
