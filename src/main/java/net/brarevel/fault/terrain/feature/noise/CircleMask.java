/*
 * Tests whether cell (x,y) of a box 2·radius wide lies within radius of the box's centre,
 * (radius-0.5, radius-0.5).
 */
package net.brarevel.fault.terrain.feature.noise;

public class CircleMask
{
	public static boolean inCircle(float x, float y, float radius)
	{
		float t = (radius*2)-1;
		float distX = x- t/2;
		float distY = y- t/2;
		
		if(distX*distX + distY*distY <= radius*radius)
			return true;
		return false;
	}
}
