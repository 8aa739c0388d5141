// Stand-in for the Bukkit server API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit's version is Cancellable; this one is not.
 */
public class BlockPlaceEvent extends Event
{
	private final Block placed;
	private final ItemStack itemInHand;

	public BlockPlaceEvent(Block placed, ItemStack itemInHand)
	{
		this.placed = placed;
		this.itemInHand = itemInHand;
	}

	public Block getBlockPlaced()
	{
		return placed;
	}

	public ItemStack getItemInHand()
	{
		return itemInHand;
	}
}
