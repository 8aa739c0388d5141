// Plays the server's part: loads the plug-in, places its generators, runs ticks and opens them.
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.data.Waterlogged;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ExampleServer
{
	public static void main(String[] args) throws Exception
	{
		World world = start(Biome.OCEAN);
		fill(world, Material.WATER, 10, 50, -10, 30, 62, 10);
		trapdoor(world.getBlockAt(21, 60, 0));
		Device turbine = place(world, stack("Wind Turbine"), 0, 120, 0);
		Device tidal = place(world, stack("Tidal Generator"), 20, 60, 0);
		Bukkit.getServer().getScheduler().advance(100);
		for(Device device : new Device[] {turbine, tidal})
		{
			System.out.println(device.getClass().getSimpleName() + ": grid power " + device.getGrid().getPower());
			for(String line : lore(device))
				System.out.println("  " + line);
		}
	}

	public static World start(Biome biome) throws Exception
	{
		Bukkit.setServer(new Server());
		World world = new World(biome);
		world.getPlayers().add(new Player(new Location(world, 10, 90, 0)));
		String yml = new String(ExampleServer.class.getResourceAsStream("/plugin.yml").readAllBytes());
		String main = yml.replaceAll("(?s).*main: *(\\S+).*", "$1");
		((JavaPlugin) Class.forName(main).getConstructor().newInstance()).onEnable();
		return world;
	}

	public static void fill(World world, Material material, int x1, int y1, int z1, int x2, int y2, int z2)
	{
		for(int x = x1; x <= x2; x++)
			for(int y = y1; y <= y2; y++)
				for(int z = z1; z <= z2; z++)
					world.getBlockAt(x, y, z).setType(material);
	}

	public static void trapdoor(Block block)
	{
		block.setType(Material.IRON_TRAPDOOR);
		Waterlogged data = (Waterlogged) block.getBlockData();
		data.setWaterlogged(true);
		block.setBlockData(data);
	}

	public static ItemStack stack(String name)
	{
		return ItemMenu.deviceStacks.get(ItemMenu.Category.POWER).get(name);
	}

	// Gives the device that the plug-in made at the placed block, if any.
	public static Device place(World world, ItemStack hand, int x, int y, int z)
	{
		Block block = world.getBlockAt(x, y, z);
		block.setType(hand.getType());
		Bukkit.getServer().getPluginManager().callEvent(new BlockPlaceEvent(block, hand));
		// == works because World keeps one Block per position; Bukkit's getBlockAt returns new
		// objects, matched with equals.
		for(Device device : Device.getDevices())
			if(device.getLocation().getBlock() == block)
				return device;
		return null;
	}

	// The power lines that a player sees on opening the device, without colours.
	public static List<String> lore(Device device)
	{
		return open(device).getItem(13).getItemMeta().getLore().stream().map(ChatColor::stripColor).toList();
	}

	public static Inventory open(Device device)
	{
		Player player = device.getLocation().getWorld().getPlayers().get(0);
		Bukkit.getServer().getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, device.getLocation().getBlock()));
		return player.getOpenInventory();
	}
}
