package net.brarevel.fault.ui;

import org.newdawn.slick.Color;
import org.newdawn.slick.SpriteSheet;

/**
 * Draws text from one sprite row, one cell per glyph, with a fixed advance width per glyph.
 */
class BitmapFont {
	private SpriteSheet sheet;
	private int glyphCount;
	private char[] glyphs;
	private int[] glyphWidths;
	public int width, height;
	/** Converts all text drawn with this font to lowercase. */
	private boolean lowercase = false;
	
	public BitmapFont(SpriteSheet sheet, char[] glyphs, int[] glyphWidths) {
		this.sheet = sheet;
		this.glyphs = glyphs;
		this.glyphWidths = glyphWidths;
		this.glyphCount = glyphs.length;
		// Cell size is read from the first cell, so every cell is assumed to share that size.
		this.width = sheet.getSubImage(0, 0).getWidth();
		this.height = sheet.getSubImage(0, 0).getHeight();
	}
	/** Draws a string of text using this font.<br><br>
	 * 
	 * The display of this text can also be customized through markup.
	 * Marks are inserted by combining a backslash (\)
	 * with a special character. So far these are:<br>
	 * <b>c</b> - Change color.
	 * For example, use \cff0000 to turn the text red.<br>
	 * <b>n</b> - Insert line break. \<b>+n</b><br>
	 * <b>d</b> - Deactivate markup. No markers
	 * will be processed after this one. \<b>+d</b>
	*/
	public void drawText(String text, float x, float y, float scale, int spacing, Color color) {
		if (lowercase) text = text.toLowerCase();
		char chr;
		int cursorX = 0;
		int cursorY = 0;
		boolean process = true;
		boolean output = true;
		int len = text.length();
		for (int i = 0; i < len; i++) {
			chr = text.charAt(i);
			if (process && chr =='\\') {
				output = false;
				i++;
				if (i < len) {
					chr = text.charAt(i);
					if (chr == 'c') {
						String hexStr = "0x";
						// Reads up to six characters after the c; a shorter tail yields a bad hex
						// string and null color.
						for (int i2 = 0; i2 < 6; i2++) {
							if (++i < len) {
								chr = text.charAt(i);
								hexStr += chr;
							}
						}
						try {
							color = Color.decode(hexStr);
						} catch (Exception e1){
							color = null;
						}
					} else if (chr == 'n') {
						cursorY += height*1.5F;
						cursorX = 0;
					} else if (chr == 'd') {
						process = false;
					}
				}
				// A single space after a marker is swallowed, so "\n text" starts the new line
				// without a space.
				if (i+1 < len) {
					if (text.charAt(i+1) == ' ') i++;
				}
			}
			// output is false only for the marker character itself, so it is skipped and drawing
			// resumes on the next one.
			if (output) {
				if (chr != ' ') {
					// Characters not in the glyph table are dropped without advancing the cursor.
					for (int i2 = 0; i2 < glyphCount; i2++) {
						if (chr == glyphs[i2]) {
							sheet.getSubImage(i2, 0)
								.draw((int) (x + cursorX*scale),
									(int) (y + cursorY*scale), scale, color);
							cursorX += glyphWidths[i2] + spacing;
							break;
						}
					}
				} else {
					// A space advances spacing cells when spacing exceeds 1, otherwise one cell.
					if (spacing > 1) cursorX += spacing * width;
					else cursorX += width;
				}
			} else {
				output = true;
			}
		}
	}
	public void setLowercase(boolean lowercase) {
		this.lowercase = lowercase;
	}
}
