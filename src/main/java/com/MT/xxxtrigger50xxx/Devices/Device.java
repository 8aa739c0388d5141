/*
 * Base for placed machines: subclasses supply action, updateUI and stackDescription, and the
 * setters hold settings read by place(), the crowding check and the item form. place() attaches
 * the device to a PowerGrid and records it in the static registry that MineMain's ticker and the
 * right-click listener walk, and the inventory is built on first request.
 */
package com.MT.xxxtrigger50xxx.Devices;

import com.MT.triggersUtility.TUItems;

import java.io.Serializable;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public abstract class Device implements Serializable, InventoryHolder
{
	private static final ArrayList<Device> devices = new ArrayList<>();
	protected String deviceName;
	protected int crowdingDistance;
	private Location location;
	private String material;
	private int actionTimer;
	private boolean openable;
	private int gridRange;
	private boolean storeForm;
	private int powerGen;
	private boolean useUI;
	private boolean deviceCrowding;
	private boolean producingPower;
	private PowerGrid grid;
	/**
	 * Skipped when the device is serialized and rebuilt by getInventory on the next request.
	 */
	private transient Inventory inventory;
	
	public Device(Location loc)
	{
		this.location = loc;
	}
	
	public abstract void action();
	
	public abstract void updateUI();
	
	public abstract ArrayList<String> stackDescription();
	
	public static ArrayList<Device> getDevices()
	{
		return devices;
	}
	
	// Joins the grid of a placed device within gridRange, else a new one.
	public void place()
	{
		// The search runs before this device joins the list, so it never finds itself; the
		// earliest placed device in range, of any name, lends its grid, and a second grid also in
		// range is left separate.
		ArrayList<Device> near = getNearbyDevicesByType(location, gridRange, null);
		grid = near.isEmpty() ? new PowerGrid() : near.get(0).grid;
		devices.add(this);
	}
	
	// A null name takes devices of any name.
	public static ArrayList<Device> getNearbyDevicesByType(Location loc, int distance, String name)
	{
		ArrayList<Device> near = new ArrayList<>();
		for(Device device : devices)
			if((name == null || device.deviceName.equals(name)) && device.location.getWorld() == loc.getWorld() && device.location.distance(loc) <= distance)
				near.add(device);
		return near;
	}
	
	public double getCrowdingEffeciency(double lossEach)
	{
		if(!deviceCrowding)
			return 1;
		// The count includes this device, hence the minus one; with lossEach 0.25 and one
		// same-named neighbour, 1 - 0.25 * 1 = 0.75, and five neighbours clamp it at 0.
		return Math.max(0, 1-lossEach*(getNearbyDevicesByType(location, crowdingDistance, deviceName).size()-1));
	}
	
	public ItemStack getDeviceStack()
	{
		// material is a Material constant name; valueOf throws IllegalArgumentException for any
		// other string.
		return TUItems.createItem(Material.valueOf(material), deviceName, stackDescription());
	}
	
	public Inventory getInventory()
	{
		if(inventory == null)
			inventory = Bukkit.createInventory(this, 27, deviceName);
		return inventory;
	}
	
	public void setMaterial(String material)
	{
		this.material = material;
	}
	
	public void setActionTimer(int actionTimer)
	{
		this.actionTimer = actionTimer;
	}
	
	public int getActionTimer()
	{
		return actionTimer;
	}
	
	public void setOpenable(boolean openable)
	{
		this.openable = openable;
	}
	
	public boolean isOpenable()
	{
		return openable;
	}
	
	public void setGridRange(int gridRange)
	{
		this.gridRange = gridRange;
	}
	
	public void setStoreForm(boolean storeForm)
	{
		this.storeForm = storeForm;
	}
	
	public void setPowerGen(int powerGen)
	{
		this.powerGen = powerGen;
	}
	
	public int getPowerGen()
	{
		return powerGen;
	}
	
	public void setUseUI(boolean useUI)
	{
		this.useUI = useUI;
	}
	
	public boolean isUseUI()
	{
		return useUI;
	}
	
	public void setDeviceCrowding(boolean deviceCrowding)
	{
		this.deviceCrowding = deviceCrowding;
	}
	
	public void setProducingPower(boolean producingPower)
	{
		this.producingPower = producingPower;
	}
	
	public Location getLocation()
	{
		return location;
	}
	
	public PowerGrid getGrid()
	{
		return grid;
	}
}
