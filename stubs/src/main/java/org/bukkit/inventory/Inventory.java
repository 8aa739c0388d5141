// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

public class Inventory
{
	private final ItemStack[] items;

	/**
	 * Any size is accepted here, whereas Bukkit's createInventory rejects sizes that are not a
	 * multiple of 9.
	 */
	public Inventory(int size)
	{
		items = new ItemStack[size];
	}

	public void setItem(int index, ItemStack item)
	{
		items[index] = item;
	}

	public ItemStack getItem(int index)
	{
		return items[index];
	}
}
