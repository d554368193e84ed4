/*
 * Loads a TrueType font file through Slick's ResourceLoader, scales it with AWT to the requested
 * point size, and wraps it in a Slick TrueTypeFont that serves every drawing and measuring call.
 * The stream is closed by try-with-resources once the font is built, and a bad file surfaces as
 * FontFormatException or IOException from the constructor.
 */
package net.brarevel.ge.gui;

import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.util.ResourceLoader;

/**
 * Provides an AWT to Slick wrapper for TrueType fonts
 */
public class TTF {
    private TrueTypeFont font;
    
    public TTF(String path, float size, boolean antialias) throws FontFormatException, IOException {
        try (InputStream is = ResourceLoader.getResourceAsStream(path)) {
            java.awt.Font awt = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, is);
            // deriveFont with a float changes only the size and keeps the style from the file.
            awt = awt.deriveFont(size);
            font = new TrueTypeFont(awt,antialias);
        }
    }
    
    public final void drawString(String text, float x, float y, Color color) {
        font.drawString(x,y,text,color);
    }
    
    public final void drawString(String text, float x, float y) {
        font.drawString(x,y,text);
    }
    
    public final int getWidth(String text) {
        return font.getWidth(text);
    }
    
    public final int getHeight(String text) {
        return font.getHeight(text);
    }
    
    public final int getHeight() {
        return font.getHeight();
    }
}
