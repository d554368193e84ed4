package net.brarevel.fault.world.gen.segment;

import java.util.Random;

/**
 * Bends its slope a little every column. offset holds the bend built up so far; once it passes
 * turnLimit the bend reverses, so the tunnel winds up and down.
 */
public class CurveSegment extends TunnelSegment
{
	private float maxStep = 0.04f;
	private float turnLimit = 0.5f;
	private float maxSlope = 1f;
	
	public CurveSegment()
	{
		minLength = 20;
		maxLength = 60;
		floorOffset = 3;
	}
	
	@Override
	protected void bend(Random rand)
	{
		float step = rand.nextFloat() * maxStep;
		if(flipped)
			step = -step;
		offset += step;
		// Slope is clamped to ±maxSlope, but offset keeps the full sum, so the turn still comes.
		slope = Math.max(-maxSlope, Math.min(maxSlope, slope + step));
		
		// The turn comes past ±0.5. With steps of at most 0.04, it takes at least 13 columns from
		// zero.
		if(!flipped && offset > turnLimit)
			flipped = true;
		else if(flipped && offset < -turnLimit)
			flipped = false;
	}
	
	@Override
	protected void hitEdge(int edge)
	{
		// Mirrors the whole state, so the tunnel bounces off the edge.
		position = 2*edge - position;
		slope = -slope;
		offset = -offset;
		flipped = !flipped;
	}
}
