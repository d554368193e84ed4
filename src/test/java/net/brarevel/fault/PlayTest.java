/*
 * Checks movement, the free camera, the sky clock, hotbar scrolling and the map export in the
 * running game. level() reloads TestGame, which releases every key, builds a floor and a wall,
 * enters the game state and runs 60 updates, so the player has fallen onto the floor before each
 * test starts.
 */
package net.brarevel.fault;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.brarevel.fault.TestGame.FakeInput;
import net.brarevel.fault.inventory.Hotbar;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.world.background.BackgroundLayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.newdawn.slick.Input;

class PlayTest {
	static final int S = Tiles.tileSize;
	FakeInput input;

	/** A stone floor on row 15 and a stone wall in column 12, the player above the floor. */
	@BeforeEach
	void level() throws Exception {
		TestGame.load();
		input = TestGame.input;
		// Row 15 is solid across all 30 columns and column 12 is solid above it, so the player
		// spawned at column 5, row 12 falls onto the floor left of the wall.
		WorldMap.setSize(30, 20);
		for(int x = 0; x < 30; x++) {
			WorldMap.tiles[x][15] = Tiles.STONE;
		}
		for(int y = 0; y < 15; y++) {
			WorldMap.tiles[12][y] = Tiles.STONE;
		}
		GameWorld.player.spawnAt(5 * S, 12 * S);
		GameWorld.restartLevel(0, true);
		TestGame.enter("game");
		TestGame.update(60);
	}

	@Test
	void playerLandsAndWalkingIntoAWallStopsIt() throws Exception {
		assertEquals(15 * S, GameWorld.player.getEndY(), 0.1f);
		assertSame(Tiles.registry[Tiles.STONE], GameWorld.player.groundTile);

		input.press(Input.KEY_D);
		TestGame.update(120);
		// D stays held for all 120 updates; getEndX must end at 12 * S, the left side of the wall
		// column, with velX at 0.
		assertEquals(12 * S, GameWorld.player.getEndX(), 0.1f);
		assertEquals(0, GameWorld.player.velX);
	}

	@Test
	void jumpLeavesTheGround() throws Exception {
		input.press(Input.KEY_SPACE);
		TestGame.update(10);
		assertTrue(GameWorld.player.getEndY() < 15 * S - S / 2, "feet at " + GameWorld.player.getEndY());
	}

	@Test
	void cTogglesTheFreeCamera() throws Exception {
		input.press(Input.KEY_C);
		// One update is enough because FakeInput reports a press only once, so C toggles a single
		// time.
		TestGame.update(1);
		assertTrue(GameWorld.isHudHidden());
		// The movement keys fly the view, not the player.
		float x = GameWorld.player.getX();
		input.press(Input.KEY_D);
		TestGame.update(30);
		assertEquals(x, GameWorld.player.getX());

		input.press(Input.KEY_C);
		TestGame.update(1);
		assertFalse(GameWorld.isHudHidden());
	}

	@Test
	void theSkyClockRunsInPlay() throws Exception {
		BackgroundLayer.setTime(60000, 840000);
		TestGame.update(60);
		// TestGame.update steps by 1000 / 60 = 16 ms, so 60 updates from 840000 must give 840960:
		// the clock advances by each update's delta.
		assertEquals(840000 + 60 * (1000 / 60), BackgroundLayer.time);
	}

	@Test
	void mouseWheelWrapsAroundTheHotbar() throws Exception {
		Hotbar.selectSlot(9);
		// From slot 9 a negative wheel change wraps forward to 0, and a positive one from 0 wraps
		// back to 9.
		TestGame.engine.mouseWheelMoved(-120);
		assertEquals(0, TestGame.field(Hotbar.class, "selected"));
		TestGame.engine.mouseWheelMoved(120);
		assertEquals(9, TestGame.field(Hotbar.class, "selected"));
	}

	@Test
	void mExportsTheMapWithOnePixelPerCell() throws Exception {
		File home = new File(System.getProperty("user.home"));
		home.mkdirs();
		for(File old : home.listFiles((dir, name) -> name.startsWith("FAULT_"))) {
			old.delete();
		}
		WorldMap.tiles[2][3] = Tiles.oreGold;
		WorldMap.walls[4][1] = Tiles.STONE;
		input.press(Input.KEY_M);
		TestGame.update(1);

		File[] written = home.listFiles((dir, name) -> name.matches("FAULT_\\d\\d_\\d\\d_\\d\\d\\.png"));
		assertEquals(1, written.length);
		BufferedImage image = ImageIO.read(written[0]);
		assertEquals(30, image.getWidth());
		assertEquals(20, image.getHeight());
		// The red channel is taken out of the packed RGB value and compared with the ore's tint,
		// allowing a difference of 2.
		assertEquals(Tiles.registry[Tiles.oreGold].tint.getRed(), (image.getRGB(2, 3) >> 16) & 0xff, 2);
		// Walls show at half brightness.
		assertEquals(Tiles.registry[Tiles.STONE].tint.getRed() / 2, (image.getRGB(4, 1) >> 16) & 0xff, 2);
	}
}
