// Stand-in for the Bukkit server API.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

public class BlockState
{
	private final BlockData data;

	public BlockState(Block block)
	{
		data = block.getBlockData();
	}

	public BlockData getBlockData()
	{
		return data;
	}
}
