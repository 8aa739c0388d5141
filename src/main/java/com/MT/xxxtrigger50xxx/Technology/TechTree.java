/*
 * Holds technologies by name, each a record of cost stacks, prerequisite names, description and
 * unlocks; adding a name again replaces it. The helpers build the cost list as numbered science
 * packs and the prerequisite list with nulls dropped.
 */
package com.MT.xxxtrigger50xxx.Technology;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TechTree
{
	public record Technology(ArrayList<ItemStack> cost, ArrayList<String> requirements, String description, ArrayList<String> unlocks)
	{
	}
	
	public static final HashMap<String, Technology> technologies = new HashMap<>();
	
	public static void addTechnology(String name, ArrayList<ItemStack> cost, ArrayList<String> requirements, String description, ArrayList<String> unlocks)
	{
		technologies.put(name, new Technology(cost, requirements, description, unlocks));
	}
	
	public static ArrayList<ItemStack> getScienceStacks(int... counts)
	{
		ArrayList<ItemStack> stacks = new ArrayList<>();
		for(int i = 0; i < counts.length; i++)
			if(counts[i] > 0)
			{
				ItemStack pack = new ItemStack(Material.PAPER, counts[i]);
				ItemMeta meta = pack.getItemMeta();
				meta.setDisplayName("Science Pack " + (i + 1));
				pack.setItemMeta(meta);
				stacks.add(pack);
			}
		return stacks;
	}
	
	public static ArrayList<String> createRequirementList(String... names)
	{
		ArrayList<String> list = new ArrayList<>();
		for(String name : names)
			if(name != null)
				list.add(name);
		return list;
	}
}
