/*
 * Turns Bukkit events into device actions. A placed block whose held item's colour-stripped
 * display name is a key of deviceClasses is built reflectively from that class and placed; a
 * right-click on an openable device's block opens its inventory, refreshed first by updateUI when
 * the device uses a UI.
 */
package com.MT.xxxtrigger50xxx;

import com.MT.xxxtrigger50xxx.Devices.Device;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class MinetorioListener implements Listener
{
	public static HashMap<String, Class<? extends Device>> deviceClasses = new HashMap<>();
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) throws ReflectiveOperationException
	{
		String name = ChatColor.stripColor(event.getItemInHand().getItemMeta().getDisplayName());
		Class<? extends Device> deviceClass = deviceClasses.get(name);
		if(deviceClass != null)
			deviceClass.getConstructor(Location.class).newInstance(event.getBlockPlaced().getLocation()).place();
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		if(event.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;
		for(Device device : Device.getDevices())
			if(device.isOpenable() && device.getLocation().getBlock().equals(event.getClickedBlock()))
			{
				if(device.isUseUI())
					device.updateUI();
				event.getPlayer().openInventory(device.getInventory());
			}
	}
}
