/*
 * Picks one base folder for configuration data when the class is loaded, by matching the
 * upper-cased "os.name" property. Windows uses the APPDATA variable, macOS uses the Application
 * Support folder under the home directory, and Linux uses the home directory; anything else falls
 * to the working directory. The static block sets both constants from that single choice.
 */
package net.brarevel.ge.system;

import java.io.File;

public class Os {
	/**
	 * Static initialisers run in textual order, so this is already set when the static block below
	 * reads it.
	 */
	public static final String SYSTEM = System.getProperty("os.name").toUpperCase();

	public static final String CONFIGURATION_FOLDER;
	public static final File CONFIGURATION_FILE;
	
	static {
		// Starts empty so that an unmatched system name reaches the working-directory fallback.
		String path = new String();
		File file = null;
		if (SYSTEM.contains("WIN")) {
			path = System.getenv("APPDATA");
			file = new File(System.getenv("APPDATA"));
		}else if (SYSTEM.contains("MAC")){
			// The two literals join to "Application Support", with the space inside the folder
			// name.
			path = System.getProperty("user.home") + "/Library/Application " + "Support";
			file = new File(System.getProperty("user.home") + "/Library/Application " + "Support");
		}else if (SYSTEM.contains("NUX")) {
			path = System.getProperty("user.home");
			file = new File(System.getProperty("user.home"));
		}
		
		// Fall back to the working directory when no platform folder was found
		if (path.isEmpty()) {
			path = System.getProperty("user.dir");
			file = new File(System.getProperty("user.dir"));
		}
		
		CONFIGURATION_FOLDER = path;
		CONFIGURATION_FILE = file;
	}
}
