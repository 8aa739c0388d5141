/*
 * Plug-in entry: onEnable keeps the instance for getPlugin, registers both generators and the
 * listener, then starts a repeating task that counts seconds and drives each registered device.
 */
package com.MT.xxxtrigger50xxx;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Devices.Generators.TidalGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.WindTurbine;

import org.bukkit.plugin.java.JavaPlugin;

public class MineMain extends JavaPlugin
{
	public static int distantDistance = 64;
	private static MineMain plugin;
	private long seconds = 0;
	
	public static MineMain getPlugin()
	{
		return plugin;
	}
	
	@Override
	public void onEnable()
	{
		plugin = this;
		WindTurbine.addDevice();
		TidalGenerator.addDevice();
		getServer().getPluginManager().registerEvents(new MinetorioListener(), this);
		// Each second; a device acts every actionTimer seconds.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, () ->
		{
			seconds++;
			for(Device device : Device.getDevices())
				if(seconds % device.getActionTimer() == 0)
					device.action();
		}, 20L, 20L);
	}
}
