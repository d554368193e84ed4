/*
 * Loads three bitmap fonts into a static array and offers static helpers that draw text and
 * estimate its size by font index. Index 0 is the default font used by the short overloads, 1 is
 * lowercased, and 2 is plain. The constructor fills the array, so it must run before any static
 * call.
 */
package net.brarevel.fault.ui;

import net.brarevel.fault.assets.GameImages;

import org.newdawn.slick.Color;

public class Fonts {
	public Fonts() {
		fonts = new BitmapFont[3];
		char[] stdChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()`~-_+=[]}{|\\;:'\",.<>?/\u0190\u0191".toCharArray();
		// Widths line up index by index with stdChars and give each glyph's advance in font
		// pixels.
		int[] stdWidths = new int[] { 7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,
				7,7,7,7,7,7,7,7,7,7,7,7,7,7,6,5,6,6,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,
				7,7,7,7,2,8,6,7,5,5,4,5,3,3,3,7,3,6,5,5,3,3,4,4,1,4,2,2,1,3,2,2,3,3,5,4,8,6};
		fonts[0] = new BitmapFont(GameImages.getSprite("font_default"), stdChars, stdWidths);
		fonts[2] = new BitmapFont(GameImages.getSprite("font_plain"), stdChars, stdWidths);
		char[] expChars = "abcdefghijklmnopqrstuvwxyz0123456789:?.'!\"_-+$#%".toCharArray();
		int[] expWidths = new int[] { 10,10,10,10,9,9,10,10,5,10,10,9,10,10,10,10,10,10,9,9,10,10,10,10,9,10,10,9,9,10,10,10,10,10,10,10,5,10,5,5,5,8,8,5,5,7,9,8 };
		fonts[1] = new BitmapFont(GameImages.getSprite("font_exp"), expChars, expWidths);
		// Font 1 lowercases drawn text, matching its character set, which has only lowercase
		// letters.
		fonts[1].setLowercase(true);
	}
	private static BitmapFont[] fonts;
	/**
	 * Estimates width from the fixed cell width, not per-glyph widths. With width 8, scale 1.3, 5
	 * characters and spacing 1, the result is 52. Spacing 0 yields 0.
	 */
	public static int getTextWidth(int font, String text, float scale, int spacing) { return (int) (fonts[font].width*scale * text.length() * spacing); }
	/**
	 * Height depends only on the font and scale, not on the text.
	 */
	public static int getTextHeight(int font, String text, float scale) { return (int) (fonts[font].height*scale); }
	public static void drawText(int font, String text, float x, float y, float scale, int spacing, Color color) { fonts[font].drawText(text, x, y, scale, spacing, color); }
	/**
	 * Defaults to spacing 1 and white.
	 */
	public static void drawText(int font, String text, float x, float y, float scale) { Fonts.drawText(font, text, x, y, scale, 1, Color.decode("0xffffff")); }
	public static void drawText(String text, float x, float y, float scale, Color color) { Fonts.drawText(0, text, x, y, scale, 1, color); }
	public static void drawText(String text, float x, float y, float scale) { Fonts.drawText(0, text, x, y, scale); }
}
