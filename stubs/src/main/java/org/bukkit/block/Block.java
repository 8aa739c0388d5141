// Stand-in for the Bukkit server API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.Openable;
import org.bukkit.block.data.Waterlogged;

public class Block
{
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private BlockData data = new Data();

	public Block(World world, int x, int y, int z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType()
	{
		return type;
	}

	public void setType(Material type)
	{
		this.type = type;
		// Only smokers and iron trapdoors get typed data; Bukkit gives many other materials their
		// own.
		data = type == Material.SMOKER ? new Facing() : type == Material.IRON_TRAPDOOR ? new Trapdoor() : new Data();
	}

	public Block getRelative(BlockFace face)
	{
		return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
	}

	public Location getLocation()
	{
		return new Location(world, x, y, z);
	}

	public BlockState getState()
	{
		return type == Material.SMOKER ? new Smoker(this) : new BlockState(this);
	}

	public BlockData getBlockData()
	{
		return data.clone();
	}

	public void setBlockData(BlockData data)
	{
		this.data = data.clone();
	}

	public Biome getBiome()
	{
		return world.getBiome(x, y, z);
	}

	private static class Data implements BlockData, Cloneable
	{
		@Override
		public BlockData clone()
		{
			try
			{
				return (BlockData) super.clone();
			}
			catch(CloneNotSupportedException e)
			{
				throw new AssertionError(e);
			}
		}
	}

	private static class Facing extends Data implements Directional
	{
		/**
		 * Always NORTH; Bukkit stores and sets each block's facing.
		 */
		public BlockFace getFacing()
		{
			return BlockFace.NORTH;
		}
	}

	private static class Trapdoor extends Facing implements Openable, Waterlogged
	{
		private boolean open, waterlogged;

		public boolean isOpen()
		{
			return open;
		}

		public void setOpen(boolean open)
		{
			this.open = open;
		}

		public boolean isWaterlogged()
		{
			return waterlogged;
		}

		public void setWaterlogged(boolean waterlogged)
		{
			this.waterlogged = waterlogged;
		}
	}
}
