// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe
{
	private String[] rows;
	private final Map<Character, Object> ingredients = new HashMap<>();

	/**
	 * Key and result are ignored here; Bukkit stores both.
	 */
	public ShapedRecipe(NamespacedKey key, ItemStack result)
	{
	}

	public void shape(String... shape)
	{
		rows = shape;
	}

	public void setIngredient(char key, Material ingredient)
	{
		ingredients.put(key, ingredient);
	}

	public void setIngredient(char key, RecipeChoice ingredient)
	{
		ingredients.put(key, ingredient);
	}

	public String[] getShape()
	{
		return rows.clone();
	}
}
