/*
 * Drives InputField's mouse and key handlers directly on a field at (10, 10), 100x20. It checks
 * that focus follows left clicks, that typed characters are filtered and capped, and that the
 * field's own Runnable handles held deletes and stops once focus is lost.
 */
package net.brarevel.ge.gui;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.newdawn.slick.Graphics;

class InputFieldTest {

	/**
	 * The empty draw override lets the field be tested without any drawing. Point (20, 15) lies
	 * inside its bounds and (500, 500) outside.
	 */
	private static InputField field(String input, int limit, String allowed) {
		return new InputField(input, 10, 10, 100, 20, limit, allowed) {
			public void draw(Graphics g, String s) {}
		};
	}

	@Test
	void focusFollowsLeftClicksOnly() {
		InputField f = field("", 25, null);
		// Button 1 inside the field must not give focus, and button 2 outside must not take it
		// away; only button 0 changes focus.
		f.mouseReleased(1, 20, 15);
		assertFalse(f.hasFocus());
		f.mouseReleased(0, 20, 15);
		assertTrue(f.hasFocus());
		f.mouseReleased(2, 500, 500);
		assertTrue(f.hasFocus());
		f.mouseReleased(0, 500, 500);
		assertFalse(f.hasFocus());
	}

	@Test
	void typingKeepsAllowedCharsUpToLimitPlusOne() {
		// With a limit of 3, "1234" is still kept while the 'a' is dropped by the numbers-only
		// filter, so the field accepts one character past its limit.
		InputField f = field("", 3, InputField.CHARS_NUMBERS_ONLY);
		f.keyReleased(Keyboard.KEY_1, '1');
		assertEquals("", f.getInput(), "unfocused field must ignore keys");

		f.mouseReleased(0, 20, 15);
		f.keyReleased(Keyboard.KEY_1, '1');
		f.keyReleased(Keyboard.KEY_A, 'a');
		f.keyReleased(Keyboard.KEY_2, '2');
		f.keyReleased(Keyboard.KEY_3, '3');
		f.keyReleased(Keyboard.KEY_4, '4');
		f.keyReleased(Keyboard.KEY_5, '5');
		assertEquals("1234", f.getInput());
	}

	@Test
	void deleteThreadRemovesOneCharPerTapAndEndsOnFocusLoss() throws Exception {
		// The text starts over the limit, where a delete release must still stop the deleting.
		InputField f = field("abc", 1, null);
		f.mouseReleased(0, 20, 15);
		// InputField is a Runnable whose thread does the deleting; making it a daemon keeps a
		// thread that never ends from holding the JVM open.
		Thread t = new Thread(f);
		t.setDaemon(true);
		t.start();
		// As in the game, the field sits focused for a while before a key is pressed.
		Thread.sleep(200);

		f.keyPressed(Keyboard.KEY_BACK, '\b');
		long end = System.currentTimeMillis() + 2000;
		while (f.getInput().length() == 3 && System.currentTimeMillis() < end) Thread.sleep(1);
		Thread.sleep(200);
		assertEquals("ab", f.getInput(), "one character before the first pause");

		f.keyReleased(Keyboard.KEY_BACK, '\b');
		// 700 ms after the key comes up the text must still be "ab", so nothing more is removed
		// after the release.
		Thread.sleep(700);
		assertEquals("ab", f.getInput(), "deleting goes on after the release");
		f.mouseReleased(0, 500, 500);
		// Clicking outside drops focus, and the thread must then end within 2 s.
		t.join(2000);
		assertFalse(t.isAlive(), "thread must end once focus is lost");
		assertEquals("ab", f.getInput());
	}
}
