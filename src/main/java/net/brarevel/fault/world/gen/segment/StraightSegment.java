package net.brarevel.fault.world.gen.segment;

import java.util.Random;

/**
 * Keeps its slope; at a band edge the tunnel runs along the edge.
 */
public class StraightSegment extends TunnelSegment
{
	public StraightSegment()
	{
		minLength = 10;
		maxLength = 30;
		floorOffset = 2;
	}
	
	/**
	 * No bend: the slope stays as handed over, and hitEdge keeps its default.
	 */
	@Override
	protected void bend(Random rand)
	{
	}
}
