// Replaces the TriggersUtility library (not served).
package com.MT.triggersUtility;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class TUMaths
{
	public static double roundDouble(double value, int places)
	{
		return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
	}

	public static boolean isPlayerNearby(Location loc, double distance)
	{
		for(Player player : loc.getWorld().getPlayers())
			if(player.getLocation().distance(loc) <= distance)
				return true;
		return false;
	}

	// NORTH, EAST, SOUTH and WEST come first in BlockFace, in clockwise order.
	public static BlockFace rotateBlockFace(BlockFace face, int degrees)
	{
		return BlockFace.values()[(face.ordinal() + degrees / 90) % 4];
	}
}
