/*
 * Loads an older zipped save on a thread started by the constructor, reporting progress through
 * the static status and loading fields. It reads the meta, world and entities entries as text,
 * then sets the seed, world size and spawn from meta. Next it fills the foreground and background
 * layers from world and moves the player from entities. Whether or not a step fails, it restarts
 * level 0 before clearing loading.
 */
package net.brarevel.fault.save;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.brarevel.fault.GameConfig;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.world.WorldGenerator;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.world.background.BackgroundLayer;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.ge.system.Os;

public class LegacySaveLoader implements Runnable {
	/**
	 * Both slash kinds pass through a marker string to File.separator, so the path uses the
	 * platform separator.
	 */
	public static final String SAVES_FOLDER = (Os.CONFIGURATION_FOLDER + "/.fault/saves/").replace("/","`~`").replace("\\","`~`").replace("`~`",File.separator);
	
	public static volatile boolean loading;
	public static String status;
	
	private String saveName;
	
	private Thread thread;
	
	public LegacySaveLoader(String saveName) {
		LegacySaveLoader.status = "Preparing to load";
		LegacySaveLoader.loading = true;
		this.saveName = saveName;
		thread = new Thread(this);
		thread.start();
	}
	
	@Override
	public void run() {
		if(GameConfig.debugMode) System.out.println("---Loading old save---");
		long start = System.currentTimeMillis();
		try (FileInputStream fileInput = new FileInputStream(SAVES_FOLDER + this.saveName + ".sav");
			ZipInputStream zipInput = new ZipInputStream(fileInput)) {
			
			String meta = null;
			String world = null;
			String entities = null;
			ZipEntry entry = null;
			while((entry = zipInput.getNextEntry()) != null) {
				LegacySaveLoader.status = "Loading " + entry.toString() + "...";
				byte[] buffer = new byte[10240];
		        int length = 0;
		        String content = new String();
		        // Each entry is read to its end in 10240-byte chunks and appended as text; entries
		        // with other names are read and dropped, and a repeated name keeps its last copy.
		        while((length = zipInput.read(buffer,0,buffer.length)) != -1) {
		        	content = content + new String(buffer,0,length);
		        }
		        if(entry.toString().equals("meta")) {
		        	meta = content;
		        } else if(entry.toString().equals("world")) {
		        	world = content;
		        } else if(entry.toString().equals("entities")) {
		        	entities = content;
		        }
				content = null;
			}
			
			zipInput.close();
			fileInput.close();
			
			// Missing meta, world or entities entries leave these strings null and the parse throws
			// here; that ends the load as a failed read does.
			String[] metaArray = meta.split("\n");
			for(int i = 0; i < metaArray.length; i++) {
				String line = metaArray[i].trim();
				// Keys match anywhere in the line, not only at its start; world-size must be in
				// meta, as the grid is sized from it before the world is read.
				if(line.contains("seed:")) {
					WorldGenerator.seed = Integer.parseInt(line.replace("seed:",""));
				} else if(line.contains("world-size:")) {
					String[] size = line.replace("world-size:","").split(",");
					WorldMap.width = Integer.parseInt(size[0]);
					WorldMap.height = Integer.parseInt(size[1]);
				} else if(line.contains("spawn:")) {
					String[] coords = line.replace("spawn:","").split(",");
					GameWorld.spawnPoint.x = Float.parseFloat(coords[0]);
					// The saved spawn is raised by two tiles before the player moves there.
					GameWorld.spawnPoint.y = Float.parseFloat(coords[1]) - (Tiles.tileSize * 2);
					GameWorld.player.spawnAt(GameWorld.spawnPoint.x,GameWorld.spawnPoint.y);
				}
			}
			
			// Old worlds store foreground and background ids alternately.
			int worldLength = world.length();
			String chunk = new String();
			boolean background = false;
			int columnIndex = -1;
			WorldMap.setSize(WorldMap.width,WorldMap.height);
			for(int i = 0; i < worldLength; i++) {
				LegacySaveLoader.status = "Parcing world - " + Math.round(100 * (((float)(i+1)) / worldLength));
				char c = world.charAt(i);
				if(c == ',') {
					// The cell index advances only on foreground tokens, so each background id
					// lands in the cell of the foreground id before it. Example: with width 4,
					// "5,0,7,2," sets tile 5 and wall 0 at (0,0), then tile 7 and wall 2 at (1,0).
					if(!background) columnIndex = columnIndex + 1;
					int x = columnIndex % WorldMap.width;
					int y = columnIndex / WorldMap.width;
					int id = Integer.parseInt(chunk);
					// Tokens past width times height are parsed but not stored; text after the
					// final comma is never parsed.
					if(columnIndex < WorldMap.width * WorldMap.height) {
						if(!background) {
							WorldMap.tiles[x][y] = id;
						} else {
							WorldMap.walls[x][y] = id;
						}
					}
					chunk = "";
					background = !background;
				} else {
					chunk = chunk + c;
				}
			}
			
			String[] entityArray = entities.split("\n");
			for(int i = 0; i < entityArray.length; i++) {
				String line = entityArray[i].trim();
				if(line.contains("player:")) {
					String[] coords = line.substring("player:".length(),line.length()).split(",");
					GameWorld.player.spawnAt(Float.parseFloat(coords[0]),Float.parseFloat(coords[1]));
					// The first player line moves the player again after the meta spawn; later
					// lines are ignored.
					break;
				}
				line = null;
			}
			
			BackgroundLayer.setTime(58800,840000);
		} catch (IOException | RuntimeException e) {
			LegacySaveLoader.status = "Failed to load. :(";
			e.printStackTrace();
		}
		
		// Level 0 restarts even after a failed load, and loading clears only afterwards, so
		// pollers see the restart finished first.
		GameWorld.restartLevel(0,true);
		LegacySaveLoader.loading = false;
		if(GameConfig.debugMode) System.out.println("Done: " + (System.currentTimeMillis() - start) + " ms");
	}
}
