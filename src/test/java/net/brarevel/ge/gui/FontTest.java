/*
 * Loads a TrueType font from a system path, measures text widths and height, and draws with and
 * without a colour. A missing file must throw a RuntimeException and bytes that are not a font a
 * FontFormatException.
 */
package net.brarevel.ge.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.FontFormatException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.newdawn.slick.Color;

class FontTest {

	/**
	 * The tests depend on this DejaVu font being present at this path.
	 */
	private static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

	@BeforeAll
	static void createContext() throws Exception {
		// One GL window serves every test in the run.
		if(!Display.isCreated()) {
			Display.setDisplayMode(new DisplayMode(64, 64));
			Display.create();
		}
	}

	@Test
	void loadsMeasuresAndDraws() throws Exception {
		Font font = new Font(DEJAVU, 16f, true);
		int w = font.getWidth("W");
		assertTrue(w > 0);
		assertTrue(font.getWidth("WW") > w);
		// An empty string must measure zero.
		assertEquals(0, font.getWidth(""));
		assertTrue(font.getHeight() > 0);
		// Doubling the size must give a wider glyph.
		assertTrue(new Font(DEJAVU, 32f, true).getWidth("W") > w, "a larger size measures larger");
		assertDoesNotThrow(() -> {
			font.drawString("Hi", 0, 0);
			font.drawString("Hi", 0, 0, Color.red);
		});
	}

	@Test
	void badPathsFail(@TempDir Path dir) throws Exception {
		assertThrows(RuntimeException.class, () -> new Font(dir.resolve("missing.ttf").toString(), 16f, true));
		// Four arbitrary bytes are not a valid font file.
		Path junk = Files.write(dir.resolve("junk.ttf"), new byte[] {1, 2, 3, 4});
		assertThrows(FontFormatException.class, () -> new Font(junk.toString(), 16f, true));
	}
}
