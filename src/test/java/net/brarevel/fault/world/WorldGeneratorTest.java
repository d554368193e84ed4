/*
 * Runs the full world generator on fixed seeds and checks where the player is placed, how ores and
 * the rare mineral are spread, and that a seed always gives the same tiles. The individual
 * generation stages are also run on their own against WorldMap's shared arrays, each asserting one
 * rule on the layers it fills or changes.
 */
package net.brarevel.fault.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;

import net.brarevel.fault.GameWorld;
import net.brarevel.fault.TestGame;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.terrain.feature.noise.NoiseMap;
import net.brarevel.fault.world.gen.CarveStage;
import net.brarevel.fault.world.gen.MineralStage;
import net.brarevel.fault.world.gen.RareStage;
import net.brarevel.fault.world.gen.UnderworldStage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldGeneratorTest {
	static final int W = 300, H = 200;

	@BeforeAll
	static void load() throws Exception {
		TestGame.load();
	}

	/**
	 * Generation runs in the background, so this polls every 20 ms for up to 60 s. Each column of
	 * the result is copied because the next generate call overwrites WorldMap.
	 */
	static int[][] generate(long seed) throws InterruptedException {
		WorldGenerator generator = new WorldGenerator();
		generator.generate(seed, W, H);
		long end = System.currentTimeMillis() + 60000;
		while(generator.isGenerating() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertFalse(generator.isGenerating());
		int[][] copy = new int[W][];
		for(int x = 0; x < W; x++) {
			copy[x] = WorldMap.tiles[x].clone();
		}
		return copy;
	}

	@Test
	void seedGivesItsWorldWithThePlayerOnTheSurface() throws Exception {
		int[][] first = generate(42);
		int surface = WorldMap.findSurface(W / 2);
		assertTrue(surface > 0);
		// The player stands at the spawn, within a tile above the middle column's first solid tile.
		assertEquals(GameWorld.spawnPoint.y, GameWorld.player.getY(), 0.01f);
		// The player's bottom edge must lie between one pixel above the tile row over the surface
		// and the top of the surface tile itself.
		assertTrue(GameWorld.player.getEndY() <= surface * Tiles.TILE_SIZE);
		assertTrue(GameWorld.player.getEndY() > (surface - 1) * Tiles.TILE_SIZE - 1);
		// With W = 300 the player is centred on column 150: that column's left edge plus half the
		// player's width.
		assertEquals(W / 2 * Tiles.TILE_SIZE + GameWorld.player.getHalfWidth(), GameWorld.player.getX(), 0.01f);

		int ores = 0, rare = 0;
		for(int[] column : first) {
			for(int t : column) {
				if(t == Tiles.topOre || t == Tiles.shallowOre) ores++;
				if(t == Tiles.rareMineral) rare++;
			}
		}
		assertTrue(ores > 0);
		// Exactly one rare mineral tile must exist in the whole world.
		assertEquals(1, rare);

		// The same seed must reproduce every tile, and a different seed must change at least one.
		assertArrayEquals(first, generate(42));
		assertFalse(java.util.Arrays.deepEquals(first, generate(43)));
	}

	@Test
	void stageRules() {
		NoiseMap noise = new NoiseMap();
		WorldMap.setSize(W, H);
		// With H = 200 this is row 30.
		int line = (int) (H * 0.15f);

		// Stone fills both layers from the 15% line down, nothing above.
		new UnderworldStage("").generate(new Random(1), WorldMap.tiles, WorldMap.walls, W, H, noise);
		for(int x = 0; x < W; x++) {
			assertEquals(0, WorldMap.tiles[x][line - 1]);
			for(int y = line; y < H; y++) {
				assertEquals(Tiles.STONE, WorldMap.tiles[x][y]);
				assertEquals(Tiles.STONE, WorldMap.walls[x][y]);
			}
		}

		// Minerals replace stone only: dirt and air stay.
		for(int y = 0; y < H; y++) {
			// Column 10 is filled with dirt and column 11 with air, so the mineral stage has
			// non-stone tiles to leave alone.
			WorldMap.tiles[10][y] = Tiles.DIRT;
			WorldMap.tiles[11][y] = 0;
		}
		new MineralStage("").generate(new Random(2), WorldMap.tiles, WorldMap.walls, W, H, noise);
		for(int y = 0; y < H; y++) {
			assertEquals(Tiles.DIRT, WorldMap.tiles[10][y]);
			assertEquals(0, WorldMap.tiles[11][y]);
		}

		// Every column gets a tunnel opening in the carve band.
		new UnderworldStage("").generate(new Random(1), WorldMap.tiles, WorldMap.walls, W, H, noise);
		new CarveStage("").generate(new Random(3), WorldMap.tiles, WorldMap.walls, W, H, noise);
		for(int x = 0; x < W; x++) {
			boolean open = false;
			// The band runs from row 30 to row 70, which is 35% of 200.
			for(int y = line; y <= (int) (H * 0.35f); y++) {
				open |= WorldMap.tiles[x][y] == 0;
			}
			assertTrue(open, "column " + x);
			// Carving opens the tile layer but must leave the wall at the 15% row as stone.
			assertEquals(Tiles.STONE, WorldMap.walls[x][line]);
		}

		// The rare mineral lands on the only stone there is.
		WorldMap.setSize(20, 20);
		WorldMap.tiles[4][7] = Tiles.STONE;
		new RareStage("").generate(new Random(4), WorldMap.tiles, WorldMap.walls, 20, 20, noise);
		assertEquals(Tiles.rareMineral, WorldMap.tiles[4][7]);
	}
}
