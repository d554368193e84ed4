/*
 * Builds the table of tile kinds and gives their ids names. The constructor allocates a 256-slot
 * array and binds every alias to it. It then constructs exactly one Tile subclass for each id from
 * 1 to 92, most with a sheet position derived from the id and a colour; ConfiguredTile also takes
 * a step sound and three flags. Ids are plain int constants, several of them aliases of the same
 * number, so one tile can be reached by different names. Until the constructor runs, registry and
 * its aliases are null.
 */
package net.brarevel.fault.placement;

import org.newdawn.slick.Color;

/**
 * The tile table. Constructing it builds every tile, and each tile's constructor puts it into the
 * table at its id; 0 is empty. The table, the tile size and a few ids are read under more than one
 * name, each bound to the same value. GameImages must be loaded first, since tiles cut their
 * sprites from the terrain sheet.
 */
public class Tiles {
	/** Tile size in pixels. */
	public static final int tileSize = 32, SIZE = tileSize, TILE_SIZE = tileSize;
	
	/**
	 * Length 256 gives slots 0 to 255; the highest id built below is 92 (TRUNK), so 93 to 255 are
	 * unused.
	 */
	public static Tile[] registry;
	/**
	 * Bound in the constructor to the same array as registry, so a write through any of these
	 * names is seen through all five.
	 */
	public static Tile[] types, DEFINITIONS, tileTypes, tileSprites;
	
	/** Step sound names in GameSounds, indexed by Tile.stepSound. */
	public static final String[] stepSounds = { "dirt", "stone", "grass", "wood", "stone", "sand" };
	/** Tint of the background layer. */
	public static final Color DEFAULT_TINT = new Color(0.5f, 0.5f, 0.5f);
	
	public static final int STONE = 1;
	/**
	 * Lower-case twins such as stone, dirt and grass hold the same value as their upper-case
	 * names, so both spellings index the same slot.
	 */
	public static final int stone = STONE;
	public static final int DIRT = 2;
	public static final int dirt = DIRT;
	public static final int GRASS = 3;
	public static final int grass = GRASS;
	public static final int MOSS = 4;
	public static final int snowDirt = 5;
	public static final int snow = 6;
	public static final int crackedStone = 7;
	public static final int asphaltStone = 8;
	public static final int street = 9;
	public static final int streetEdge = 10;
	public static final int gray = 11;
	public static final int orange = 12;
	public static final int yellow = 13;
	public static final int rTile = 14;
	public static final int lTile = 15;
	public static final int dgray = 16;
	public static final int purple = 17;
	public static final int black = 18;
	public static final int white = 19;
	public static final int rw = 20;
	public static final int rg = 21;
	public static final int ig = 22;
	public static final int rwr = 23;
	public static final int wrw = 24;
	public static final int rr = 25;
	/**
	 * Ids 26 and 27, skipped here, belong to roof and roofOutline declared further down; every
	 * number from 1 to 92 is used by at least one constant.
	 */
	public static final int chronafoilFlooring = 28;
	public static final int chronafoil = 29;
	public static final int spawnpoint = 30;
	public static final int oreCoal = 31;
	public static final int oreSilver = 32;
	public static final int oreDiamond = 33;
	public static final int oreGold = 34;
	public static final int oreTitanium = 35;
	public static final int oreCobalt = 36;
	public static final int coatl = 37;
	public static final int oreAutonium = 38;
	public static final int oreGlassearth = 39;
	public static final int iron = 40;
	public static final int oxidizedCoatl = 43;
	public static final int chronafoilTowerWall = 49;
	public static final int chronafoilTowerTile1 = 50;
	public static final int chronafoilTowerTile2 = 51;
	public static final int chronafoilTowerDefault = 52;
	public static final int chronafoilTowerLoadingLight = 53;
	public static final int chronafoilTowerReactor = 54;
	public static final int chronafoilTowerRedLights = 55;
	public static final int chronafoilTowerGreenLights = 56;
	public static final int chronafoilTowerBlueLights = 57;
	public static final int chronafoilTowerComputer = 58;
	public static final int bloodiedChronafoilTowerWall = 59;
	public static final int bloodiedChronafoilTowerTile = 60;
	public static final int mainframeCrystal = 61;
	public static final int loadingScreenShard = 62;
	public static final int headlights = 64;
	public static final int nightSky = 65;

	public static final int roof = 26;
	public static final int roofOutline = 27;
	public static final int stoneSlabTop = 41;
	public static final int stoneSlabBottom = 42;
	/** Ladders stand on a support. */
	public static final int SUPPORT = stoneSlabBottom;
	/**
	 * chronafoilLadder and VINE_END are 44 and VINE is 45, the two LadderTile ids; they are not
	 * the VineTile ids 67 and 68.
	 */
	public static final int LADDER_TOP = 44;
	public static final int LADDER_BODY = 45;
	/** The ladder in the block picker, and the vines that climb up from moss, are ladders. */
	public static final int chronafoilLadder = LADDER_TOP, VINE_END = LADDER_TOP, VINE = LADDER_BODY;
	public static final int chronafoilSpike = 46;
	public static final int tanSpike = 47;
	public static final int redSpike = 48;
	public static final int synchronizedTile = 63;

	/** The ores and minerals of the world generator are those of the block picker. */
	public static final int topOre = oreCoal, shallowOre = oreSilver, midOre = oreGold, deepOre = oreTitanium, deepestOre = oreDiamond;
	/**
	 * Depth order among these aliases does not follow id order: deepestOre is diamond (33) while
	 * deepOre is titanium (35), and the minerals run 37, 36, 38, 39 from shallow to deepest, so
	 * sorting by id does not give depth.
	 */
	public static final int shallowMineral = coatl, midMineral = oreCobalt, deepMineral = oreAutonium, deepestMineral = oreGlassearth;
	/**
	 * Unlike the other ores and minerals it has no block-picker alias and keeps its own id.
	 */
	public static final int rareMineral = 66;

	public static final int VINE_TOP = 67;
	public static final int VINE_BODY = 68;
	/** Plant stems hang down like vines. */
	public static final int PLANT_TIP = VINE_TOP, PLANT_STEM = VINE_BODY;
	/** Pipe pieces: JOINT between two pipes, PIPE_END at the bottom. */
	public static final int JOINT = 69;
	public static final int PIPE_END = 70;
	public static final int JOINT_LEFT = 71;
	public static final int JOINT_RIGHT = 72;
	public static final int JOINT_CROSS = 73;
	public static final int JOINT_BOTH = 74;
	/**
	 * Surface plants 75 to 79 and roots 80 and 81 are all built as HangingTile.
	 */
	public static final int SURFACE_PLANT_A = 75;
	public static final int SURFACE_PLANT_B = 76;
	public static final int SURFACE_PLANT_C = 77;
	public static final int SURFACE_PLANT_D = 78;
	public static final int SURFACE_PLANT_E = 79;
	public static final int ROOT_PLANT_A = 80;
	public static final int ROOT_PLANT_B = 81;
	public static final int CRYSTAL_SMALL = 82;
	public static final int CRYSTAL_MEDIUM = 83;
	public static final int CRYSTAL_LARGE = 84;
	public static final int STALAGMITE_SMALL = 85;
	public static final int STALAGMITE_MEDIUM = 86;
	public static final int STALAGMITE_LARGE = 87;
	/**
	 * Mushrooms are built as ShelfTile, the class of Stone Slab Top, unlike the crystals and
	 * stalagmites before them.
	 */
	public static final int MUSHROOM_SMALL = 88;
	public static final int MUSHROOM_MEDIUM = 89;
	public static final int MUSHROOM_LARGE = 90;
	public static final int LEAVES = 91;
	public static final int TRUNK = 92;

	/** Menu backdrops. */
	public static int defaultTile = DIRT, currentTile = STONE;
	/** The tile whose sprite sparks use. */
	public static int selectedIndex = synchronizedTile;
	
	/**
	 * Engine.init builds this after GameImages. A second construction allocates a new array and
	 * rebinds all five names, while code that kept the earlier array keeps seeing the old tiles.
	 */
	public Tiles() {
		registry = new Tile[256];
		// One chained assignment makes registry and the four aliases a single object; pointing any
		// of them at another array later would split them.
		types = DEFINITIONS = tileTypes = tileSprites = registry;
		
		// Solid blocks; step sound 1 is stone.
		new FloorTile("Stone", STONE % 16, STONE / 16, "0x7f7f7f", STONE);
		// The two numbers after the name are id % 16 and id / 16, matching ConfiguredTile's sheetX
		// and sheetY: crackedStone 7 gives 7 and 0.
		new FloorTile("Cracked Stone", crackedStone % 16, crackedStone / 16, "0x6e6e6e", crackedStone);
		new FloorTile("Asphalt Stone", asphaltStone % 16, asphaltStone / 16, "0x3b3b3b", asphaltStone);
		new FloorTile("Street", street % 16, street / 16, "0x2e2e2e", street);
		new FloorTile("Street Edge", streetEdge % 16, streetEdge / 16, "0xb5b5b5", streetEdge);
		new FloorTile("Gray", gray % 16, gray / 16, "0x9a9a9a", gray);
		new FloorTile("Orange", orange % 16, orange / 16, "0xe8821e", orange);
		new FloorTile("Yellow", yellow % 16, yellow / 16, "0xf0d020", yellow);
		new FloorTile("Red Tile", rTile % 16, rTile / 16, "0xb02020", rTile);
		new FloorTile("Light Tile", lTile % 16, lTile / 16, "0xd8d0c0", lTile);
		new FloorTile("Dark Gray", dgray % 16, dgray / 16, "0x505050", dgray);
		new FloorTile("Purple", purple % 16, purple / 16, "0x7a2fa8", purple);
		new FloorTile("Black", black % 16, black / 16, "0x141414", black);
		new FloorTile("White", white % 16, white / 16, "0xf4f4f4", white);
		new FloorTile("Red White", rw % 16, rw / 16, "0xd88080", rw);
		new FloorTile("Red Gray", rg % 16, rg / 16, "0x905858", rg);
		new FloorTile("Iron Gray", ig % 16, ig / 16, "0x7c8088", ig);
		new FloorTile("Red White Red", rwr % 16, rwr / 16, "0xc04848", rwr);
		new FloorTile("White Red White", wrw % 16, wrw / 16, "0xe8b0b0", wrw);
		new FloorTile("Red Red", rr % 16, rr / 16, "0x901010", rr);
		new FloorTile("Chronafoil Flooring", chronafoilFlooring % 16, chronafoilFlooring / 16, "0x5d7d8f", chronafoilFlooring);
		new FloorTile("Chronafoil", chronafoil % 16, chronafoil / 16, "0x6f97ad", chronafoil);
		new FloorTile("Spawn Point", spawnpoint % 16, spawnpoint / 16, "0x30c060", spawnpoint);
		new FloorTile("Coal Ore", oreCoal % 16, oreCoal / 16, "0x2a2a2a", oreCoal);
		new FloorTile("Silver Ore", oreSilver % 16, oreSilver / 16, "0xc8c8d0", oreSilver);
		new FloorTile("Diamond Ore", oreDiamond % 16, oreDiamond / 16, "0x60e0e8", oreDiamond);
		new FloorTile("Gold Ore", oreGold % 16, oreGold / 16, "0xe0b830", oreGold);
		new FloorTile("Titanium Ore", oreTitanium % 16, oreTitanium / 16, "0x8890a8", oreTitanium);
		new FloorTile("Cobalt Ore", oreCobalt % 16, oreCobalt / 16, "0x2850b8", oreCobalt);
		new FloorTile("Coatl", coatl % 16, coatl / 16, "0x3aa070", coatl);
		new FloorTile("Autonium Ore", oreAutonium % 16, oreAutonium / 16, "0xc85020", oreAutonium);
		new FloorTile("Glassearth Ore", oreGlassearth % 16, oreGlassearth / 16, "0xa0d8c0", oreGlassearth);
		new FloorTile("Iron", iron % 16, iron / 16, "0xa8a8a8", iron);
		new FloorTile("Oxidized Coatl", oxidizedCoatl % 16, oxidizedCoatl / 16, "0x5a8a70", oxidizedCoatl);
		// chronafoilTowerWall 49 gives 49 % 16 = 1 and 49 / 16 = 3, so ids 48 to 63 share a y of
		// 3.
		new FloorTile("Chronafoil Tower Wall", chronafoilTowerWall % 16, chronafoilTowerWall / 16, "0x4a6472", chronafoilTowerWall);
		new FloorTile("Chronafoil Tower Tile 1", chronafoilTowerTile1 % 16, chronafoilTowerTile1 / 16, "0x56727f", chronafoilTowerTile1);
		new FloorTile("Chronafoil Tower Tile 2", chronafoilTowerTile2 % 16, chronafoilTowerTile2 / 16, "0x607d8a", chronafoilTowerTile2);
		new FloorTile("Chronafoil Tower", chronafoilTowerDefault % 16, chronafoilTowerDefault / 16, "0x526b78", chronafoilTowerDefault);
		new FloorTile("Chronafoil Tower Loading Light", chronafoilTowerLoadingLight % 16, chronafoilTowerLoadingLight / 16, "0xd0e070", chronafoilTowerLoadingLight);
		new FloorTile("Chronafoil Tower Reactor", chronafoilTowerReactor % 16, chronafoilTowerReactor / 16, "0x40c0f0", chronafoilTowerReactor);
		new FloorTile("Chronafoil Tower Red Lights", chronafoilTowerRedLights % 16, chronafoilTowerRedLights / 16, "0xd03030", chronafoilTowerRedLights);
		new FloorTile("Chronafoil Tower Green Lights", chronafoilTowerGreenLights % 16, chronafoilTowerGreenLights / 16, "0x30d040", chronafoilTowerGreenLights);
		new FloorTile("Chronafoil Tower Blue Lights", chronafoilTowerBlueLights % 16, chronafoilTowerBlueLights / 16, "0x3050e0", chronafoilTowerBlueLights);
		new FloorTile("Chronafoil Tower Computer", chronafoilTowerComputer % 16, chronafoilTowerComputer / 16, "0x283840", chronafoilTowerComputer);
		new FloorTile("Bloodied Chronafoil Tower Wall", bloodiedChronafoilTowerWall % 16, bloodiedChronafoilTowerWall / 16, "0x6a3a3a", bloodiedChronafoilTowerWall);
		new FloorTile("Bloodied Chronafoil Tower Tile", bloodiedChronafoilTowerTile % 16, bloodiedChronafoilTowerTile / 16, "0x7a4040", bloodiedChronafoilTowerTile);
		new FloorTile("Mainframe Crystal", mainframeCrystal % 16, mainframeCrystal / 16, "0x80f0ff", mainframeCrystal);
		new FloorTile("Loading Screen Shard", loadingScreenShard % 16, loadingScreenShard / 16, "0xf080c0", loadingScreenShard);
		new FloorTile("Headlights", headlights % 16, headlights / 16, "0xfff8c0", headlights);
		new FloorTile("Night Sky", nightSky % 16, nightSky / 16, "0x101838", nightSky);
		// Rare Mineral 66 gives x 2 and y 4; it is a FloorTile like the other ores, although its
		// id is declared apart from them.
		new FloorTile("Rare Mineral", rareMineral % 16, rareMineral / 16, "0xff40ff", rareMineral);
		// Step sound 0 is dirt, 2 grass, 3 wood.
		new ConfiguredTile("Dirt", DIRT, 0, DIRT % 16, DIRT / 16, Color.decode("0x79553a"), true, false, true);
		// After the id, ConfiguredTile takes the stepSounds index, sheetX, sheetY, a colour from
		// Color.decode, then stacks, falls and blocks; the ground tiles all pass true, false,
		// true.
		new ConfiguredTile("Snowy Dirt", snowDirt, 0, snowDirt % 16, snowDirt / 16, Color.decode("0xd8e4e8"), true, false, true);
		new ConfiguredTile("Grass", GRASS, 2, GRASS % 16, GRASS / 16, Color.decode("0x3f9b0b"), true, false, true);
		new ConfiguredTile("Moss", MOSS, 2, MOSS % 16, MOSS / 16, Color.decode("0x4a7c2a"), true, false, true);
		new ConfiguredTile("Roof", roof, 3, roof % 16, roof / 16, Color.decode("0x8a4a2a"), true, false, true);
		new ConfiguredTile("Roof Outline", roofOutline, 3, roofOutline % 16, roofOutline / 16, Color.decode("0x5a2a1a"), true, false, true);
		// Trees can be walked through.
		new ConfiguredTile("Trunk", TRUNK, 3, TRUNK % 16, TRUNK / 16, Color.decode("0x6a4a2a"), false, true, false);
		// Leaves take step sound 5, stepSounds[5] = "sand"; trunk and leaves pass false, true,
		// false, the reverse of the ground flags.
		new ConfiguredTile("Leaves", LEAVES, 5, LEAVES % 16, LEAVES / 16, Color.decode("0x2f8a2f"), false, true, false);

		// IceTile, CyclingTile and SpikeTile get only a name and an id, so no sheet position or
		// colour is given for them here.
		new IceTile("Snow", snow);
		new CyclingTile("Synchronized Tile", synchronizedTile);
		new SpikeTile("Chronafoil Spike", chronafoilSpike);
		new SpikeTile("Tan Spike", tanSpike);
		new SpikeTile("Red Spike", redSpike);
		// Stone Slab Top is a ShelfTile with a sheet position but no colour string, like the
		// mushrooms at the end.
		new ShelfTile("Stone Slab Top", stoneSlabTop % 16, stoneSlabTop / 16, stoneSlabTop);
		// This is the SUPPORT id, 42, that ladders stand on.
		new SupportTile("Stone Slab Bottom", stoneSlabBottom % 16, stoneSlabBottom / 16, "0x8f8f8f", stoneSlabBottom);
		// Both ladder pieces share LadderTile; only the name and sheet position differ.
		new LadderTile("Ladder Top", LADDER_TOP % 16, LADDER_TOP / 16, LADDER_TOP);
		new LadderTile("Ladder", LADDER_BODY % 16, LADDER_BODY / 16, LADDER_BODY);
		// VineTile ids 67 and 68, also named PLANT_TIP and PLANT_STEM, are distinct from VINE and
		// VINE_END, which hold the ladder ids.
		new VineTile("Vine Tip", VINE_TOP % 16, VINE_TOP / 16, VINE_TOP);
		new VineTile("Vine", VINE_BODY % 16, VINE_BODY / 16, VINE_BODY);
		// Pipe Joint and Pipe End use PipeTile, while the four joint variants after them use
		// JointTile.
		new PipeTile("Pipe Joint", JOINT % 16, JOINT / 16, JOINT);
		new PipeTile("Pipe End", PIPE_END % 16, PIPE_END / 16, PIPE_END);
		new JointTile("Joint Left", JOINT_LEFT % 16, JOINT_LEFT / 16, JOINT_LEFT);
		new JointTile("Joint Right", JOINT_RIGHT % 16, JOINT_RIGHT / 16, JOINT_RIGHT);
		new JointTile("Joint Cross", JOINT_CROSS % 16, JOINT_CROSS / 16, JOINT_CROSS);
		new JointTile("Joint Both", JOINT_BOTH % 16, JOINT_BOTH / 16, JOINT_BOTH);
		// Plants, crystals and stalagmites stand on the tile below; mushrooms hang from the one above.
		new HangingTile("Grass Tuft", SURFACE_PLANT_A % 16, SURFACE_PLANT_A / 16, "0x4fb01f", SURFACE_PLANT_A);
		new HangingTile("Tall Grass", SURFACE_PLANT_B % 16, SURFACE_PLANT_B / 16, "0x5ab828", SURFACE_PLANT_B);
		new HangingTile("Flower", SURFACE_PLANT_C % 16, SURFACE_PLANT_C / 16, "0xe04080", SURFACE_PLANT_C);
		new HangingTile("Bush", SURFACE_PLANT_D % 16, SURFACE_PLANT_D / 16, "0x3a8a20", SURFACE_PLANT_D);
		new HangingTile("Fern", SURFACE_PLANT_E % 16, SURFACE_PLANT_E / 16, "0x2f9a40", SURFACE_PLANT_E);
		new HangingTile("Root", ROOT_PLANT_A % 16, ROOT_PLANT_A / 16, "0x7a6030", ROOT_PLANT_A);
		new HangingTile("Sprout", ROOT_PLANT_B % 16, ROOT_PLANT_B / 16, "0x60a030", ROOT_PLANT_B);
		// Crystals and stalagmites share HangingTile with the plants; only the name, colour and
		// sheet position differ.
		new HangingTile("Small Crystal", CRYSTAL_SMALL % 16, CRYSTAL_SMALL / 16, "0x80c0ff", CRYSTAL_SMALL);
		new HangingTile("Crystal", CRYSTAL_MEDIUM % 16, CRYSTAL_MEDIUM / 16, "0x70b0ff", CRYSTAL_MEDIUM);
		new HangingTile("Large Crystal", CRYSTAL_LARGE % 16, CRYSTAL_LARGE / 16, "0x60a0ff", CRYSTAL_LARGE);
		new HangingTile("Small Stalagmite", STALAGMITE_SMALL % 16, STALAGMITE_SMALL / 16, "0x909090", STALAGMITE_SMALL);
		new HangingTile("Stalagmite", STALAGMITE_MEDIUM % 16, STALAGMITE_MEDIUM / 16, "0x858585", STALAGMITE_MEDIUM);
		new HangingTile("Large Stalagmite", STALAGMITE_LARGE % 16, STALAGMITE_LARGE / 16, "0x7a7a7a", STALAGMITE_LARGE);
		// Mushrooms reuse ShelfTile and pass no colour string.
		new ShelfTile("Small Mushroom", MUSHROOM_SMALL % 16, MUSHROOM_SMALL / 16, MUSHROOM_SMALL);
		new ShelfTile("Mushroom", MUSHROOM_MEDIUM % 16, MUSHROOM_MEDIUM / 16, MUSHROOM_MEDIUM);
		new ShelfTile("Large Mushroom", MUSHROOM_LARGE % 16, MUSHROOM_LARGE / 16, MUSHROOM_LARGE);
	}
}
