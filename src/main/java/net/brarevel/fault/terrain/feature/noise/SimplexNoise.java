/*
 * Produces two-dimensional simplex noise from a seeded shuffle of a fixed 256-entry permutation
 * table. The constructor swaps random pairs in a copy of the table, then unrolls it into 512
 * entries plus a matching table of gradient indices 0..11. noise skews the input onto a triangular
 * lattice and finds the three corners of the triangle that holds it. It hashes each corner through
 * those tables to a gradient, then sums each corner's falloff-weighted dot product, scaled by 70.
 */
package net.brarevel.fault.terrain.feature.noise;

import java.util.Random;

public class SimplexNoise
{
	/**
	 * A seed equal to this value is replaced by an unseeded random one, so that instance's output
	 * differs between runs.
	 */
	public static int unseeded = 0;
	
	/**
	 * This is a number of random pair swaps, not a full shuffle; the same seed always yields the
	 * same table.
	 */
	private static int shufflePasses = 400;
	
	private static short[] basePermutation = {151,160,137,91,90,15,131,13,201,95,96,53,194,233,7,225,140,36,103,30,69,142,8,99,37,240,21,10,23,190,6,148,247,120,234,75,0,26,197,62,94,252,219,203,117,35,11,32,57,177,33,88,237,149,56,87,174,20,125,136,171,168,68,175,74,165,71,134,139,48,27,166,77,146,158,231,83,111,229,122,60,211,133,230,220,105,92,41,55,46,245,40,244,102,143,54,65,25,63,161,1,216,80,73,209,76,132,187,208,89,18,169,200,196,135,130,116,188,159,86,164,100,109,198,173,186,3,64,52,217,226,250,124,123,5,202,38,147,118,126,255,82,85,212,207,206,59,227,47,16,58,17,182,189,28,42,223,183,170,213,119,248,152,2,44,154,163,70,221,153,101,155,167,43,172,9,129,22,39,253,19,98,108,110,79,113,224,232,178,185,112,104,218,246,97,228,251,34,242,193,238,210,144,12,191,179,162,241,81,51,145,235,249,14,239,107,49,192,214,31,181,199,106,157,184,84,204,176,115,121,50,45,127,4,150,254,138,236,205,93,222,114,67,29,24,72,243,141,128,195,78,66,215,61,156,180};
	
	private short[] permutation = new short[basePermutation.length];

	
	/**
	 * The table is doubled so lookups of up to 255 + 255 + 1 stay in range without wrapping.
	 */
	private short[] permExtended = new short[512];
	/**
	 * Holds a gradient index per entry, in 0..11, for grad3.
	 */
	private short[] permGrad3Index = new short[512];
	
	/**
	 * The skew factor (sqrt3-1)/2 ≈ 0.366 maps input onto the lattice; the next line's ≈ 0.211
	 * maps lattice corners back.
	 */
	private static final double skewFactor = 0.5f* (Math.sqrt(3.0)-1);
	private static final double unskewFactor = (3-Math.sqrt(3.0))/6;
	private static final double skew4Factor = (Math.sqrt(5f)-1f)/4f;
	private static final double unskew4Factor = (5f-Math.sqrt(5f))/20f;
	
	/**
	 * Twelve gradient directions; dot reads only their x and y components.
	 */
	private static GradientVector[] grad3 = {
		new GradientVector(1,1,0),new GradientVector(-1,1,0),new GradientVector(1,-1,0),new GradientVector(-1,-1,0),
		new GradientVector(1,0,1),new GradientVector(-1,0,1),new GradientVector(1,0,-1),new GradientVector(-1,0,-1),
		new GradientVector(0,1,1),new GradientVector(0,-1,1),new GradientVector(0,1,-1),new GradientVector(0,-1,-1) };
	
	private static GradientVector[] grad4 = {
		new GradientVector(0,1,1,1), new GradientVector(0,1,1,-1), new GradientVector(0,1,-1,1), new GradientVector(0,1,-1,-1), // 32 tesseract edges
		new GradientVector(0,-1,1,1), new GradientVector(0,-1,1,-1), new GradientVector(0,-1,-1,1), new GradientVector(0,-1,-1,-1), new GradientVector(1,0,1,1), new GradientVector(1,0,1,-1), new GradientVector(1,0,-1,1), new GradientVector(1,0,-1,-1), new GradientVector(-1,0,1,1), new GradientVector(-1,0,1,-1), new GradientVector(-1,0,-1,1), new GradientVector(-1,0,-1,-1), new GradientVector(1,1,0,1), new GradientVector(1,1,0,-1), new GradientVector(1,-1,0,1), new GradientVector(1,-1,0,-1), new GradientVector(-1,1,0,1), new GradientVector(-1,1,0,-1), new GradientVector(-1,-1,0,1), new GradientVector(-1,-1,0,-1),
		new GradientVector(1,1,1,0),new GradientVector(1,1,-1,0),new GradientVector(1,-1,1,0),new GradientVector(1,-1,-1,0),
		new GradientVector(-1,1,1,0),new GradientVector(-1,1,-1,0),new GradientVector(-1,-1,1,0),new GradientVector(-1,-1,-1,0) };
	
	public SimplexNoise(int seed)
	{
		// Starts from the base table on every construction, so instances shuffled with different
		// seeds stay independent.
		permutation = basePermutation.clone();
		
		if(seed == unseeded)
			seed = new Random().nextInt();
		
		Random rand = new Random(seed);
		
		for(int i = 0; i < shufflePasses; i++)
		{
			int a = rand.nextInt(permutation.length);
			int b = rand.nextInt(permutation.length);
			short s = permutation[a];
			permutation[a] = permutation[b];
			permutation[b] = s;
		}
		
		// Entry i repeats entry i & 255, so index 300 reads entry 44.
		for(int i = 0; i < 512; i++)
		{
			permExtended[i] = permutation[i & 255];
			permGrad3Index[i] = (short)(permExtended[i] % 12);
		}
	}
	
	/**
	 * Floors by truncating, then stepping down when a negative input lies below the truncated
	 * value: -1.5 truncates to -1, is smaller, so it gives -2; -2.0 stays -2.
	 */
	private static int fastFloor(double dbl)
	{
		int truncated = (int)dbl;
		return (dbl < (double)truncated) ? truncated-1 : truncated;
	}
	
	private static double dot(GradientVector grad, double x, double y)
	{
		return grad.x*x + grad.y*y;
	}
	
	public double noise(double xin, double yin)
	{
		double contribution0, contribution1, contribution2;
		
		// Worked case (1,1): t = 0.732, so both coordinates floor from 1.732 to cell (1,1).
		// Unskewing by 2·0.211 puts that cell's origin at (0.577, 0.577), which leaves a relative
		// offset of (0.423, 0.423).
		double t = (xin+yin)*skewFactor;
		int skewedX = fastFloor(xin+t);
		int skewedY = fastFloor(yin+t);
		t = (skewedX+skewedY)*unskewFactor;
		
		double cornerX0 = skewedX - t;
		double cornerY0 = skewedY - t;
		double relativeX0 = xin-cornerX0;
		double relativeY0 = yin-cornerY0;
		
		int cornerOffsetX1;
		int cornerOffsetY1;
		
		// Compare x and y to determine which simplex triangle we're in
		if(relativeX0 > relativeY0)
		{
			cornerOffsetX1 = 1;
			cornerOffsetY1 = 0;
		}
		else
		{
			// Ties, as in the (0.423, 0.423) case, land here and use the middle corner (0,1).
			cornerOffsetX1 = 0;
			cornerOffsetY1 = 1;
		}
		
		// offsets for corners in form (x,y), unskewed simplex
		double offsetX1 = relativeX0 - cornerOffsetX1 + unskewFactor;
		double offsetY1 = relativeY0 - cornerOffsetY1 + unskewFactor;
		// The far corner is (1,1) in skewed space, which unskews to an offset of 1 - 2·0.211 on
		// each axis.
		double offsetX2 = relativeX0 - 1.0 + 2.0 * unskewFactor;
		double offsetY2 = relativeY0 - 1.0 + 2.0 * unskewFactor;
		
		// Finding the appropriate gradient for each corner
		int idx = skewedX & 255;
		int idy = skewedY & 255;
		// Each corner hashes its y through permExtended and adds its x before picking a gradient;
		// the 512-entry tables absorb the +1 offsets at 255.
		short gi0 = permGrad3Index[idx+permExtended[idy]];
		short gi1 = permGrad3Index[idx+cornerOffsetX1+permExtended[idy+cornerOffsetY1]];
		short gi2 = permGrad3Index[idx+1+permExtended[idy+1]];
		
		// contribution from corner 1
		t = 0.5-relativeX0*relativeX0-relativeY0*relativeY0;
		// A corner contributes only within squared distance 0.5, with weight (0.5 - d²)^4, which
		// falls to zero at that edge.
		if(t < 0)
			contribution0 = 0;
		else
			contribution0 = (t*t)*(t*t)*dot(grad3[gi0],relativeX0,relativeY0);
		
		// contribution from corner 2
		t = 0.5-offsetX1*offsetX1-offsetY1*offsetY1;
		if(t < 0)
			contribution1 = 0;
		else
			contribution1 = (t*t)*(t*t)*dot(grad3[gi1],offsetX1,offsetY1);
		
		// contribution from corner 3
		t = 0.5-offsetX2*offsetX2-offsetY2*offsetY2;
		if(t < 0)
			contribution2 = 0;
		else
			contribution2 = (t*t)*(t*t)*dot(grad3[gi2],offsetX2,offsetY2);
		
		// add contributions and scale result to fit to -1,1
		return 70*(contribution0+contribution1+contribution2);
	}
}
