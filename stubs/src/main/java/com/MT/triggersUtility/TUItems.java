// Replaces the TriggersUtility library (not served).
package com.MT.triggersUtility;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TUItems
{
	public static ArrayList<String> basicLore(String line)
	{
		ArrayList<String> lore = new ArrayList<>();
		lore.add(line);
		return lore;
	}

	public static ItemStack createItem(Material material, String name, ArrayList<String> lore)
	{
		ItemStack stack = new ItemStack(material);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		stack.setItemMeta(meta);
		return stack;
	}

	public static ItemStack setModelData(ItemStack stack, int data)
	{
		ItemMeta meta = stack.getItemMeta();
		meta.setCustomModelData(data);
		stack.setItemMeta(meta);
		return stack;
	}
}
