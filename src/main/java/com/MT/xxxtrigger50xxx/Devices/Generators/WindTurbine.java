/*
 * Turns a smoker device into a wind generator whose output each action is base power scaled by
 * surrounding open air, crowding and height. determineVolume flood-fills air from the turbine
 * inside an 11x11x11 box and stores the count. volumeMod turns that count into a multiplier.
 * action() refreshes the count every 600 player-near actions, multiplies in the crowding
 * efficiency from Device and a height factor, then pushes the result to the grid. updateUI shows
 * the cached figures.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.triggersUtility.TUItems;
import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.Guide.MainMenu;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineMain;
import com.MT.xxxtrigger50xxx.MinetorioListener;
import com.MT.xxxtrigger50xxx.Recipes.RecipeData;
import com.MT.xxxtrigger50xxx.Technology.TechTree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;

public class WindTurbine extends Device
{
	private static final long serialVersionUID = -3929409111254451315L;
	private int airSize = 0;
	private int lastPower = 0;
	/**
	 * Shared as device name, registry key and menu name.
	 */
	private static String classSpacedNamed = "Wind Turbine";
	
	public WindTurbine(Location loc)
	{
		super(loc);
		this.setMaterial("SMOKER");
		this.deviceName = classSpacedNamed;
		this.setActionTimer(1);
		this.setOpenable(true);
		this.setGridRange(10);
		this.setStoreForm(false);
		this.setPowerGen(10);
		this.setUseUI(true);
		this.setDeviceCrowding(true);
		this.crowdingDistance = 50;
		determineVolume(loc);
	}
	private boolean hasClearence = true;
	/**
	 * Of the 1331-block box, 1000 reachable air blocks give full output; the start block itself is
	 * never counted.
	 */
	private static int neededAirBlocks = 1000;
	private double clearenceMin = 0.75;
	
	private void determineVolume(Location loc)
	{
		if(loc == null)
			return;
		Location corner1 = loc.clone().add(-5,-3,-5);
		Location corner2 = loc.clone().add(5,7,5);
		airSize = getAirBlocks(Material.AIR,loc,corner1 ,corner2);
		// Clearance requires 750 air blocks, the point where volumeMod reaches zero.
		hasClearence = airSize >= neededAirBlocks*clearenceMin;
	}
	
	private double volumeMod()
	{
		// For example, 900 air gives base 0.9, missing 0.1 x 4 = 0.4, so the multiplier is 0.6;
		// 750 or less gives 0.
		double base = airSize/(neededAirBlocks*1.0);
		double missing = 1-base;
		missing = missing*4;
		// too little air yields no power rather than negative power
		return Math.max(0, 1-missing);
	}
	
	public ArrayList<String> stackDescription()
	{
		ArrayList<String> lore = new ArrayList<>();
		lore.add("- Needs to be in a open area to work best.");
		lore.add("- Place higher for optimal power.");
		lore.add("- Requires space from other wind turbines.");
		return lore;
	}
	
	public void updateUI()
	{
		ArrayList<String> lore = TUItems.basicLore(MineItems.whiteBold() + lastPower +"/" + getPowerGen());
		// "Too obstructed" matches volumeMod reaching zero, so the obscured line appears only
		// between 750 and 999 air blocks.
		if(!hasClearence)
			lore.add(ChatColor.RED+" - Too obstructed " + ChatColor.BOLD +"x0.0"+"\u26a1");
		else
			if(airSize < neededAirBlocks)
				lore.add(ChatColor.YELLOW+" - Obscured area " + ChatColor.BOLD +"x" + TUMaths.roundDouble(volumeMod(), 2)+"\u26a1");
		
		if(getCrowdingEffeciency(0.25) != 1)
			lore.add(ChatColor.YELLOW+" - Wind turbine crowding " + ChatColor.BOLD +"x" + TUMaths.roundDouble(getCrowdingEffeciency(0.25), 2) + "\u26a1");
		
		// lastHeightMod is 0 before the first action, so this line shows until then.
		if(lastHeightMod != 1)
			lore.add(ChatColor.YELLOW+" - Low placement " + ChatColor.BOLD +"x" + TUMaths.roundDouble(lastHeightMod, 2) + "\u26a1");
		
		
		
		ItemStack powerStack = TUItems.createItem(Material.OBSERVER, MineItems.goldBold() +"Power Generation", lore);
		powerStack = TUItems.setModelData(powerStack, 9531);
    	//9531 power bar
    	
    	Inventory inv = this.getInventory();
    	inv.setItem(13, powerStack);
    	ItemStack gPane = MainMenu.createGoldPane();
    	for(int i=0;i<=26;i++)
    	{
    		if(i != 13)
    			inv.setItem(i, gPane);
    	}
	}
	
	private int rescan = 0;
	private double lastHeightMod = 0;
	
	public void action()
	{
		if(this.getGrid() != null)
		{
			this.setProducingPower(false);
			boolean isPlayerNear = TUMaths.isPlayerNearby(this.getLocation(),MineMain.distantDistance);
			if(isPlayerNear)
			{
				rescan--;
				if(rescan <= 0)
				{
					determineVolume(this.getLocation());
					// After a rescan, the next one comes 600 player-near actions later.
					rescan = 600;
				}
			}
			
			int powerGen = this.getPowerGen();
			// Example: 10 x 0.6 = 6, no crowding keeps 6, height 0.7 gives (int) 4.2 = 4.
			powerGen = (int) (powerGen*volumeMod());
			powerGen = (int) (powerGen*this.getCrowdingEffeciency(0.25));
			
			
			// Y 62 gives 0.5, and each 10 blocks adds 0.1. After clamping, Y 112 or higher gives
			// 1.0, Y 12 or lower gives 0, and Y 82 gives 0.7.
			lastHeightMod = 0.5+((this.getLocation().getY()-62)/10)*0.1;
			if(lastHeightMod < 0) lastHeightMod = 0;
			if(lastHeightMod > 1) lastHeightMod = 1;
			
			powerGen = (int) (powerGen*lastHeightMod);
			
			
			lastPower = powerGen;
			this.getGrid().addPower(this, powerGen);
			this.setProducingPower(true);
		}
	}
	
	/**
	 * Breadth-first fill from start: a neighbour is counted and queued only if it is the target
	 * material, unvisited and inside the corner box.
	 */
	public static int getAirBlocks(Material targetMaterial, Location start, Location corner1, Location corner2)
	{
		int air = 0;
		World world = start.getWorld();
        // A null world yields zero, so volumeMod gives no power.
        if (world == null) return 0; // Ensure the world exists

        // Get the bounds of the area
        int minX = Math.min(corner1.getBlockX(), corner2.getBlockX());
        int maxX = Math.max(corner1.getBlockX(), corner2.getBlockX());
        int minY = Math.min(corner1.getBlockY(), corner2.getBlockY());
        int maxY = Math.max(corner1.getBlockY(), corner2.getBlockY());
        int minZ = Math.min(corner1.getBlockZ(), corner2.getBlockZ());
        int maxZ = Math.max(corner1.getBlockZ(), corner2.getBlockZ());
        
        // Initialize data structures
        Queue<Block> queue = new LinkedList<>();
        Set<Block> visited = new HashSet<>();

        // Start flood fill from the given block
        Block startBlock = start.getBlock();
        queue.add(startBlock);
        visited.add(startBlock);

        while (!queue.isEmpty()) {
            Block currentBlock = queue.poll();

            // Check all adjacent blocks (6 directions: up, down, left, right, front, back)
            for (BlockFace face : faces) {
                Block neighborBlock = currentBlock.getRelative(face);
                Location neighborLoc = neighborBlock.getLocation();
                
                if (neighborBlock.getType().equals(targetMaterial) && !visited.contains(neighborBlock)) 
                {
                	if (neighborLoc.getBlockX() < minX || neighborLoc.getBlockX() > maxX || neighborLoc.getBlockY() < minY ||
                			neighborLoc.getBlockY() > maxY || neighborLoc.getBlockZ() < minZ || neighborLoc.getBlockZ() > maxZ) 
                    {
                        // Out-of-box blocks are not marked visited; they are rechecked from other
                        // neighbours but always skipped.
                        continue;
                    }
                	air++;
                    queue.add(neighborBlock);
                    visited.add(neighborBlock);
                }
            }
        }
		return air;
	}
	/**
	 * Six face-adjacent directions used by the fill, so air touching only by edges or corners is
	 * not reached.
	 */
	private static ArrayList<BlockFace> faces = new ArrayList<>();
	static
	{
		faces.add(BlockFace.UP);
		faces.add(BlockFace.DOWN);
		
		faces.add(BlockFace.NORTH);
		faces.add(BlockFace.SOUTH);
		faces.add(BlockFace.WEST);
		faces.add(BlockFace.EAST);
	}
	
	/**
	 * Registers the device class, technology and menu stack; the iron-bar recipe is built only
	 * when no RecipeData exists yet for the stack.
	 */
	public static void addDevice()
	{
		MinetorioListener.deviceClasses.put(classSpacedNamed, WindTurbine.class);
		TechTree.addTechnology("Wind Harvesting", TechTree.getScienceStacks(10,0,0,0,0,0,0),
				TechTree.createRequirementList(null, null, null)
		, "Harvest power from wind using the unlocked device!"
		, TUItems.basicLore(classSpacedNamed));
		
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.POWER, new WindTurbine(null).getDeviceStack(), false);
		ItemStack stack = new WindTurbine(null).getDeviceStack();
		RecipeData data = RecipeData.getRecipeData(stack);
		if(data == null)
		{
			data = new RecipeData();
			ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(),data.getFileName()),stack);
			recipe.shape("ICI","ICI","SSS");	
			recipe.setIngredient('S', Material.SMOOTH_STONE);
			recipe.setIngredient('I', Material.IRON_BARS);
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Cable")));	
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setPremiumRecipe(true);
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName()));
		}
	}
}
