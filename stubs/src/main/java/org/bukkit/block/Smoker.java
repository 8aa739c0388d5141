// Stand-in for the Bukkit server API.
package org.bukkit.block;

public class Smoker extends BlockState
{
	public Smoker(Block block)
	{
		super(block);
	}
}
