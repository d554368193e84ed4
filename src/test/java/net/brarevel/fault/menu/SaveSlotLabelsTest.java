/*
 * Checks the slot labels of the save and load screens, and a full save from the pause menu, with
 * saves going to a JUnit temporary folder. The config values are read when each test instance is
 * made and put back in tearDown, which also deletes the legacy save3.sav that the label test
 * writes.
 */
package net.brarevel.fault.menu;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.brarevel.fault.GameConfig;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.TestGame;
import net.brarevel.fault.save.GameSaver;
import net.brarevel.fault.save.LegacySaveLoader;
import net.brarevel.fault.ui.UiElement;
import net.brarevel.fault.world.WorldMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.newdawn.slick.Input;

class SaveSlotLabelsTest {
	@TempDir
	Path dir;
	private final String oldFolder = GameConfig.savesFolder;
	private final boolean oldAssets = GameConfig.assetsPresent;
	private final File old3 = new File(LegacySaveLoader.SAVES_FOLDER + "save3.sav");

	@BeforeEach
	void load() throws Exception {
		TestGame.load();
	}

	@AfterEach
	void tearDown() {
		GameConfig.savesFolder = oldFolder;
		GameConfig.assetsPresent = oldAssets;
		old3.delete();
	}

	@Test
	void slotLabels() throws Exception {
		GameConfig.savesFolder = dir.toString() + File.separator;
		Files.writeString(dir.resolve("world0.sav"), "version:V0.1.7\n");
		old3.getParentFile().mkdirs();
		new File(LegacySaveLoader.SAVES_FOLDER + "save2.sav").delete();
		Files.writeString(old3.toPath(), "x");

		for(boolean assets : new boolean[] { true, false }) {
			GameConfig.assetsPresent = assets;
			String slot2 = assets ? " - Old" : " - Empty";
			TestGame.enter("save");
			List<UiElement> save = TestGame.elements();
			TestGame.enter("load");
			List<UiElement> load = TestGame.elements();
			for(List<UiElement> ui : List.of(save, load)) {
				// Expected for both screens: slot 0 plain, slot 1 marked - Empty, slot 2 marked -
				// Old only while assetsPresent is true, and element 10 the back button.
				assertEquals("Save 0", ui.get(0).getName());
				assertEquals("Save 1 - Empty", ui.get(1).getName());
				assertEquals("Save 2" + slot2, ui.get(2).getName());
				assertEquals("back", ui.get(10).getDescription());
			}
			assertEquals("world0", save.get(0).getDescription());
			assertEquals("world2", save.get(2).getDescription());
			assertEquals("world0", load.get(0).getDescription());
			// The load screen's descriptions join the label suffix to the world file name, so an
			// empty slot 1 reads - Emptyworld1, while the save screen's hold only the name.
			assertEquals(" - Emptyworld1", load.get(1).getDescription());
			assertEquals(slot2 + "world2", load.get(2).getDescription());
		}
	}

	@Test
	void savingFromThePauseMenuWaitsForTheSaverThenGoesBackToTheGame() throws Exception {
		GameConfig.savesFolder = dir.toString() + File.separator;
		WorldMap.setSize(1000, 500);
		for(int x = 0; x < 1000; x++) {
			for(int y = 0; y < 500; y++) {
				// Values 0, 1 and 2 repeat along the diagonals, so the saver has 500000 cells of
				// mixed values to write.
				WorldMap.tiles[x][y] = (x + y) % 3;
			}
		}
		TestGame.enter("game");
		TestGame.input.press(Input.KEY_ESCAPE);
		TestGame.update(2);
		TestGame.click("Save Game");
		TestGame.runUntil("save");
		TestGame.click("Save 4 - Empty");
		// runUntil waits through the save screen until the game runs again; by then the saver flag
		// must be down and the message must read Done!.
		TestGame.runUntil("game");
		assertFalse(GameSaver.saving);
		assertEquals("Done!", TestGame.field(MessageState.class, "message"));
		assertFalse(GameWorld.menuOpen);
		assertTrue(Files.readString(dir.resolve("world4.sav")).contains("bg:"));
	}
}
