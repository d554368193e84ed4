/*
 * Trims the stone block outward from the center column in two passes of left and right sweeps.
 * Each sweep clears tiles and walls on every cell below a running surface line. That line starts
 * at the bottom row and rises as x moves away from the center.
 */
package net.brarevel.fault.world.gen;

import java.util.Random;

import net.brarevel.fault.terrain.feature.noise.NoiseMap;

public class ErosionStage extends GenStage {

	private float surfaceY;
	private float slope;

	public ErosionStage(String name) {
		super(name);
	}

	@Override
	public void generate(Random rand, int[][] tiles, int[][] walls, int width, int height, NoiseMap map) {
		int mid = width / 2;
		int zone = (int) (height * 0.15f);
		slope = computeSlope(mid, height, 0, zone);
		// Carve high slopes
		surfaceY = height;
		// Right
		for(int x = mid; x < width; x++) {
			// The line rises by a random fraction of the slope. The slope is then recomputed
			// against twice the distance left to the edge, so it steepens near the border.
			surfaceY -= rand.nextFloat() * slope;
			// Generate the new slope
			slope = computeSlope((width - x) * 2, height, 0, zone);
			
			for(int y = zone; y < height; y++) {
				if(y > surfaceY) {
					tiles[x][y] = 0;
					walls[x][y] = 0;
				}
			}
		}
		slope = computeSlope(mid, height, 0, zone);
		surfaceY = height;
		// Left
		for(int x = mid; x >= 0; x--) {
			surfaceY -= rand.nextFloat() * slope;
			// Generate the new slope
			slope = computeSlope(x * 2, height, 0, zone);
			
			for(int y = zone; y < height; y++) {
				if(y > surfaceY) {
					tiles[x][y] = 0;
					walls[x][y] = 0;
				}
			}
		}
		// Carve out heightmap
		surfaceY = 0;
		slope = 0;
		// For height 100 and width 200, ySlope is 1. Each column, the slope drifts by up to 0.25
		// either way and is clamped to 0..1, so the line never moves back down.
		float ySlope = (float) height / mid;
		surfaceY = height;
		slope = ySlope;
		// Left
		for(int x = mid; x >= 0; x--) {
			slope += rand.nextFloat() * 0.5f - 0.25f;
			
			if(slope > ySlope) slope = ySlope;
			else if(slope < 0) slope = 0;
			
			surfaceY -= slope;
			
			for(int y = 0; y < height; y++) {
				if(y > surfaceY) {
					tiles[x][y] = 0;
					walls[x][y] = 0;
				}
			}
		}
		surfaceY = height;
		slope = ySlope;
		// Right
		for(int x = mid; x < width; x++) {
			slope -= rand.nextFloat() * 0.5f - 0.25f;
			
			if(slope > ySlope) slope = ySlope;
			else if(slope < 0) slope = 0;
			
			surfaceY -= slope;
			
			for(int y = 0; y < height; y++) {
				if(y > surfaceY) {
					tiles[x][y] = 0;
					walls[x][y] = 0;
				}
			}
		}
	}

	private float computeSlope(float x1, float y1, float x2, float y2) {
		return (y2 - y1) / (x2 - x1);
	}
}
