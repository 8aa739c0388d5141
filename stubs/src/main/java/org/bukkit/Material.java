// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material
{
	AIR, WATER, STONE, PAPER, SMOKER, OBSERVER, SMOOTH_STONE, IRON_BARS, IRON_TRAPDOOR, YELLOW_STAINED_GLASS_PANE
}
