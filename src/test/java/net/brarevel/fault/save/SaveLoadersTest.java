/*
 * Round-trips world state through the save and load classes, which run in the background and
 * report progress through the static flags and status strings the tests poll. Each test points the
 * saves folder at a JUnit temp dir and restores it afterwards. The new format is a text file of
 * key:value lines, checked line by line before it is loaded back. The old format is a zip with
 * meta, world and entities entries, which the tests build by hand. Missing and malformed inputs
 * must end the load with a failure status.
 */
package net.brarevel.fault.save;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.brarevel.fault.GameConfig;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.TestGame;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.world.background.BackgroundLayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SaveLoadersTest {
	@TempDir
	Path dir;
	private String oldFolder;

	@BeforeAll
	static void load() throws Exception {
		TestGame.load();
	}

	@BeforeEach
	void setUp() {
		oldFolder = GameConfig.savesFolder;
		// The trailing separator lets the save code append a file name straight onto the folder;
		// the round-trip test expects world3.sav directly inside the temp dir.
		GameConfig.savesFolder = dir.toString() + File.separator;
		GameConfig.debugMode = false;
	}

	@AfterEach
	void tearDown() {
		GameConfig.savesFolder = oldFolder;
		// oldSave writes slot 2 under LegacySaveLoader.SAVES_FOLDER, which setUp does not
		// redirect, so that file is deleted here by hand.
		new File(LegacySaveLoader.SAVES_FOLDER + "save2.sav").delete();
	}

	/**
	 * Polls every 10 ms and fails with "timed out" once 10 seconds pass with the flag still unset.
	 */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while(!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(10);
		}
	}

	/**
	 * Air lies above the middle row, grass on it and stone below; walls are dirt from the middle
	 * row down. For 40x30 that is grass on row 15 and stone on rows 16 to 29. The four single
	 * tiles after the loops keep the layout from being uniform.
	 */
	static int[][][] fill(int w, int h) {
		WorldMap.setSize(w, h);
		for(int x = 0; x < w; x++) {
			for(int y = 0; y < h; y++) {
				WorldMap.tiles[x][y] = y > h / 2 ? Tiles.STONE : (y == h / 2 ? Tiles.GRASS : 0);
				WorldMap.walls[x][y] = y >= h / 2 ? Tiles.DIRT : 0;
			}
		}
		WorldMap.tiles[3][1] = Tiles.DIRT;
		WorldMap.tiles[w - 1][h - 1] = Tiles.GRASS;
		WorldMap.walls[0][0] = Tiles.STONE;
		WorldMap.walls[w - 1][2] = Tiles.GRASS;
		// Copies are returned so later changes to WorldMap cannot alter the expected layers.
		return new int[][][] { copy(WorldMap.tiles), copy(WorldMap.walls) };
	}

	static int[][] copy(int[][] a) {
		int[][] c = new int[a.length][];
		// Cloning each column is deep enough because the columns hold plain ints.
		for(int i = 0; i < a.length; i++) c[i] = a[i].clone();
		return c;
	}

	@Test
	void savesAndLoadsBack() throws Exception {
		int[][][] layers = fill(40, 30);
		GameWorld.player.setX(123.5f);
		GameWorld.player.setY(456.25f);
		GameWorld.spawnPoint.x = 64;
		GameWorld.spawnPoint.y = 96;
		BackgroundLayer.time = 12345;
		GameWorld.levelIndex = 1;

		new GameSaver("world3");
		// The saver reports completion by clearing its saving flag, and its status must then read
		// "Done!".
		waitUntil(() -> !GameSaver.saving);
		assertEquals("Done!", GameSaver.status);
		Path file = dir.resolve("world3.sav");
		assertTrue(Files.exists(file));
		List<String> lines = Files.readAllLines(file);
		assertTrue(lines.contains("version:V0.1.7"));
		assertTrue(lines.contains("mode:1"));
		assertTrue(lines.contains("world-size:40,30"));
		assertTrue(lines.contains("time:12345"));
		// Coordinates are written in float form, so 64 appears as 64.0.
		assertTrue(lines.contains("spawn:64.0,96.0"));
		assertTrue(lines.contains("loc:123.5,456.25"));

		// Every restored value is reset to something different first, so each assertion after the
		// load proves the loader wrote it.
		WorldMap.setSize(5, 5);
		GameWorld.player.setX(0);
		GameWorld.player.setY(0);
		GameWorld.spawnPoint.x = 0;
		GameWorld.spawnPoint.y = 0;
		BackgroundLayer.time = 0;
		GameWorld.levelIndex = 0;

		new WorldLoader("world3");
		waitUntil(() -> !WorldLoader.loading);
		assertEquals(40, WorldMap.width);
		assertEquals(30, WorldMap.height);
		assertArrayEquals(layers[0], WorldMap.tiles);
		assertArrayEquals(layers[1], WorldMap.walls);
		assertEquals(123.5f, GameWorld.player.getX());
		assertEquals(456.25f, GameWorld.player.getY());
		assertEquals(64f, GameWorld.spawnPoint.x);
		assertEquals(96f, GameWorld.spawnPoint.y);
		assertEquals(12345, BackgroundLayer.time);
		assertEquals(1, GameWorld.levelIndex);
	}

	/** Writes old slot 2 as a zip of these name and content pairs. */
	static void oldSave(String[][] entries) throws Exception {
		File zip = new File(LegacySaveLoader.SAVES_FOLDER + "save2.sav");
		zip.getParentFile().mkdirs();
		try(ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for(String[] e : entries) {
				out.putNextEntry(new ZipEntry(e[0]));
				out.write(e[1].getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			}
		}
	}

	@Test
	void loadsOldStyleSave() throws Exception {
		int w = 6, h = 4;
		StringBuilder world = new StringBuilder();
		// Each tile adds its fg and its bg value, each followed by a comma, in row-major order. fg
		// cycles 0, 1, 2 and bg alternates dirt and stone.
		for(int i = 0; i < w * h; i++) {
			world.append(i % 3).append(',').append(i % 2 == 0 ? Tiles.DIRT : Tiles.STONE).append(',');
		}
		oldSave(new String[][] { { "meta", "world-size:" + w + "," + h + "\nspawn:100,200\nseed:7\n" },
				{ "world", world.toString() }, { "entities", "player:150.5,250.25\n" } });
		WorldMap.setSize(2, 2);
		BackgroundLayer.time = 0;
		GameWorld.player.setX(0);
		GameWorld.player.setY(0);

		new LegacySaveLoader("save2");
		waitUntil(() -> !LegacySaveLoader.loading);
		assertEquals(w, WorldMap.width);
		assertEquals(h, WorldMap.height);
		for(int i = 0; i < w * h; i++) {
			// Entry i sits at column i % w and row i / w, so with w = 6 entry 7 is column 1, row
			// 1.
			assertEquals(i % 3, WorldMap.tiles[i % w][i / w], "fg " + i);
			assertEquals(i % 2 == 0 ? Tiles.DIRT : Tiles.STONE, WorldMap.walls[i % w][i / w], "bg " + i);
		}
		assertEquals(150.5f, GameWorld.player.getX());
		assertEquals(250.25f, GameWorld.player.getY());
		assertEquals(100f, GameWorld.spawnPoint.x);
		// The legacy loader moves the stored spawn y of 200 up by two tile sizes.
		assertEquals(200f - Tiles.tileSize * 2, GameWorld.spawnPoint.y);
		// time was set to 0 above, so 840000 must come from the legacy loader itself.
		assertEquals(840000, BackgroundLayer.time);
	}

	@Test
	void missingOrBrokenSavesEndTheLoadWithAnError() throws Exception {
		new WorldLoader("nosuch");
		waitUntil(() -> !WorldLoader.loading);
		// A missing new-format save has its own status, while the legacy loader reports a missing
		// slot as a plain failure.
		assertEquals("Save doesn't exist. :(", WorldLoader.status);

		new LegacySaveLoader("nosuch");
		waitUntil(() -> !LegacySaveLoader.loading);
		assertEquals("Failed to load. :(", LegacySaveLoader.status);

		// The time value is not a number, and the loader must turn that into a failure status.
		Files.write(dir.resolve("world4.sav"), "world-size:4,3\ntime:noon\n".getBytes(StandardCharsets.UTF_8));
		new WorldLoader("world4");
		waitUntil(() -> !WorldLoader.loading);
		assertEquals("Failed to load. :(", WorldLoader.status);

		// This zip has only meta and world entries and no entities entry; the loader must report
		// failure for it.
		oldSave(new String[][] { { "meta", "world-size:2,1\n" }, { "world", "1,0,1,0," } });
		new LegacySaveLoader("save2");
		waitUntil(() -> !LegacySaveLoader.loading);
		assertEquals("Failed to load. :(", LegacySaveLoader.status);
	}
}
