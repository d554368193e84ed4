/*
 * Places a single rareMineral tile on a randomly chosen stone cell, redrawing positions until one
 * holds stone.
 */
package net.brarevel.fault.world.gen;

import java.util.Random;

import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.terrain.feature.noise.NoiseMap;

public class RareStage extends GenStage
{
	public RareStage(String name)
	{
		super(name);
	}

	@Override
	public void generate(Random rand, int[][] map, int[][] bgmap, int width, int height, NoiseMap noiseMap)
	{
		int desiredHeight = (int)(0.15f * height);
		int tx = 0;
		int ty = 0;
		boolean good = false;
		while(!good)
		{
			tx = rand.nextInt(width);
			// Rows are drawn from 0 up to height minus 15% of height, so the last 15% of rows are
			// never chosen.
			ty = rand.nextInt(height-desiredHeight);
			if(WorldMap.isInBounds(tx,ty) && map[tx][ty] == Tiles.stone)
			{
				map[tx][ty] = Tiles.rareMineral;
				good = true;
			}
		}
	}
}
