/*
 * Records each recipe in a static list as it is constructed and finds one for an item by matching
 * the item's colour-stripped display name to recipeID, first in creation order, or null when none
 * matches.
 */
package com.MT.xxxtrigger50xxx.Recipes;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class RecipeData
{
	private static final ArrayList<RecipeData> recipes = new ArrayList<>();
	/**
	 * Runs before the constructor adds this object, so the first recipe is recipe0 and the third
	 * recipe2.
	 */
	private final String fileName = "recipe" + recipes.size();
	private ShapedRecipe recipe;
	private String craftingDevice;
	private boolean premiumRecipe;
	private String recipeID;
	
	public RecipeData()
	{
		recipes.add(this);
	}
	
	public static RecipeData getRecipeData(ItemStack stack)
	{
		String id = ChatColor.stripColor(stack.getItemMeta().getDisplayName());
		for(RecipeData data : recipes)
			if(id.equals(data.recipeID))
				return data;
		return null;
	}
	
	public String getFileName()
	{
		return fileName;
	}
	
	public ShapedRecipe getRecipe()
	{
		return recipe;
	}
	
	public void setRecipe(ShapedRecipe recipe)
	{
		this.recipe = recipe;
	}
	
	public void setCraftingDevice(String craftingDevice)
	{
		this.craftingDevice = craftingDevice;
	}
	
	public void setPremiumRecipe(boolean premiumRecipe)
	{
		this.premiumRecipe = premiumRecipe;
	}
	
	public void setRecipeID(String recipeID)
	{
		this.recipeID = recipeID;
	}
}
