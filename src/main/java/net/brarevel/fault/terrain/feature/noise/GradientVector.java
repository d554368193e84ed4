package net.brarevel.fault.terrain.feature.noise;

/**
 * A fixed gradient direction for SimplexNoise. The 2D noise reads only x and y, so the other
 * components are not kept.
 */
public class GradientVector
{
	public int x;
	public int y;
	
	public GradientVector(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
	}
	
	/**
	 * The w component is dropped as well; the noise reads only x and y.
	 */
	public GradientVector(int x, int y, int z, int w)
	{
		this(x, y, z);
	}
}
