/*
 * Turns a smoker device into a power source that feeds its grid each action cycle, scaled by the
 * water around it. The constructor and periodic rescans measure nearby water through
 * Pump.calculateLiquidBlocks. action() then checks the blocks to the left and right of the facing
 * and multiplies base output by trapdoor efficiency, water fraction, a biome penalty and a
 * crowding loss from other tidal generators. Heavy world checks run only when a player is nearby;
 * otherwise cached fields are reused. Those same fields (lastPower, lastEff, lastTidalLoss,
 * isFlooded) feed updateUI's power readout.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.triggersUtility.TUItems;
import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Devices.Liquids.Pump;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.Guide.MainMenu;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineMain;
import com.MT.xxxtrigger50xxx.MinetorioListener;
import com.MT.xxxtrigger50xxx.Recipes.RecipeData;
import com.MT.xxxtrigger50xxx.Technology.TechTree;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Smoker;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.Openable;
import org.bukkit.block.data.Waterlogged;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;

public class TidalGenerator extends Device
{
	private static final long serialVersionUID = -3929409111254451315L;
	private transient BlockFace faceDir;
	/**
	 * Measured water count, used as the fraction waterSize/requiredWater to scale output, so 25 of
	 * 50 gives x0.5.
	 */
	private int waterSize = 0;
	private int lastPower = 0;
	/**
	 * Also serves as the search radius when counting nearby tidal generators in action().
	 */
	private static int requiredWater = 50;
	
	private transient Biome biome;
	
	public TidalGenerator(Location loc)
	{
		super(loc);
		this.setMaterial("SMOKER");
		this.deviceName = "Tidal Generator";
		this.setActionTimer(3);
		this.setOpenable(true);
		this.setGridRange(10);
		this.setStoreForm(false);
		this.setPowerGen(15);
		this.setUseUI(true);
		// Initial measurement, so output is scaled before the first rescan in action() runs.
		waterSize = Pump.calculateLiquidBlocks(loc, requiredWater, Material.WATER, 5);
	}
	
	public ArrayList<String> stackDescription()
	{
		ArrayList<String> lore = new ArrayList<>();
		lore.add("- Needs water on left and right side");
		lore.add("- Place iron trapdoors on the left and right");
		lore.add("- This increases power efficiency");
		lore.add("- Works best in oceans.");
		lore.add("- Works in rivers as well.");
		return lore;
	}
	
	public void updateUI()
	{
		ArrayList<String> lore = TUItems.basicLore(MineItems.whiteBold() + lastPower +"/" + getPowerGen());
		// When not flooded, action() returns early with lastPower set to zero, so the readout
		// shows x0.0.
		if(!isFlooded)
			lore.add(ChatColor.RED+" - Missing water on left or right side " + ChatColor.BOLD +"x0.0"+"\u26a1");
		
		if(waterSize < requiredWater)
			lore.add(ChatColor.YELLOW+" - Small water source " + ChatColor.BOLD +"x" + TUMaths.roundDouble(waterSize/(requiredWater*1.0),2)+"\u26a1");
		
		// lastEff is 0 until the first flooded action, then 0.34 with no trapdoor, 0.67 with one,
		// or about 1.0 with both.
		if(lastEff != 1.0)
			lore.add(ChatColor.YELLOW+" - Missing trapdoor " + ChatColor.BOLD +"x" + lastEff + "\u26a1");
		
		if(lastTidalLoss > 0)
		{
			double conv = 1.0-lastTidalLoss;
			lore.add(ChatColor.YELLOW+" - Tidal device crowding " + ChatColor.BOLD +"x" + TUMaths.roundDouble(conv,2) + "\u26a1");
		}
		
		// biome stays null until the first action() reads it; the labels here name the same 0.8
		// and 0.5 multipliers applied there.
		if(biome != null && (!biome.toString().contains("OCEAN") || biome.toString().contains("SHORE"))) 
		{
			if(biome.toString().contains("RIVER") || biome.toString().contains("SHORE"))
				lore.add(ChatColor.YELLOW+" - River Penalty " + ChatColor.BOLD +"x0.8"+"\u26a1");
			else
				lore.add(ChatColor.YELLOW+" - Still Water Penalty " + ChatColor.BOLD +"x0.5"+"\u26a1");
		}
				
		
		ItemStack powerStack = TUItems.createItem(Material.OBSERVER, MineItems.goldBold() +"Power Generation", lore);
		powerStack = TUItems.setModelData(powerStack, 9531);
    	//9531 power bar
    	
    	Inventory inv = this.getInventory();
    	// Slot 13 holds the readout and every other slot from 0 to 26 gets a gold pane.
    	inv.setItem(13, powerStack);
    	ItemStack gPane = MainMenu.createGoldPane();
    	for(int i=0;i<=26;i++)
    	{
    		if(i != 13)
    			inv.setItem(i, gPane);
    	}
	}
	
	/**
	 * Recomputed only while a player is near; otherwise the last result is kept.
	 */
	private transient boolean isFlooded = false;
	private double lastEff = 0;
	private double lastTidalLoss = 0;
	private int lastTidalCount = 0;
	/**
	 * Counts down player-near actions until the next water rescan.
	 */
	private int rescan = 0;
	
	public void action()
	{
		
		if(this.getGrid() != null)
		{
			Block block = this.getLocation().getBlock();
			this.setProducingPower(false);
			// faceDir and biome are transient, so they are null after deserialization and are read
			// again from the block on the next action.
			if(this.faceDir == null)
			{
				Smoker smoker = (Smoker) block.getState();
				Directional directionalData = (Directional) smoker.getBlockData();
				this.faceDir = directionalData.getFacing();
				this.biome = block.getBiome();
			}
			boolean isPlayerNear = TUMaths.isPlayerNearby(block.getLocation(),MineMain.distantDistance);
			// Left and right are the facing rotated by 90 and 270 degrees.
			final Block leftBlock = block.getRelative(TUMaths.rotateBlockFace(faceDir, 90));
			final Block rightBlock = block.getRelative(TUMaths.rotateBlockFace(faceDir, 270));
			if(isPlayerNear)
			{
				isFlooded = isBlockWaterlogged(leftBlock) && isBlockWaterlogged(rightBlock);
			}
			
			if(!isFlooded)
			{
				lastPower = 0;
				return;
			}
			
			// Base efficiency; each iron trapdoor at a side adds 0.33.
			double eff = 0.34;
			
			if(leftBlock.getType().equals(Material.IRON_TRAPDOOR))
			{
				eff += 0.33;
				if(isPlayerNear)
				{
					// Opens the trapdoor now and schedules it to close 30 ticks later on the
					// server thread.
					setTrapdoorState(leftBlock, true);
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(MineMain.getPlugin(), new Runnable() {
						@Override
						public void run()
						{
							setTrapdoorState(leftBlock,false);
						}
					},30L);
				}
				
			}
				
			
			
			if(rightBlock.getType().equals(Material.IRON_TRAPDOOR))
			{
				eff += 0.33;
				if(isPlayerNear)
				{
					setTrapdoorState(rightBlock, true);
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(MineMain.getPlugin(), new Runnable() {
						@Override
						public void run()
						{
							setTrapdoorState(rightBlock,false);
						}
					},30L);
				}
			}
				
			
			if(isPlayerNear)
			{
				// The minus one drops this generator, which lies inside its own search radius,
				// from the count.
				lastTidalCount = Device.getNearbyDevicesByType(this.getLocation(), requiredWater, "Tidal Generator").size()-1;
				rescan--;
				// Water is rescanned once every 30 player-near actions.
				if(rescan <= 0)
				{
					waterSize = Pump.calculateLiquidBlocks(this.getLocation(), requiredWater, Material.WATER, 5);
					rescan = 30;
				}
			}
			
			double tidalLoss = 0;
			if(lastTidalCount > 0)
			{
				// Each neighbour removes 25%, capped at 100%, so four or more neighbours bring
				// output to zero.
				tidalLoss = lastTidalCount*0.25;
				if(tidalLoss > 1) tidalLoss = 1;
			}
			lastTidalLoss = tidalLoss;
			
			lastEff = eff;
			// Each cast truncates: 15 x 0.67 = 10, x 40/50 = 8, river x0.8 = 6, one neighbour 6 -
			// 1.5 = 4.5 → 4.
			int powerGen = (int) (this.getPowerGen()*eff);
			powerGen = (int) (powerGen*(waterSize/(requiredWater*1.0)));
			
			// biome is non-null here because the lazy read above sets it on the first action.
			if(!biome.toString().contains("OCEAN"))
			{
				if(biome.toString().contains("RIVER") || biome.toString().contains("SHORE"))
				{
					powerGen = (int) (powerGen*0.8);
				}else {
					powerGen = (int) (powerGen*0.5);
				}
			}
			
			powerGen = (int) (powerGen-(powerGen*tidalLoss));
			lastPower = powerGen;
			this.getGrid().addPower(this, powerGen);
			this.setProducingPower(true);
		}
	}
	
	private static void setTrapdoorState(Block block, boolean open)
	{
	    // Non-trapdoor blocks are left untouched, so a close task that fires after the block
	    // changed does nothing.
	    if (block.getType() == Material.IRON_TRAPDOOR)
	    {
	        Openable openable = (Openable) block.getBlockData();
	        openable.setOpen(open);
	        block.setBlockData(openable);
	    }
	}
	
	public static boolean isBlockWaterlogged(Block block)
	{
		// A plain water block counts; otherwise the block must carry Waterlogged data that is set.
		if(block.getType().equals(Material.WATER))
			return true;
		
	    BlockData blockData = block.getBlockData();
	    if(blockData instanceof Waterlogged)
	    {
	    	Waterlogged w = (Waterlogged) blockData;
	        return w.isWaterlogged();
	    }
	    return false;
	}
	
	/**
	 * Registers the device class, its technology and its menu stack; the crafting recipe is built
	 * only when no RecipeData exists yet for the device stack.
	 */
	public static void addDevice()
	{
		MinetorioListener.deviceClasses.put("Tidal Generator", TidalGenerator.class);
		TechTree.addTechnology("Tidal Harvesting", TechTree.getScienceStacks(10,0,0,0,0,0,0),
				TechTree.createRequirementList(null, null, null)
		, "Harvest power from water using the unlocked device!"
		, TUItems.basicLore("Tidal Generator"));
		
		ItemMenu.registerDeviceStack("Tidal Generator", ItemMenu.Category.POWER, new TidalGenerator(null).getDeviceStack(), false);
		ItemStack stack = new TidalGenerator(null).getDeviceStack();
		RecipeData data = RecipeData.getRecipeData(stack);
		if(data == null)
		{
			data = new RecipeData();
			ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(),data.getFileName()),stack);
			recipe.shape("SCS","SCS","SSS");	
			recipe.setIngredient('S', Material.SMOOTH_STONE);
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Cable")));	
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setPremiumRecipe(true);
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName()));
		}
	}
}
