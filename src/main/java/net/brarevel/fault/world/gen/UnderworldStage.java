/*
 * Fills every row from 15% of the height down to the bottom with stone as both tile and wall,
 * leaving the rows above as they were; for height 100 that is rows 15 to 99.
 */
package net.brarevel.fault.world.gen;

import java.util.Random;

import net.brarevel.fault.terrain.feature.noise.NoiseMap;
import net.brarevel.fault.placement.Tiles;

public class UnderworldStage extends GenStage {

	public UnderworldStage(String name) {
		super(name);
	}

	@Override
	public void generate(Random rand, int[][] tiles, int[][] walls, int width, int height, NoiseMap map) {
		// Add background rock...
		int surface = (int) (height * 0.15f);
		for(int x = 0; x < width; x++) {
			for(int y = surface; y < height; y++) {
				walls[x][y] = Tiles.STONE;
				tiles[x][y] = Tiles.STONE;
			}
		}
	}
}
