package net.brarevel.fault.menu;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.brarevel.fault.GameConfig;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.TestGame;
import net.brarevel.fault.save.GameSaver;
import net.brarevel.fault.save.LegacySaveLoader;
import net.brarevel.fault.ui.UiManager;
import net.brarevel.ge.state.BasicState;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SaveSlotLabelsTest {
	@TempDir
	Path dir;
	private final String oldFolder = GameConfig.savesFolder;
	private final boolean oldAssets = GameConfig.assetsPresent;
	private final File old3 = new File(LegacySaveLoader.SAVES_FOLDER + "save3.sav");

	@BeforeAll
	static void load() throws Exception {
		TestGame.load();
	}

	@AfterEach
	void tearDown() {
		GameConfig.savesFolder = oldFolder;
		GameConfig.assetsPresent = oldAssets;
		old3.delete();
	}

	static UiManager build(BasicState state) throws Exception {
		state.init();
		state.onLoad();
		Field f = state.getClass().getDeclaredField("ui");
		f.setAccessible(true);
		return (UiManager) f.get(state);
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
			UiManager save = build(new SaveSlotState("save", false));
			UiManager load = build(new LoadGameState("load", false));
			for(UiManager ui : new UiManager[] { save, load }) {
				assertEquals("Save 0", ui.getElement(0).getName());
				assertEquals("Save 1 - Empty", ui.getElement(1).getName());
				assertEquals("Save 2" + slot2, ui.getElement(2).getName());
				assertEquals("back", ui.getElement(10).getDescription());
			}
			assertEquals("world0", save.getElement(0).getDescription());
			assertEquals("world2", save.getElement(2).getDescription());
			assertEquals("world0", load.getElement(0).getDescription());
			assertEquals(" - Emptyworld1", load.getElement(1).getDescription());
			assertEquals(slot2 + "world2", load.getElement(2).getDescription());
		}
	}

	@Test
	void savingScreenWaitsForSaver() throws Exception {
		Field msg = MessageState.class.getDeclaredField("message");
		msg.setAccessible(true);
		SavingScreen screen = new SavingScreen(new SaveSlotState("save", false));
		GameWorld.menuOpen = true;
		GameSaver.saving = true;
		GameSaver.status = "Saving world...";
		screen.update(null, 16);
		assertTrue(GameWorld.menuOpen);
		assertEquals("Saving world...", msg.get(null));

		GameSaver.saving = false;
		screen.update(null, 16);
		assertFalse(GameWorld.menuOpen);
	}
}
