// Stand-in for the Bukkit server API.
package org.bukkit.block;

public enum Biome
{
	OCEAN, STONY_SHORE, PLAINS
}
