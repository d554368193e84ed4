package net.brarevel.fault;

/**
 * Size of the game window in pixels.
 */
public class Display {
	/**
	 * Engine.main reads these for the window size, and layouts such as the pause menu read them
	 * too.
	 */
	public static int screenWidth = 1280;
	public static int screenHeight = 720;
}
