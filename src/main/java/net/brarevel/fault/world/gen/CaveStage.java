/*
 * Hollows out caves by filling the noise map over rows from 15% of the height down, then emptying
 * each tile whose value exceeds 0.51; walls are left as they were.
 */
package net.brarevel.fault.world.gen;

import java.util.Random;

import net.brarevel.fault.terrain.feature.noise.NoiseMap;

public class CaveStage extends GenStage {

	public CaveStage(String name) {
		super(name);
	}

	@Override
	public void generate(Random rand, int[][] tiles, int[][] walls, int width, int height, NoiseMap map) {
		int zone = (int) (height * 0.15f);
		map.fill(rand, 50, 0.27f, 0, zone, width, height);
		for(int x = 0; x < width; x++) {
			for(int y = zone; y < height; y++) {
				if(map.values[x][y] > 0.51f) {
					tiles[x][y] = 0;
				}
			}
		}
	}
}
