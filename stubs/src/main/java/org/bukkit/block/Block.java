// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.*;

public interface Block {
	Material getType();
	Location getLocation();
}
