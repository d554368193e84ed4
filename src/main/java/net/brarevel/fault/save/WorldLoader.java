/*
 * Loads a text save on a thread started by the constructor, reading one key:value line at a time
 * and reporting progress through the static status and loading fields. Lines set the mode, spawn,
 * player location, time, world size and seed, while fg and bg lines fill the foreground and
 * background layers. After the last line it restarts the level given by mode, or 0 if there is
 * none.
 */
package net.brarevel.fault.save;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.brarevel.fault.GameConfig;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.world.WorldGenerator;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.world.background.BackgroundLayer;
import net.brarevel.ge.compression.CharArrayCompressor;
import net.brarevel.ge.compression.IntArrayCompressor;

public class WorldLoader implements Runnable {
	private Thread thread;
	
	public static volatile boolean loading;
	public static String status;
	
	private String saveName;
	
	public WorldLoader(String saveName) {
		WorldLoader.status = "Preparing to load";
		this.saveName = saveName;
		WorldLoader.loading = true;
		thread = new Thread(this);
		thread.start();
	}
	
	@Override
	public void run() {
		if(GameConfig.debugMode) System.out.println("---Loading game---");
		long start = System.currentTimeMillis();
		
		File file = new File(GameConfig.savesFolder + saveName + ".sav");
		
		// A missing file ends the load here without restarting any level.
		if(!file.exists()) {
			status = "Save doesn't exist. :(";
			loading = false;
			return;
		}
		
		try (FileReader fileReader = new FileReader(file);
			BufferedReader reader = new BufferedReader(fileReader)) {
			
			String line = reader.readLine();
			boolean readLocation = false;
			int levelIndex = 0;
			
			while(line != null) {
				// The version line is accepted but not used.
				if(line.startsWith("version:")) {
					
				} else if(line.startsWith("mode:")) {
					// mode sets GameWorld.levelIndex at once and is also kept locally for the
					// final restart.
					GameWorld.levelIndex = Integer.parseInt(line.replace("mode:","").trim());
					levelIndex = GameWorld.levelIndex;
				} else if(line.startsWith("spawn:")) {
					status = "Getting spawn...";
					String[] coords = line.replace("spawn:","").split(",");
					GameWorld.spawnPoint.x = Float.parseFloat(coords[0]);
					GameWorld.spawnPoint.y = Float.parseFloat(coords[1]);
				} else if(line.startsWith("loc:")) {
					status = "Getting player location...";
					String[] coords = line.replace("loc:","").split(",");
					GameWorld.player.setX(Float.parseFloat(coords[0]));
					GameWorld.player.setY(Float.parseFloat(coords[1]));
					readLocation = true;
				} else if(line.startsWith("time:")) {
					status = "Getting time...";
					BackgroundLayer.time = Integer.parseInt(line.replace("time:",""));
				} else if(line.startsWith("world-size:")) {
					status = "Getting world dimensions...";
					String[] data = line.replace("world-size:","").split(",");
					WorldMap.width = Integer.parseInt(data[0]);
					WorldMap.height = Integer.parseInt(data[1]);
					// world-size must come before fg and bg, since setSize allocates the layers
					// that loadLayer fills and the width drives its row split.
					WorldMap.setSize(WorldMap.width,WorldMap.height);
				} else if(line.startsWith("seed:")) {
					status = "Getting seed...";
					WorldGenerator.seed = Integer.parseInt(line.replace("seed:",""));
				} else if(line.startsWith("fg:")) {
					status = "Loading world...";
					String tiles = line.replace("fg:","");
					loadLayer(WorldMap.tiles,tiles);
				} else if(line.startsWith("bg:")) {
					status = "Loading world...";
					String tiles = line.replace("bg:","");
					loadLayer(WorldMap.walls,tiles);
				}
				
				line = reader.readLine();
			}
			
			// With no loc line the player falls back to the spawn point.
			if(!readLocation) {
				GameWorld.player.spawnAt(GameWorld.spawnPoint.x,GameWorld.spawnPoint.y);
			}
			
			// The level restarts only when every line parsed; on failure the catch sets the status
			// and no restart runs.
			GameWorld.restartLevel(levelIndex,true);
			reader.close();
		} catch(IOException | RuntimeException ex) {
			WorldLoader.status = "Failed to load. :(";
			ex.printStackTrace();
		}
		
		WorldLoader.loading = false;
		if(GameConfig.debugMode) System.out.println("Done: " + (System.currentTimeMillis() - start) + " ms");
	}
	
	/**
	 * Parses comma-separated ints, expands them with IntArrayCompressor, then fills the layer row
	 * by row. Example: with width 100, value 250 goes to x 50, y 2.
	 */
	public static void loadLayer(int[][] layer, String tiles) {
		String[] split = tiles.split(",");
		int[] arr = new int[split.length];
		for(int i = 0; i < arr.length; i++) {
			int tile = Integer.parseInt(split[i]);
			arr[i] = tile;
		}
		int[] decompressed = IntArrayCompressor.decompress(arr);
		int x = 0;
		int y = 0;
		for(int i1 = 0; i1 < decompressed.length; i1++) {
			y = i1 / WorldMap.width;
			x = i1 - (y * WorldMap.width);
			layer[x][y] = decompressed[i1];
		}
	}
	
	/**
	 * Expands one row with CharArrayCompressor and stores each char's numeric value in row y,
	 * starting at column 0.
	 */
	public static void loadCompressedRow(int[][] layer, int y, char[] tiles) {
		char[] decompressed = CharArrayCompressor.decompress(tiles);
		for(int i = 0; i < decompressed.length; i++) {
			// Each decompressed value is the next column of row y.
			layer[i][y] = decompressed[i];
		}
	}
}
