/*
 * Shows a "Loading..." label beside an animated player sprite. tick advances the frame every
 * loadInterval delta units, cycling frames 1 to 4.
 */
package net.brarevel.fault.ui;

import net.brarevel.fault.assets.GameImages;

public class Loader
{
    private static int loadTimer;
    private static int loadInterval = 33;
    private static int frame = 0;
    
    public static void drawLoading(float x, float y) {
	Fonts.drawText("Loading...", x, y + 22, 1F);
	GameImages.getSpriteImage("player", frame, 0).draw(x + 65,  y, 0.6F);
    }
    public static void tick(int delta) {
	// loadTimer starts at 0, so the first tick advances immediately. Frame 0 appears only before
	// the first tick.
	if (loadTimer <= 0) {
	    if (frame < 4)
		frame++;
	    else
		frame = 1;
	    loadTimer = loadInterval;
	} else {
	    loadTimer -= delta;
	}
    }
}
