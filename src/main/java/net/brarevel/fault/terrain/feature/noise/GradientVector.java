package net.brarevel.fault.terrain.feature.noise;

/**
 * A fixed gradient direction for SimplexNoise. The 2D noise reads only x and y.
 */
public class GradientVector
{
	public int x;
	public int y;
	public int z;
	public int w;
	
	public GradientVector(int x, int y, int z)
	{
		this(x, y, z, 0);
	}
	
	public GradientVector(int x, int y, int z, int w)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}
}
