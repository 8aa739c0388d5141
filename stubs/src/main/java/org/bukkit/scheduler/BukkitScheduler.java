// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long tick;

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
	{
		scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period)
	{
		// Rescheduling the same Runnable replaces its entry; Bukkit creates a separate task each
		// time.
		tasks.put(task, new long[] {tick + delay, period});
	}

	// Host side: runs the tasks that fall due in the next ticks.
	public void advance(int ticks)
	{
		for(int i = 0; i < ticks; i++)
		{
			tick++;
			for(Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet()))
			{
				long[] due = task.getValue();
				if(due[0] > tick)
					continue;
				if(due[1] > 0)
					due[0] += due[1];
				else
					tasks.remove(task.getKey());
				task.getKey().run();
			}
		}
	}
}
