/*
 * Builds a new world on a background thread: generate sizes the shared WorldMap arrays, seeds one
 * Random and starts run. run passes the arrays, that Random and a single NoiseMap to each GenStage
 * in list order, then places the player's spawn and sets the background time. The static status
 * and generating fields are written by the worker and read through getStatus and isGenerating, so
 * a caller can poll progress while run executes.
 */
package net.brarevel.fault.world;

import java.util.ArrayList;
import java.util.Random;

import net.brarevel.fault.GameConfig;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.world.gen.CarveStage;
import net.brarevel.fault.world.gen.CaveStage;
import net.brarevel.fault.world.gen.DirtStage;
import net.brarevel.fault.world.gen.ErosionStage;
import net.brarevel.fault.world.gen.GenStage;
import net.brarevel.fault.world.gen.MineralStage;
import net.brarevel.fault.world.gen.PlantStage;
import net.brarevel.fault.world.gen.RareStage;
import net.brarevel.fault.world.gen.TreeStage;
import net.brarevel.fault.world.gen.UnderworldStage;
import net.brarevel.fault.terrain.feature.noise.NoiseMap;
import net.brarevel.fault.world.background.BackgroundLayer;
import net.brarevel.fault.placement.Tiles;

public class WorldGenerator implements Runnable {
	
	private Thread t;
	
	public static int seed;
	
	private Random rand;
	
	private NoiseMap map;
	
	private ArrayList stages = new ArrayList();
	
	private static boolean generating;
	
	/**Current status*/
	private static String status = new String();
	
	/**
	 * Order matters: the stone fill comes first, and every later stage reads or overwrites what
	 * the earlier ones left in tiles and walls.
	 */
	public WorldGenerator() {
		stages.add(new UnderworldStage("Filling world..."));
		stages.add(new MineralStage("Placing minerals..."));
		stages.add(new DirtStage("Adding dirt..."));
		stages.add(new CaveStage("Shaping caves..."));
		stages.add(new CarveStage("Carving world..."));
		stages.add(new ErosionStage("Sharpening world..."));
		stages.add(new TreeStage("Adding ground decorations..."));
		stages.add(new PlantStage("Decorating world..."));
		stages.add(new RareStage("Spawning rares..."));
	}
	
	/**Generate a new world with the given seed!
	 * @param s Seed
	 * @param w World width
	 * @param h World height
	 */
	public void generate(long s, int w, int h) {
		if(GameConfig.debugMode) System.out.println("---Generating world---");
		if(GameConfig.debugMode) System.out.println("Seed: " + s);
		status = "Preparing to generate world...";
		
		t = new Thread(this);
		// Every stage draws from this one Random in turn, so changing how many numbers one stage
		// takes shifts the output of all later stages for the same seed.
		rand = new Random(s);
		WorldMap.setSize(w, h);
		// Set before the thread starts, so a poller never sees false between this call and the
		// start of run.
		generating = true;
		
		t.start();
	}
	
	@Override
	public void run() {
		// Debug timer
		long time = System.currentTimeMillis();
		
		map = new NoiseMap();
		
		for(int i = 0; i < this.stages.size(); i++) {
			GenStage stage = (GenStage) (stages.get(i));
			status = stage.getName();
			stage.generate(rand, WorldMap.tiles, WorldMap.walls, WorldMap.width, WorldMap.height, map);
		}
		
		// Set spawn
		status = "Setting spawn...";
		// Spawn is the middle column; findSurface returns -1 for an all-empty column, which puts
		// the player two tiles above row 0.
		GameWorld.spawnPoint.x = WorldMap.width / 2 * Tiles.TILE_SIZE + GameWorld.player.getHalfWidth();
		// The player's bottom edge ends 0.1 above the top of row surface - 1, which leaves one
		// empty row between the player and the surface tile.
		GameWorld.spawnPoint.y = (WorldMap.findSurface(WorldMap.width / 2) - 1) * Tiles.TILE_SIZE - GameWorld.player.getHeight() - 0.1f;
		GameWorld.player.spawnAt(GameWorld.spawnPoint.x, GameWorld.spawnPoint.y);
		
		// Set time
		status = "Setting time...";
		BackgroundLayer.setTime(88200, 840000);
		
		// Done
		status = "Done!";
		map.clear();
		map = null;
		// Cleared last, so pollers see false only after the spawn and time have been set.
		generating = false;
		if(GameConfig.debugMode) {
			System.out.println("World: " + WorldMap.width + "x" + WorldMap.height);
			System.out.println("Tiles: " + (WorldMap.width * WorldMap.height));
			System.out.println("Done: " + (System.currentTimeMillis() - time) + " millis");
		}
	}
	
	public String getStatus() {
		return status;
	}

	public boolean isGenerating() {
		return generating;
	}
}
