/*
 * Scatters dirt into the stone as both tile and wall, with a fresh noise fill and its own
 * threshold for each layer. Rows from 15% of the height to the middle take dirt above 0.53, then
 * rows from the middle minus that 15% band to the bottom take dirt above 0.58.
 */
package net.brarevel.fault.world.gen;

import java.util.Random;

import net.brarevel.fault.terrain.feature.noise.NoiseMap;
import net.brarevel.fault.placement.Tiles;

public class DirtStage extends GenStage {
	
	private int limit = 0;

	public DirtStage(String name) {
		super(name);
	}

	@Override
	public void generate(Random rand, int[][] tiles, int[][] walls, int width, int height, NoiseMap map) {
		int zone = (int) (height * 0.15f);
		int half = (height / 2);
		
		// Upper generation
		map.fill(rand, 50, 0.5f, 0, zone, width, limit);
		for(int x = 0; x < width; x++) {
			for(int y = zone; y < limit; y++) {
				if(map.values[x][y] > 0.51f) {
					tiles[x][y] = Tiles.DIRT;
					walls[x][y] = Tiles.DIRT;
				}
			}
		}
		// Middle layer
		map.fill(rand, 30, 0.4f, 0, zone, width, half);
		for(int x = 0; x < width; x++) {
			for(int y = zone; y < half; y++) {
				if(map.values[x][y] > 0.53f) {
					tiles[x][y] = Tiles.DIRT;
					walls[x][y] = Tiles.DIRT;
				}
			}
		}
		
		// Lower layer
		map.fill(rand, 30, 0.35f, 0, 0, width, height);
		// For height 100, this band starts at row 35, so it overlaps the middle layer on rows 35
		// to 49.
		for(int x = 0; x < width; x++) {
			for(int y = half - zone; y < height; y++) {
				if(map.values[x][y] > 0.58f) {
					tiles[x][y] = Tiles.DIRT;
					walls[x][y] = Tiles.DIRT;
				}
			}
		}
	}

}
