/*
 * Checks that an inline colour marker in drawn text takes up no horizontal space: "AB" and the
 * same text with a marker between the letters must light the same number of pixel columns.
 */
package net.brarevel.fault.ui;

import static org.junit.jupiter.api.Assertions.*;

import net.brarevel.fault.TestGame;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

class FontsTest {

	/** Draws the text at the left of a black image and counts the columns it lights. */
	static int litColumns(String text) throws Exception {
		// Draws into a 64x16 image and counts each column where any pixel's red channel is above
		// 0.5.
		Image image = new Image(64, 16);
		Graphics g = image.getGraphics();
		g.clear();
		Graphics.setCurrent(g);
		Fonts.drawText(text, 0, 0, 1f, Color.white);
		g.flush();
		int lit = 0;
		for(int x = 0; x < 64; x++) {
			boolean on = false;
			for(int y = 0; y < 16; y++) on |= g.getPixel(x, y).r > 0.5f;
			if(on) lit++;
		}
		image.destroy();
		return lit;
	}

	@Test
	void aColourMarkerInTheLineTakesNoRoom() throws Exception {
		TestGame.load();
		int plain = litColumns("AB");
		// At least 16 lit columns show both glyphs were drawn, so the equality check below is not
		// comparing two blank images.
		assertTrue(plain >= 16, "two glyphs side by side");
		assertEquals(plain, litColumns("A\\cff0000B"));
	}
}
