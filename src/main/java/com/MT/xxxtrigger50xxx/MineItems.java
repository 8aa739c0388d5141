/*
 * Gives bold white and bold gold colour prefixes, joined through an empty string so the two codes
 * concatenate as text, and paper component items with a given name.
 */
package com.MT.xxxtrigger50xxx;

import com.MT.triggersUtility.TUItems;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MineItems
{
	public static String whiteBold()
	{
		return ChatColor.WHITE + "" + ChatColor.BOLD;
	}
	
	public static String goldBold()
	{
		return ChatColor.GOLD + "" + ChatColor.BOLD;
	}
	
	public static ItemStack getIndustrialComponent(String name)
	{
		return TUItems.createItem(Material.PAPER, name, new ArrayList<>());
	}
}
