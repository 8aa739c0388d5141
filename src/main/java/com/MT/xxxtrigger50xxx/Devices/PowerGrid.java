/*
 * Totals the latest output each device reported; addPower overwrites a device's earlier value, so
 * repeated ticks don't pile up.
 */
package com.MT.xxxtrigger50xxx.Devices;

import java.util.HashMap;

public class PowerGrid
{
	private final HashMap<Device, Integer> outputs = new HashMap<>();
	
	public void addPower(Device device, int power)
	{
		outputs.put(device, power);
	}
	
	public int getPower()
	{
		return outputs.values().stream().mapToInt(Integer::intValue).sum();
	}
}
