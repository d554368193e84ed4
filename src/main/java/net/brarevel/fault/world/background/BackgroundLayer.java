package net.brarevel.fault.world.background;

import net.brarevel.fault.Display;
import net.brarevel.fault.assets.GameImages;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * The sky behind the world and the menus: its light follows the time of day, stars show at night,
 * the horizon glows at dawn and dusk, and clouds drift across.
 */
public class BackgroundLayer {
	/** Milliseconds of the day: 14 * 60000 is 14:00. */
	public static int time;
	
	private static final int DAY = 24 * 60000;
	/** Day milliseconds that pass in one real millisecond. */
	private static float speed = 1;
	/**
	 * Day milliseconds not yet added to time, so a speed below 1 still moves the clock instead of
	 * rounding to zero every update.
	 */
	private static float carry;
	private static float cloudX;
	
	public static void update(GameContainer gc, int delta) {
		carry += delta * speed;
		int passed = (int) carry;
		carry -= passed;
		// Wraps at 24 * 60000. For example, 1,430,000 plus 20,000 becomes 10,000.
		time = (time + passed) % DAY;
		cloudX += delta * 0.01f;
	}
	
	public static void render(GameContainer gc, Graphics g) {
		int w = Display.screenWidth;
		int h = Display.screenHeight;
		// 0 at midnight, 1 at noon
		float light = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * time / DAY));
		
		GameImages.getImage("sky").draw(0, 0, w, h, new Color(light, light, light, 1f));
		GameImages.getImage("stars").draw(0, 0, w, h, new Color(1f, 1f, 1f, 1f - light));
		// The glow's alpha peaks at 0.5 when light is 0.5, at dawn and dusk. It is 0 at noon and
		// midnight.
		GameImages.getImage("gradient").draw(0, 0, w, h, new Color(1f, 0.6f, 0.3f, 0.5f - Math.abs(light - 0.5f)));
		
		float shade = 0.3f + 0.7f * light;
		Color cloudTint = new Color(shade, shade, shade, 0.8f);
		int span = w + 256;
		for(int i = 0; i < 4; i++) {
			// The four clouds sit a quarter span apart and wrap over w + 256 pixels, starting 128
			// left of the screen.
			float x = (cloudX + i * span / 4) % span - 128;
			GameImages.getImage("cloud").draw(x, 40 + (i % 2) * 70, cloudTint);
		}
	}
	
	/**
	 * Sets the time of day and how fast the day goes on: hourLength real milliseconds make one hour
	 * of the day.
	 */
	public static void setTime(int hourLength, int timeOfDay) {
		// An hour of the day is 60000 day milliseconds. hourLength 60000 gives speed 1, and
		// hourLength 30000 gives speed 2.
		speed = 60000f / hourLength;
		time = timeOfDay;
	}
	
	public static void setTimeOfDay(int timeOfDay) {
		time = timeOfDay;
	}
}
