package com.MT.xxxtrigger50xxx.Devices.Liquids;

import com.MT.xxxtrigger50xxx.Devices.Generators.WindTurbine;

import org.bukkit.Location;
import org.bukkit.Material;

public class Pump
{
	/**
	 * Counts liquid face-connected to loc within range blocks on each axis, up to max.
	 */
	public static int calculateLiquidBlocks(Location loc, int max, Material liquid, int range)
	{
		if(loc == null)
			return 0;
		Location corner1 = loc.clone().add(-range, -range, -range);
		Location corner2 = loc.clone().add(range, range, range);
		return Math.min(max, WindTurbine.getAirBlocks(liquid, loc, corner1, corner2));
	}
}
