/*
 * Keeps each registered device's item stack by guide category, making a category's map on first
 * use; a name registered again replaces its stack.
 */
package com.MT.xxxtrigger50xxx.Guide;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;

public class ItemMenu
{
	public enum Category
	{
		POWER
	}
	
	public static final HashMap<Category, HashMap<String, ItemStack>> deviceStacks = new HashMap<>();
	
	public static void registerDeviceStack(String name, Category category, ItemStack stack, boolean option)
	{
		deviceStacks.computeIfAbsent(category, key -> new HashMap<>()).put(name, stack);
	}
}
