package net.brarevel.fault.placement;

import static org.junit.jupiter.api.Assertions.*;

import net.brarevel.fault.GameWorld;
import net.brarevel.fault.TestGame;
import net.brarevel.fault.TestGame.FakeInput;
import net.brarevel.fault.camera.CameraController;
import net.brarevel.fault.entity.ActorRegistry;
import net.brarevel.fault.inventory.BlockItem;
import net.brarevel.fault.particles.ParticleManager;
import net.brarevel.fault.world.WorldMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.newdawn.slick.Input;

/**
 * Places and removes tiles through CursorPlacer on a 20x20 map. Every test sees the player at cell
 * 7,9.
 */
class PlacementTest {
	static final int S = Tiles.tileSize;

	@BeforeEach
	void world() throws Exception {
		TestGame.load();
		WorldMap.setSize(20, 20);
		GameWorld.buildingEnabled = true;
		// That cell is refused by canPlace. From here cell 5,10 is within reach and cell 18,10 is
		// not.
		GameWorld.player.spawnAt(7 * S, 9 * S);
		ActorRegistry.visibleActors.clear();
		ParticleManager.clear();
		CursorPlacer.foreground = true;
	}

	@Test
	void blockItemPlacesAtCursorAndLeftClickRemovesWithDebris() {
		// The wall gives the empty tile cell the neighbour canPlace needs, so the right click can
		// place there.
		WorldMap.walls[5][10] = Tiles.STONE;
		FakeInput input = TestGame.input;
		input.mouseX = 5 * S + 10;
		input.mouseY = 10 * S + 10;
		CameraController view = new CameraController();
		// update turns the mouse position into the cursor cell. The item then places at that cell,
		// so update must run first.
		CursorPlacer.update(input, view);

		input.pressButton(Input.MOUSE_RIGHT_BUTTON);
		new BlockItem(Tiles.DIRT, -1).handleInput(input);
		assertEquals(Tiles.DIRT, WorldMap.tiles[5][10]);

		input.releaseButton(Input.MOUSE_RIGHT_BUTTON);
		input.pressButton(Input.MOUSE_LEFT_BUTTON);
		// With the left button down, update itself removes the tile and spawns debris.
		CursorPlacer.update(input, view);
		assertEquals(0, WorldMap.tiles[5][10]);
		assertFalse(ParticleManager.particles.isEmpty());

		// Out of the player's reach nothing is placed, on a cell where it could be.
		input.releaseButton(Input.MOUSE_LEFT_BUTTON);
		WorldMap.walls[18][10] = Tiles.STONE;
		assertTrue(CursorPlacer.canPlace(18, 10, true));
		// mouseY stays on row 10, so the cursor is now cell 18,10, eleven columns from the player.
		input.mouseX = 18 * S;
		CursorPlacer.update(input, view);
		input.pressButton(Input.MOUSE_RIGHT_BUTTON);
		new BlockItem(Tiles.DIRT, -1).handleInput(input);
		assertEquals(0, WorldMap.tiles[18][10]);
	}

	@Test
	void canPlaceNeedsAnEmptyCellAndANeighbour() {
		// On an empty map there is no neighbour, so neither layer accepts.
		assertFalse(CursorPlacer.canPlace(3, 3, true));
		assertFalse(CursorPlacer.canPlace(3, 3, false));
		// A diagonal tile counts as a neighbour for both layers.
		WorldMap.tiles[4][4] = Tiles.STONE;
		assertTrue(CursorPlacer.canPlace(3, 3, true));
		assertTrue(CursorPlacer.canPlace(3, 3, false));
		assertFalse(CursorPlacer.canPlace(4, 4, true));
		WorldMap.walls[12][12] = Tiles.STONE;
		assertTrue(CursorPlacer.canPlace(12, 12, true));
		// A wall in the same cell supports a foreground tile but not another wall. The cell beside
		// it, 13,12, does accept a wall.
		assertFalse(CursorPlacer.canPlace(12, 12, false));
		assertTrue(CursorPlacer.canPlace(13, 12, false));
		// The player's own cell and cells off the map are refused.
		WorldMap.walls[7][9] = Tiles.STONE;
		assertFalse(CursorPlacer.canPlace(7, 9, true));
		assertFalse(CursorPlacer.canPlace(-1, 4, true));
		// Column 20 is one past the last column of a 20-wide map.
		assertFalse(CursorPlacer.setTile(20, 4, Tiles.STONE, true, false));

		// With building off, both placing and removing report false, even where they would
		// succeed. The flag is set back so later lines run as before.
		GameWorld.buildingEnabled = false;
		assertFalse(CursorPlacer.placeTile(3, 3, Tiles.STONE, true, false));
		assertFalse(CursorPlacer.removeTile(4, 4, true, false));
		GameWorld.buildingEnabled = true;
	}

	@Test
	void unsupportedPiecesAreRemoved() {
		int[][] t = WorldMap.tiles;
		// A plant stands on stone, a mushroom hangs under it, a vine hangs under the mushroom's stone.
		t[2][10] = Tiles.STONE;
		t[2][9] = Tiles.SURFACE_PLANT_A;
		t[2][11] = Tiles.MUSHROOM_SMALL;
		// Rows grow downward. The plant at row 9 sits above the stone and the mushroom at row 11
		// hangs below it, so both go.
		CursorPlacer.removeTile(2, 10, true, false);
		assertEquals(0, t[2][9]);
		assertEquals(0, t[2][11]);

		t[5][3] = Tiles.STONE;
		t[5][4] = Tiles.VINE_BODY;
		t[5][5] = Tiles.VINE_BODY;
		t[5][6] = Tiles.VINE_TOP;
		// Removing the stone that anchors the vine chain clears all three pieces.
		CursorPlacer.removeTile(5, 3, true, false);
		assertEquals(0, t[5][4] + t[5][5] + t[5][6]);

		// A ladder stays only on a support or another ladder, and the lower piece becomes its body.
		assertTrue(CursorPlacer.placeTile(9, 5, Tiles.LADDER_TOP, true, false));
		// The call reports true, but with nothing to rest on the ladder is gone at once.
		assertEquals(0, t[9][5]);
		t[9][15] = Tiles.STONE;
		t[9][14] = Tiles.SUPPORT;
		CursorPlacer.placeTile(9, 13, Tiles.chronafoilLadder, true, false);
		CursorPlacer.placeTile(9, 12, Tiles.chronafoilLadder, true, false);
		assertEquals(Tiles.LADDER_TOP, t[9][12]);
		// The piece placed later, above, is the top, and the one under it turns into the body.
		assertEquals(Tiles.LADDER_BODY, t[9][13]);
		// Taking the support away drops the ladder; taking the stone away drops a support.
		CursorPlacer.removeTile(9, 14, true, false);
		assertEquals(0, t[9][13] + t[9][12]);
		t[9][14] = Tiles.SUPPORT;
		CursorPlacer.removeTile(9, 15, true, false);
		assertEquals(0, t[9][14]);

		// A pipe needs something above it.
		t[14][2] = Tiles.STONE;
		CursorPlacer.placeTile(14, 3, Tiles.JOINT, true, false);
		// A joint hung under stone is stored as a pipe end.
		assertEquals(Tiles.PIPE_END, t[14][3]);
		CursorPlacer.removeTile(14, 2, true, false);
		assertEquals(0, t[14][3]);
		// A joint on the map's first column turns to its open side.
		assertTrue(CursorPlacer.placeTile(0, 7, Tiles.JOINT_LEFT, true, false));
		assertEquals(Tiles.JOINT_RIGHT, t[0][7]);

		// Removing the cycling tile bursts into sparks.
		t[16][16] = Tiles.synchronizedTile;
		CursorPlacer.removeTile(16, 16, true, false);
		assertTrue(ParticleManager.particles.size() >= 150);
	}
}
