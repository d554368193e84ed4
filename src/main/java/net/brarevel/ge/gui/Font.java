package net.brarevel.ge.gui;

import java.awt.FontFormatException;
import java.io.IOException;

/**
 * An AWT to Slick wrapper for TTF fonts.
 */
public class Font extends TTF {

    /**
     * The path is resolved by Slick's ResourceLoader; font format and I/O errors propagate to the
     * caller.
     */
    public Font(String path, float size, boolean antialias) throws FontFormatException, IOException {
        super(path, size, antialias);
    }
    
}
