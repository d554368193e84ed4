/*
 * Walks the menu screens through TestGame, reading the running state and its buttons by reflection
 * from Engine's state handler.
 */
package net.brarevel.fault.menu;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.brarevel.fault.Engine;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.TestGame;
import net.brarevel.fault.world.WorldMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.newdawn.slick.Input;

class MenuTest {

	@BeforeEach
	void load() throws Exception {
		TestGame.load();
	}

	@Test
	void splashSlidesIntoTheMenu() throws Exception {
		TestGame.enter("splash");
		TestGame.update(150);
		assertEquals("splash", TestGame.state());
		// 150 updates leave the splash still running; runUntil then returns true only if a
		// transition ran on the way to the menu.
		assertTrue(TestGame.runUntil("menu"), "no slide from the splash");
	}

	@Test
	void creditsAndBack() throws Exception {
		TestGame.enter("menu");
		TestGame.click("Credits");
		assertTrue(TestGame.runUntil("credits"));
		TestGame.click("Back");
		assertTrue(TestGame.runUntil("menu"));

		// A null or unknown label leaves the running state.
		Engine.goToState("nowhere");
		Engine.goToState(null);
		// Both labels are asked for before this one update, so any switch they had queued would be
		// made now.
		TestGame.update(1);
		assertEquals("menu", TestGame.state());
	}

	@Test
	void escapeOpensThePauseMenu() throws Exception {
		WorldMap.setSize(10, 10);
		TestGame.enter("game");
		TestGame.input.press(Input.KEY_ESCAPE);
		TestGame.update(2);
		assertEquals("paused", TestGame.state());
		assertTrue(GameWorld.menuOpen);
		assertEquals(List.of("Save Game", "Load Game", "Exit", "Return"), TestGame.buttons());

		TestGame.enter("multiplayer");
		TestGame.input.press(Input.KEY_ESCAPE);
		TestGame.update(2);
		// From the multiplayer state the pause menu offers only Exit and Return, and Return leads
		// back to the menu with menuOpen cleared.
		assertEquals(List.of("Exit", "Return"), TestGame.buttons());
		TestGame.click("Return");
		TestGame.runUntil("menu");
		assertFalse(GameWorld.menuOpen);
	}
}
