/*
 * Runs both generators end to end through ExampleServer: each test clears the device registry,
 * starts a fresh world of a chosen biome, places generator stacks, advances the scheduler by ticks
 * and reads the power lines from the opened device. The assertions pin exact power figures and
 * penalty lines, so changing a generator's numbers shows up here.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Devices.Generators.TidalGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.WindTurbine;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;
import com.MT.xxxtrigger50xxx.Recipes.RecipeData;
import com.MT.xxxtrigger50xxx.Technology.TechTree;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.data.Openable;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class GeneratorsTest extends ExampleServer
{
	static World begin(Biome biome) throws Exception
	{
		Device.getDevices().clear();
		return start(biome);
	}

	static void tick(int ticks)
	{
		// MineMain's task runs every 20 ticks, first at tick 20, so 20 ticks make one of its
		// seconds.
		Bukkit.getServer().getScheduler().advance(ticks);
	}

	static Device turbine(World world, int x, int y)
	{
		return place(world, stack("Wind Turbine"), x, y, 0);
	}

	// Faces north in a layer of water at Y 60, so its left is x + 1 and its right x - 1.
	static Device tidal(World world, int x, int reach, int trapdoors)
	{
		fill(world, Material.WATER, x - reach, 60, -reach, x + reach, 60, reach);
		for(int i = 0; i < trapdoors; i++)
			trapdoor(world.getBlockAt(x + 1 - 2 * i, 60, 0));
		return place(world, stack("Tidal Generator"), x, 60, 0);
	}

	@Test
	void startRegistersBothGenerators() throws Exception
	{
		begin(Biome.OCEAN);
		List<String> names = List.of("Wind Turbine", "Tidal Generator");
		assertTrue(MinetorioListener.deviceClasses.keySet().containsAll(names));
		assertTrue(ItemMenu.deviceStacks.get(ItemMenu.Category.POWER).keySet().containsAll(names));
		assertTrue(TechTree.technologies.keySet().containsAll(List.of("Wind Harvesting", "Tidal Harvesting")));
		assertArrayEquals(new String[] {"ICI", "ICI", "SSS"}, RecipeData.getRecipeData(stack(names.get(0))).getRecipe().getShape());
		assertArrayEquals(new String[] {"SCS", "SCS", "SSS"}, RecipeData.getRecipeData(stack(names.get(1))).getRecipe().getShape());
		WindTurbine.addDevice();
		// However often the plug-in started, two recipes are kept.
		assertEquals("recipe2", new RecipeData().getFileName());
	}

	@Test
	void placingADeviceStackMakesTheDeviceOnAGrid() throws Exception
	{
		World world = begin(Biome.OCEAN);
		Device turbine = turbine(world, 0, 120);
		assertInstanceOf(WindTurbine.class, turbine);
		// Ten blocks apart share a grid and eleven apart do not, which holds the turbine's grid
		// range at 10.
		assertSame(turbine.getGrid(), turbine(world, 10, 120).getGrid());
		assertNotSame(turbine.getGrid(), turbine(world, -11, 120).getGrid());
		assertNull(place(world, new ItemStack(Material.SMOKER), 0, 100, 0));
	}

	@Test
	void windTurbineInOpenAirPowersItsGrid() throws Exception
	{
		Device turbine = turbine(begin(Biome.PLAINS), 0, 112);
		tick(40);
		assertEquals(23, turbine.getGrid().getPower());
	}

	@Test
	void tidalGeneratorPowersItsGridAndWorksItsTrapdoors() throws Exception
	{
		World world = begin(Biome.OCEAN);
		Device tidal = tidal(world, 0, 5, 2);
		Block left = world.getBlockAt(1, 60, 0);
		// After 59 ticks the task has run at ticks 20 and 40; the next tick brings its third run,
		// after which the grid holds power.
		tick(59);
		assertEquals(0, tidal.getGrid().getPower());
		tick(1);
		assertEquals(15, tidal.getGrid().getPower());
		assertTrue(((Openable) left.getBlockData()).isOpen());
		// By tick 90 the task has run once more, at tick 80, and the left trapdoor has shut.
		tick(30);
		assertFalse(((Openable) left.getBlockData()).isOpen());
	}

	@Test
	void openingShowsPowerAndPenaltiesAmongGoldPanes() throws Exception
	{
		Device turbine = turbine(begin(Biome.PLAINS), 0, 72);
		tick(20);
		assertEquals(List.of("13/10", " - Low placement x0.6\u26a1"), lore(turbine));
		// lore reads slot 13; slot 26, the last of 27, holds a gold filler pane.
		assertEquals(Material.YELLOW_STAINED_GLASS_PANE, turbine.getInventory().getItem(26).getType());
	}

	@Test
	void windTurbineObstructionAndCrowding() throws Exception
	{
		World world = begin(Biome.PLAINS);
		// Stone over the top layers of the box: five layers leave 725 air, four leave 846.
		fill(world, Material.STONE, -5, 123, -5, 5, 127, 5);
		fill(world, Material.STONE, 95, 124, -5, 105, 127, 5);
		Device obstructed = turbine(world, 0, 120);
		Device obscured = turbine(world, 100, 120);
		Device crowded = turbine(world, 200, 120);
		// The turbines at 0, 100 and 200 stand 100 apart and show no crowding line; only the pair
		// 20 apart at 200 and 220 crowd each other.
		turbine(world, 220, 120);
		tick(20);
		assertEquals(List.of("0/10", " - Too obstructed x0.0\u26a1"), lore(obstructed));
		assertEquals(List.of("3/10", " - Obscured area x0.38\u26a1"), lore(obscured));
		assertEquals(List.of("17/10", " - Wind turbine crowding x0.75\u26a1"), lore(crowded));
	}

	@Test
	void tidalGeneratorPenalties() throws Exception
	{
		World world = begin(Biome.OCEAN);
		Device dry = tidal(world, -40, 5, 0);
		world.getBlockAt(-41, 60, 0).setType(Material.STONE);
		Device crowded = tidal(world, 20, 5, 1);
		Device other = tidal(world, 60, 5, 2);
		tick(60);
		assertEquals(List.of("0/15", " - Missing water on left or right side x0.0\u26a1", " - Missing trapdoor x0.0\u26a1"), lore(dry));
		assertEquals(List.of("7/15", " - Missing trapdoor x0.67\u26a1", " - Tidal device crowding x0.75\u26a1"), lore(crowded));
		// Generators 40 apart (20 and 60) crowd each other, while the one at -40 lies 60 from the
		// nearest and shows none; removing the one at 20 frees the one at 60.
		Device.getDevices().remove(crowded);
		tick(60);
		assertEquals(List.of("15/15"), lore(other));
		// x 59 held the right trapdoor of the generator at 60 (60 + 1 - 2).
		world.getBlockAt(59, 60, 0).setType(Material.STONE);
		tick(60);
		assertEquals(List.of("0/15", " - Missing water on left or right side x0.0\u26a1"), lore(other));
		Device smallShore = tidal(begin(Biome.STONY_SHORE), 0, 2, 2);
		tick(60);
		assertEquals(List.of("4/15", " - Small water source x0.44\u26a1", " - River Penalty x0.8\u26a1"), lore(smallShore));
		Device still = tidal(begin(Biome.PLAINS), 0, 5, 2);
		tick(60);
		assertEquals(List.of("7/15", " - Still Water Penalty x0.5\u26a1"), lore(still));
	}

	@Test
	void connectedAirInTheBoxAndDryTrapdoors() throws Exception
	{
		World world = begin(Biome.OCEAN);
		fill(world, Material.STONE, -2, -2, -2, 2, 2, 2);
		fill(world, Material.AIR, -2, 0, 0, 2, 0, 0);
		world.getBlockAt(1, 1, 1).setType(Material.AIR);
		Location start = new Location(world, 0, 0, 0);
		// In the 3 by 3 by 3 box the connected air is the run at x -1, 0 and 1; (1, 1, 1) touches
		// it only at an edge, and x ±2 lie outside.
		assertEquals(2, WindTurbine.getAirBlocks(Material.AIR, start, start.clone().add(-1, -1, -1), start.clone().add(1, 1, 1)));
		Block block = world.getBlockAt(0, 10, 0);
		block.setType(Material.IRON_TRAPDOOR);
		// setType alone gives a trapdoor that is not waterlogged, unlike trapdoor(), which sets
		// the flag.
		assertFalse(TidalGenerator.isBlockWaterlogged(block));
	}
}
