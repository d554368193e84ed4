/*
 * Fills a width×height grid with layered simplex noise rescaled by 0.5·(r+1), so a sum in -1..1
 * lands in 0..1. fill first builds one SimplexNoise per octave, seeded from rand, along with that
 * octave's divisor and weight. It then samples each cell at the origin plus the cell's index.
 * sample reads those per-octave arrays, so it needs a prior fill.
 */
package net.brarevel.fault.terrain.feature.noise;

import java.util.Random;

public class NoiseMap
{
	public double[][] values;
	private int width;
	private int height;
	
	private SimplexNoise[] gradients;
	private double[] frequencies;
	private double[] amplitudes;
	
	public void fill(Random rand, float scale, float persistence, double originX, double originY, int sizeX, int sizeY)
	{
		width = sizeX;
		height = sizeY;
		double startX = originX;
		double endX = originX+width;
		double startY = originY;
		double endY = originY+height;
		// The octave count is ceil(log2(scale)): scale 64 gives 6 and scale 1 gives 0, and with no
		// octaves every cell becomes 0.5.
		int octaves = (int)Math.ceil(Math.log10(scale)/Math.log10(2));

		gradients = new SimplexNoise[octaves];
		frequencies = new double[octaves];
		amplitudes = new double[octaves];
		
		for(int g = 0; g < octaves; g++)
		{
			gradients[g] = new SimplexNoise(rand.nextInt());
			frequencies[g] = Math.pow(2, g);
			// The weight is persistence^(octaves-g) while the divisor 2^g grows, so for
			// persistence below 1 the coarsest octave weighs most: three octaves at 0.5 give
			// weights 0.125, 0.25 and 0.5.
			amplitudes[g] = Math.pow(persistence, gradients.length - g);
		}
	
		values = new double[width][height];
		
		for(int rx = 0; rx < width; rx++)
			for(int ry = 0; ry < height; ry++)
			{
				// The step (end-start)/size equals 1, so each cell samples the integer part of the
				// origin plus its index.
				int tx = (int) (startX + rx*((endX-startX)/width));
				int ty = (int) (startY + ry*((endY-startY)/height));
				values[rx][ry] = 0.5 * (sample(tx,ty)+1);
			}
	}
	
	public double sample(int ix, int iy)
	{
		double r = 0;
		
		for(int i = 0; i < gradients.length; i++)
			r += gradients[i].noise(ix/frequencies[i],iy/frequencies[i]) * amplitudes[i];
		
		return r;
	}
	
	/**
	 * After clear, sample throws until fill runs again.
	 */
	public void clear()
	{
		values = null;
		gradients = null;
		frequencies = null;
		amplitudes = null;
		width = 0;
		height = 0;
	}
}
