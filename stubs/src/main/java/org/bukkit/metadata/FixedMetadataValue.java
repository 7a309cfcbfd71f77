// Stand-in for the Bukkit API.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	private final Plugin owner;
	private final Object value;

	public FixedMetadataValue(Plugin owningPlugin, Object value) { owner = owningPlugin; this.value = value; }
	public Object value() { return value; }
	/**
	 * Non-numeric text throws NumberFormatException here, where Bukkit gives 0.
	 */
	public int asInt() { return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(asString()); }
	public String asString() { return value == null ? "" : value.toString(); }
	public Plugin getOwningPlugin() { return owner; }
}
