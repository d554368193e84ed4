/*
 * Carves a tunnel across the map one column at a time, handing each column to the current
 * segment's carve. When a segment's run of columns ends, a new type is drawn; it inherits
 * position, slope, offset and flip from the previous one and gets a random length. With
 * randomizeSpacing set, the height is redrawn inside a band between 0.15 and 0.35 of the map
 * height, and tiles in the gap between the old and new heights are cleared at random.
 */
package net.brarevel.fault.world.gen;

import java.util.ArrayList;
import java.util.Random;

import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.terrain.feature.noise.NoiseMap;
import net.brarevel.fault.world.gen.segment.CurveSegment;
import net.brarevel.fault.world.gen.segment.StraightSegment;
import net.brarevel.fault.world.gen.segment.TunnelSegment;

public class CarveStage extends GenStage
{
	/**
	 * Holds shared instances: CurveSegment is added 20 times and StraightSegment once, so each
	 * draw picks a curve 20 times in 21.
	 */
	private ArrayList<TunnelSegment> segmentTypes;
	private int currentType;
	private int lastEnd;
	private int segmentRemaining;
	private int carveOdds = 4;
	public static boolean randomizeSpacing = true;

	public CarveStage(String name)
	{
		super(name);
		segmentTypes = new ArrayList<TunnelSegment>();
		addSegments(new CurveSegment(),20);
		addSegments(new StraightSegment(),1);
	}

	@Override
	public void generate(Random rand, int[][] map, int[][] bgmap, int width, int height, NoiseMap noiseMap)
	{
		int desiredHeight = (int)(0.15f * height);
		int carveHeight = (int)(0.35000002f * height);
		// For height 100 the band is 15..34 and spacing is (35-15)·0.2 = 4, so a new end must
		// differ from the last one by at least 5.
		int spacing = (int)((carveHeight - desiredHeight)*0.2f);
		segmentRemaining = 0;
		lastEnd = 0;
		currentType = rand.nextInt(segmentTypes.size());
		
		TunnelSegment segment = null;
		TunnelSegment last = null;
		
		for(int x = 0; x < width; x++)
		{
			if(segmentRemaining > 0)
				segmentRemaining--;
			else
			{
				currentType = rand.nextInt(segmentTypes.size());
				last = segment;
				segment = segmentTypes.get(currentType);
				segmentRemaining = rand.nextInt(segment.maxLength-segment.minLength)+segment.minLength;
				
				if(last != null)
				{
					// Because types are shared instances, last can be the same object as segment,
					// which makes this copy a no-op.
					segment.position = last.position;
					segment.slope = last.slope;
					segment.offset = last.offset;
					segment.flipped = last.flipped;
				}
				else
				{
					segment.position = rand.nextInt(carveHeight-desiredHeight)+desiredHeight;
					segment.slope = 0;
					segment.offset = 0;
					segment.flipped = false;
				}
				
				if(randomizeSpacing)
				{
					segment.position = rand.nextInt(carveHeight-desiredHeight)+desiredHeight;
					int end = (int)segment.position+1;
					
					while(Math.abs(end - lastEnd) <= spacing)
					{
						segment.position = rand.nextInt(carveHeight-desiredHeight)+desiredHeight;
						end = (int)segment.position+1;
					}
					
					// roughly open the column between the old and the new tunnel height
					if(lastEnd > end)
					{
						if(WorldMap.isInBounds(x,0))
							for(int i = end+segment.floorOffset; i < lastEnd-1; i++)
								if(rand.nextInt(carveOdds) > 1)
									map[x][i] = 0;
					}
					else
					{
						// lastEnd is 0 before any column is carved, so no gap is opened for the
						// first segment.
						if(lastEnd != 0)
							if(WorldMap.isInBounds(x-1,0))
								for(int i = lastEnd+segment.floorOffset; i < end-1; i++)
									if(rand.nextInt(carveOdds) > 1)
										map[x-1][i] = 0;
					}
				}
			}
		
			segment.carve(rand,map,bgmap,width,height,x,noiseMap);
			
			lastEnd = (int)(segment.position+1f);
		}
	}
	
	private void addSegments(TunnelSegment seg, int count)
	{
		for(int i = 0; i < count; i++)
			segmentTypes.add(seg);
	}

}
