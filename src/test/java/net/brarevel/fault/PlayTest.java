package net.brarevel.fault;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import net.brarevel.fault.camera.CameraController;
import net.brarevel.fault.entity.ActorRegistry;
import net.brarevel.fault.inventory.Hotbar;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.save.MapExporter;
import net.brarevel.fault.world.WorldMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayTest {

	@BeforeAll
	static void load() throws Exception {
		TestGame.load();
	}

	@Test
	void playerFallsOntoASolidTileAndStands() {
		WorldMap.setSize(10, 20);
		for(int x = 0; x < 10; x++) {
			WorldMap.tiles[x][15] = Tiles.STONE;
		}
		GameWorld.camera.spawnAt(64, 0);
		GameWorld.restartLevel(0, true);
		CameraController view = new CameraController();
		for(int i = 0; i < 120; i++) {
			ActorRegistry.updateAll(null, Engine.getDeltaTime(), view);
		}
		assertEquals(15 * Tiles.tileSize, GameWorld.camera.getEndY(), 0.1f);
		assertSame(Tiles.registry[Tiles.STONE], GameWorld.camera.groundTile);
		assertEquals(64, GameWorld.camera.getX(), 0.01f);
		assertTrue(ActorRegistry.visibleActors.contains(GameWorld.camera));
	}

	@Test
	void hotbarSlotsWrapAround() throws Exception {
		Field selected = Hotbar.class.getDeclaredField("selected");
		selected.setAccessible(true);
		Hotbar.selectSlot(9);
		GameWorld.changeSlot(-120);
		assertEquals(0, selected.getInt(null));
		GameWorld.changeSlot(120);
		assertEquals(9, selected.getInt(null));
	}

	@Test
	void mapImageHasOnePixelPerCell() throws Exception {
		File home = new File(System.getProperty("user.home"));
		home.mkdirs();
		for(File old : home.listFiles((dir, name) -> name.startsWith("FAULT_"))) {
			old.delete();
		}
		WorldMap.setSize(7, 5);
		WorldMap.tiles[2][3] = Tiles.oreGold;
		WorldMap.walls[4][1] = Tiles.STONE;
		MapExporter.exportMapImage();

		File[] written = home.listFiles((dir, name) -> name.matches("FAULT_\\d\\d_\\d\\d_\\d\\d\\.png"));
		assertEquals(1, written.length);
		BufferedImage image = ImageIO.read(written[0]);
		assertEquals(7, image.getWidth());
		assertEquals(5, image.getHeight());
		assertEquals(Tiles.registry[Tiles.oreGold].tint.getRed(), (image.getRGB(2, 3) >> 16) & 0xff, 2);
		// Walls show at half brightness.
		assertEquals(Tiles.registry[Tiles.STONE].tint.getRed() / 2, (image.getRGB(4, 1) >> 16) & 0xff, 2);
	}
}
