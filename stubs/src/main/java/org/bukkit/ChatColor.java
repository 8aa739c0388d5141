// Stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor
{
	RED('c'), YELLOW('e'), WHITE('f'), GOLD('6'), BOLD('l');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}

	/**
	 * Null throws; Bukkit returns null.
	 */
	public static String stripColor(String input)
	{
		return input.replaceAll("\u00a7.", "");
	}
}
