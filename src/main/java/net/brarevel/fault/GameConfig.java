package net.brarevel.fault;

import java.io.File;

import net.brarevel.fault.save.LegacySaveLoader;
import net.brarevel.ge.system.Os;

public class GameConfig {
	/**
	 * The FPS counter is set from this once, in Engine.main; changing it later does not show or
	 * hide the counter.
	 */
	public static boolean debugMode = false;
	
	/** Folder of the world saves; ends with a separator. */
	public static String savesFolder = Os.CONFIGURATION_FOLDER + File.separator + ".fault" + File.separator + "worlds" + File.separator;
	
	/** Name sent to the server, which may answer with another one. */
	public static String guestName = "Guest";
	
	/** Sent to the server, which turns away a client whose hash differs from its own. */
	public static int versionHash = "V0.1.7".hashCode();
	
	/** Old-style saves are offered only while the old saves folder is there. */
	public static boolean assetsPresent = new File(LegacySaveLoader.SAVES_FOLDER).isDirectory();
	
	/** Tile edges are drawn only while the frame rate keeps up. */
	public static boolean fpsOk = true;
}
