// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;

public class Player
{
	private final Location location;
	private Inventory openInventory;

	public Player(Location location)
	{
		this.location = location;
	}

	public Location getLocation()
	{
		return location;
	}

	public void openInventory(Inventory inventory)
	{
		openInventory = inventory;
	}

	/**
	 * Bukkit gives an InventoryView, not an Inventory.
	 */
	public Inventory getOpenInventory()
	{
		return openInventory;
	}
}
