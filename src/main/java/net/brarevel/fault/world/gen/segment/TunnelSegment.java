package net.brarevel.fault.world.gen.segment;

import java.util.Random;

import net.brarevel.fault.terrain.feature.noise.NoiseMap;

/**
 * One stretch of a carved tunnel. CarveStage copies position, slope, offset and flipped from one
 * segment to the next and calls carve once per column.
 */
public abstract class TunnelSegment
{
	public float position;
	public float slope;
	public float offset;
	public boolean flipped;
	public int floorOffset;
	public int minLength;
	public int maxLength;
	
	/** Rows opened above position, before jitter. */
	protected int tunnelHeight = 3;
	
	public void carve(Random rand, int[][] map, int[][] bgmap, int width, int height, int x, NoiseMap noiseMap)
	{
		// Opens rows from a few tiles above position down to position. Walls in bgmap are kept,
		// so the tunnel shows its background.
		int bottom = Math.min((int)position, height-1);
		// For example, position 50 with tunnelHeight 3 opens rows 47 to 50, or 46 to 50.
		int top = Math.max(bottom - tunnelHeight - rand.nextInt(2), 0);
		// Columns off the map still bend and step, so the path is the same wherever the map ends.
		if(x >= 0 && x < width)
			for(int y = top; y <= bottom; y++)
				map[x][y] = 0;
		
		bend(rand);
		position += slope;
		
		// Stays inside the band CarveStage draws positions from, 15% to 35% of height.
		int low = (int)(0.15f * height);
		// On height 100 the band is rows 15 to 35.
		int high = (int)(0.35000002f * height);
		if(position < low)
			hitEdge(low);
		else if(position > high)
			hitEdge(high);
		// hitEdge may leave position outside the band, and this clamp holds it inside.
		position = Math.max(low, Math.min(high, position));
	}
	
	/** Changes slope before the step. */
	protected abstract void bend(Random rand);
	
	/** Called when position has passed the band edge. The default stops at the edge. */
	protected void hitEdge(int edge)
	{
		position = edge;
	}
}
