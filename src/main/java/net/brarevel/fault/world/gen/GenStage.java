/*
 * Base class for one world-generation step: each subclass edits the tile and wall arrays in
 * generate, and its name is what WorldGenerator shows as status when that step begins.
 */
package net.brarevel.fault.world.gen;

import java.util.Random;

import net.brarevel.fault.terrain.feature.noise.NoiseMap;

public abstract class GenStage {
	private String name;
	
	public GenStage(String name) {
		this.name = name;
	}
	
	public abstract void generate(Random rand, int[][] tiles, int[][] walls, int width, int height, NoiseMap map);
	
	/**@return Name of this generation step, e.g. "Carving world"*/
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
}
