// Stand-in for the Bukkit API.
package org.bukkit.permissions;

public class Permission {
	private final String name;
	private final PermissionDefault def;

	public Permission(String name) { this(name, null); }
	public Permission(String name, PermissionDefault d) { this.name = name; def = d == null ? PermissionDefault.OP : d; }
	public String getName() { return name; }
	public PermissionDefault getDefault() { return def; }
}
