// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

public interface RecipeChoice
{
	class ExactChoice implements RecipeChoice
	{
		private final ItemStack stack;

		public ExactChoice(ItemStack stack)
		{
			this.stack = stack;
		}
	}
}
