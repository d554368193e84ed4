/*
 * Writes the world to a save file on a background thread, reporting progress through status and
 * the saving flag. The constructor raises the flag and starts the thread; run writes key:value
 * meta lines, then the foreground and background layers as one prefixed line each.
 */
package net.brarevel.fault.save;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import net.brarevel.fault.GameConfig;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.world.WorldGenerator;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.world.background.BackgroundLayer;
import net.brarevel.ge.compression.IntArrayCompressor;

public class GameSaver implements Runnable {

	private Thread thread;
	/**
	 * Volatile so threads polling it see the worker's final false.
	 */
	public static volatile boolean saving;
	private String saveName;
	public static String status;
	
	public GameSaver(String saveName) {
		this.saveName = saveName;
		GameSaver.status = "Preparing to save...";
		GameSaver.saving = true;
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void run() {
		if(GameConfig.debugMode) System.out.println("---Saving game---");
		long bench = System.currentTimeMillis();
		try {
			File file = new File(GameConfig.savesFolder + saveName + ".sav");
			
			// Creates missing parent folders so FileWriter can open the file.
			file.getParentFile().mkdirs();
			
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));
    		
			/* Write meta data */
			status = "Saving meta...";
    		writeMeta(writer);
    		writer.flush();
    		
    		/* Write foreground layer */
    		status = "Saving world...";
    		writeLayer(WorldMap.tiles, "fg:", writer);
    		writer.flush();
    		
    		/* Write background layer */
    		writeLayer(WorldMap.walls, "bg:", writer);
    		writer.flush();
    		
    		status = "Done!";
    		writer.close();
    		
    	} catch(IOException e) {
    		status = "Failed to save. :(";
    		e.printStackTrace();
    	}

		// Reached after success or an IOException alike, so waiters are released either way.
		GameSaver.saving = false;
		if(GameConfig.debugMode) System.out.println("Done: " + (System.currentTimeMillis()-bench) + " millis");
	}
	
	private void writeMeta(BufferedWriter writer) throws IOException{
		writer.write("version:V0.1.7");
		writer.newLine();
		writer.write("mode:" + GameWorld.levelIndex);
		writer.newLine();
		writer.write("world-size:" + WorldMap.width + "," + WorldMap.height);
		writer.newLine();
		writer.write("time:" + BackgroundLayer.time);
		writer.newLine();
		writer.write("seed:" + WorldGenerator.seed);
		writer.newLine();
		writer.write("spawn:" + GameWorld.spawnPoint.x + "," + GameWorld.spawnPoint.y);
		writer.newLine();
		writer.write("loc:" + GameWorld.player.getX() + "," + GameWorld.player.getY());
		writer.newLine();
	}
	
	private void writeLayer(int[][] layer, String prefix, BufferedWriter writer) throws IOException{
		
		// The buffer is reused for every row, and since layers are indexed [x][y] each row is
		// gathered column by column.
		int[] row = new int[WorldMap.width];
		
		writer.write(prefix);
		
		for(int y=0; y<WorldMap.height; y++) {
			
			for(int x=0; x<WorldMap.width; x++) {
				row[x] = layer[x][y];
    		}
			
			int[] compressed = IntArrayCompressor.compress(row);
			
			for(int i=0; i<compressed.length; i++) {
				// Each value gets a trailing comma and rows have no separator, so two rows
				// compressing to 1,2 and 3 write 1,2,3,.
				writer.write(compressed[i] + ",");
			}
		}
		
		writer.newLine();
	}
	
}
