// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey
{
	public NamespacedKey(Plugin plugin, String key)
	{
		if(!key.matches("[a-z0-9/._-]+"))
			throw new IllegalArgumentException("Invalid key: " + key);
	}
}
