/*
 * Scatters ore and mineral blobs through stone below a minimum depth set for each type. generate
 * rebuilds five primary and four secondary groups from the map height. It then draws every
 * placement as a triple of group index, x and y before placing any blob. Primary blobs go down
 * first, and since placeBlob changes only stone, later secondary blobs cannot replace them.
 */
package net.brarevel.fault.world.gen;

import java.util.Random;

import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.terrain.feature.noise.CircleMask;
import net.brarevel.fault.terrain.feature.noise.NoiseMap;

public class MineralStage extends GenStage
{
	/**
	 * Holds 450 triples: 300 primary in 0..899 and 150 secondary in 900..1349.
	 */
	private int[] groupPositions = new int[1350];
	private static MineralGroup[] primaryGroups;
	private static MineralGroup[] secondaryGroups;

	public MineralStage(String name)
	{
		super(name);
		primaryGroups = new MineralGroup[5];
		secondaryGroups = new MineralGroup[4];
	}

	@Override
	public void generate(Random rand, int[][] map, int[][] bgmap, int width, int height, NoiseMap noiseMap)
	{	
		// For height 100, veryShallow is 15 and shallow is 35, so midOre starts at row 30 and
		// deepestMineral at row 65.
		int veryShallow = (int)(height * 0.15f);
		int shallow = (int)(height * 0.35000002f);
		
		primaryGroups[0] = new MineralGroup(Tiles.topOre, veryShallow, 4);
		primaryGroups[1] = new MineralGroup(Tiles.shallowOre, veryShallow, 4);
		primaryGroups[2] = new MineralGroup(Tiles.midOre, veryShallow+(int)(height * 0.15f), 4);
		primaryGroups[3] = new MineralGroup(Tiles.deepOre, shallow+(int)(height * 0.2f), 4);
		primaryGroups[4] = new MineralGroup(Tiles.deepestOre, shallow+(int)(height * 0.25f), 4);
	
		secondaryGroups[0] = new MineralGroup(Tiles.deepestMineral, shallow+(int)(height * 0.3f), 3);
		secondaryGroups[1] = new MineralGroup(Tiles.deepMineral, shallow+(int)(height * 0.15f), 3);
		secondaryGroups[2] = new MineralGroup(Tiles.midMineral, veryShallow+(int)(height * 0.23f), 3);
		secondaryGroups[3] = new MineralGroup(Tiles.shallowMineral, veryShallow+(int)(height * 0.1f), 3);
	
		for(int i = 0; i < 900; i+=3)
		{
			groupPositions[i+0] = rand.nextInt(primaryGroups.length);
			MineralGroup grp = primaryGroups[groupPositions[i+0]];
			groupPositions[i+1] = rand.nextInt(width);
			// Rows fall in minY..height-1; nextInt needs minY to be below height.
			groupPositions[i+2] = rand.nextInt(height-grp.minY)+grp.minY;
		}
		
		for(int i = 900; i < 1350; i+=3)
		{
			groupPositions[i+0] = rand.nextInt(secondaryGroups.length);
			MineralGroup grp = secondaryGroups[groupPositions[i+0]];
			groupPositions[i+1] = rand.nextInt(width);
			groupPositions[i+2] = rand.nextInt(height-grp.minY)+grp.minY;
		}
		
		// Blob shapes draw from rand only after every position is drawn, so changing the blob
		// logic leaves positions unchanged for a given seed.
		for(int i = 0; i < 900; i+=3)
		{
			MineralGroup grp = primaryGroups[groupPositions[i+0]];
			int geoX = groupPositions[i+1];
			int geoY = groupPositions[i+2];
			placeBlob(map,rand,grp.tile,geoX,geoY,grp.radius);
		}	
		
		for(int i = 900; i < 1350; i+=3)
		{
			MineralGroup grp = secondaryGroups[groupPositions[i+0]];
			int geoX = groupPositions[i+1];
			int geoY = groupPositions[i+2];
			placeBlob(map,rand,grp.tile,geoX,geoY,grp.radius);
		}	
	}

	/**
	 * Places one to three overlapping discs around (geoX, geoY), each shifted by -3..2 on both
	 * axes, with a radius of 0..maxRad-1; radius 0 gives an empty box and places nothing.
	 */
	private void placeBlob(int[][] map, Random rand, int tile, int geoX, int geoY, int maxRad)
	{
		int blobCount = rand.nextInt(3)+1;
		for(int blob = 0; blob < blobCount; blob++)
		{
			int blobX = rand.nextInt(6)-3;
			int blobY = rand.nextInt(6)-3;
			int localRadius = rand.nextInt(maxRad);
			int areaSize = localRadius*2;
			
			for(int i = 0; i < areaSize; i++)
			{
				// The disc is tested in local box coordinates and then shifted onto the map,
				// skipping out-of-bounds cells and any tile that is not stone.
				for(int j = 0; j < areaSize; j++)
					if(CircleMask.inCircle(i,j,localRadius) && WorldMap.isInBounds(i+geoX+blobX,j+geoY+blobY) && map[i+geoX+blobX][j+geoY+blobY] == Tiles.stone)
						map[i+geoX+blobX][j+geoY+blobY] = tile;
			}
		}
	}
}
