/*
 * Decorates each column in one pass with several kinds of plants, crystals, mushrooms and
 * stalagmites, in this order: a surface plant, a hanging plant, upper underground growths, deep
 * crystals and mushrooms, then stalagmites. Every pass writes only tiles, skips cells that earlier
 * placements filled, and draws its chances from the shared Random, so reordering the passes
 * changes the result.
 */
package net.brarevel.fault.world.gen;

import java.util.Random;

import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.terrain.feature.noise.NoiseMap;
import net.brarevel.fault.placement.Tiles;

public class PlantStage extends GenStage {
	
	private int maxSpread = 12;
	private int minSpread = 4;
	/**
	 * Checked as nextInt(spawnChance) >= 1, so 3 gives a hanging plant in 2 of 3 columns.
	 * decorationChance 2 works the same way, for a 1 in 2 chance per cell.
	 */
	private int spawnChance = 3;
	
	private int decorationLength = 9;
	private int decorationChance = 2;
	
	public PlantStage(String name) {
		super(name);
	}
	
	@Override
	public void generate(Random rand, int[][] tiles, int[][] walls, int width, int height, NoiseMap map) {
		int randomOffset;
		
		int surface = (int) (height * 0.15f);
		int underground =  (int) (height * 0.35000002f);
		
		// WorldGenerator copies the stage name into its status before calling generate, so these
		// renames do not show during this run. The last name set stays as the stage name
		// afterwards.
		setName("Spawning plants...");

		for(int x = 0; x < width; x++) {
			// Surface decorations - plants, grasses, etc
			for(int y = 0; y < height; y++) {
				if(tiles[x][y] != 0 && Tiles.DEFINITIONS[tiles[x][y]] != null && Tiles.DEFINITIONS[tiles[x][y]].solid) {
					// Steps to the cell above the first solid tile; at row 0 this gives -1, which
					// the bounds check rejects.
					y--;
					if(WorldMap.isInBounds(x, y) && tiles[x][y] == 0) {
						if(tiles[x][y + 1] == Tiles.GRASS) {
							placeSurfacePlant(rand, x, y, tiles, walls);
						} else if(tiles[x][y + 1] == Tiles.MOSS) {
							placeRootPlant(rand, x, y, tiles, walls);
						}
					}
					break;
				}
			}
			// Spawn tall plants
			if(rand.nextInt(spawnChance) >= 1) {
				// Scans up from the bottom row, so the plant hangs below the lowest filled tile.
				// If that tile is on the last row, there is no room and nothing grows.
				for(int y = height - 1; y > surface; y--) {
					if(tiles[x][y] != 0) {
						// Begin spawning plant stem
						randomOffset = (int) (rand.nextInt(maxSpread - minSpread) + minSpread);
						for(int i = 0; i < randomOffset; i++) {
							// Spawn if in bounds and possible
							if(!WorldMap.isInBounds(x, y + i + 1) || tiles[x][y + i + 1] != 0) break;
							if(WorldMap.isInBounds(x, y + i + 1)) {
								if(i < randomOffset - 1) { // Not yet at the end
									tiles[x][y + i + 1] = Tiles.PLANT_STEM;
								} else { // Spawn tip
									tiles[x][y + i + 1] = Tiles.PLANT_TIP;
								}
							} else if(WorldMap.isInBounds(x, y + i)) {
								tiles[x][y + i] = Tiles.PLANT_TIP;
							}
						}
						break;
					}
				}
			}
			// Smaller underground decorations
			for(int y = surface; y < underground + surface; y++) {
				if(rand.nextInt(decorationChance) >= 1) {
					// Begin spawning small plants
					if(WorldMap.isInBounds(x, y + 1) && WorldMap.isInBounds(x, y) && tiles[x][y+1] == 0 && (tiles[x][y] == Tiles.DIRT || tiles[x][y] == Tiles.STONE)) {
						randomOffset = rand.nextInt(decorationLength) + 1;
						for(int i = 0; i < randomOffset; i++) {
							// When blocked or out of bounds, the last placed part becomes the tip
							if(!WorldMap.isInBounds(x, y + i + 1) || tiles[x][y + i + 1] != 0) {
								if(WorldMap.isInBounds(x, y + i)) {
									tiles[x][y + i] = Tiles.PLANT_TIP;
								}
								break;
							}
							if(i < randomOffset - 1) { // Not yet at the end
								tiles[x][y + i + 1] = Tiles.PLANT_STEM;
							} else { // Spawn tip
								tiles[x][y + i + 1] = Tiles.PLANT_TIP;
							}
						}
					}
				}
			}
			setName("Decorating underworld...");
			// Starts at 50% of the height. Crystals come 1 in 150 and mushrooms 1 in 7, each
			// small, medium or large with equal odds.
			for(int y = surface + underground; y < height; y++) {
				// If there's an empty space above a stone tile, place a crystal
				if(WorldMap.isInBounds(x, y - 1) && tiles[x][y - 1] == 0 && tiles[x][y] == Tiles.STONE) {
					placeCrystal(rand, x, y - 1, tiles, walls);
				}
				// If there's an empty space below a stone tile, place a mushroom
				if(WorldMap.isInBounds(x, y - 1) && tiles[x][y - 1] == Tiles.STONE && tiles[x][y] == 0) {
					placeMushroom(rand, x, y, tiles, walls);
				}
			}
			setName("Spawning rocks...");
				// Spawn tiny stalagmites
			for(int y = surface; y < height; y++) {
				if(WorldMap.isInBounds(x, y - 1) && tiles[x][y - 1] == 0 && (tiles[x][y] == Tiles.STONE || tiles[x][y] == Tiles.GRASS || tiles[x][y] == Tiles.DIRT || tiles[x][y] == Tiles.MOSS)) {
					placeStalagmite(rand, x, y - 1, tiles, walls);
				}
			}
		}
	}

	/**
	 * For each empty cell above grass, A and B come 1 in 4 each, D and E 1 in 12 each, and C 1 in
	 * 15; otherwise the cell stays empty.
	 */
	private void placeSurfacePlant(Random rand, int x, int y, int[][] tiles, int[][] walls) {
		if(rand.nextInt(2) == 1) {
			if(rand.nextInt(2) == 1) {
				tiles[x][y] = Tiles.SURFACE_PLANT_A;
			} else {
				tiles[x][y] = Tiles.SURFACE_PLANT_B;
			}
		} else if(rand.nextInt(3) == 1) {
			if(rand.nextInt(2) == 1) {
				tiles[x][y] = Tiles.SURFACE_PLANT_D;
			} else {
				tiles[x][y] = Tiles.SURFACE_PLANT_E;
			}
		} else if(rand.nextInt(5) == 1) {
			tiles[x][y] = Tiles.SURFACE_PLANT_C;
		}
	}
	private void placeRootPlant(Random rand, int x, int y, int[][] tiles, int[][] walls) {
		if(rand.nextInt(2) == 1) {
			if(rand.nextInt(2) == 1) {
				tiles[x][y] = Tiles.ROOT_PLANT_A;
			} else {
				tiles[x][y] = Tiles.ROOT_PLANT_B;
			}
		}
	}
	private void placeCrystal(Random rand, int x, int y, int[][] tiles, int[][] walls) {
		if(rand.nextInt(150) == 1) {
			int random = rand.nextInt(3) + 1;
			if(random == 1) {
				tiles[x][y] = Tiles.CRYSTAL_SMALL;
			} else if(random == 2) {
				tiles[x][y] = Tiles.CRYSTAL_MEDIUM;
			} else if(random == 3) {
				tiles[x][y] = Tiles.CRYSTAL_LARGE;
			}
		}
	}
	private void placeMushroom(Random rand, int x, int y, int[][] tiles, int[][] walls) {
		if(rand.nextInt(7) == 1) {
			int random = rand.nextInt(3) + 1;
			if(random == 1) {
				tiles[x][y] = Tiles.MUSHROOM_SMALL;
			} else if(random == 2) {
				tiles[x][y] = Tiles.MUSHROOM_MEDIUM;
			} else if(random == 3) {
				tiles[x][y] = Tiles.MUSHROOM_LARGE;
			}
		}
	}
	private void placeStalagmite(Random rand, int x, int y, int[][] tiles, int[][] walls) {
		if(rand.nextInt(15) == 1) {
			int random = rand.nextInt(3) + 1;
			if(random == 1) {
				tiles[x][y] = Tiles.STALAGMITE_SMALL;
			} else if(random == 2) {
				tiles[x][y] = Tiles.STALAGMITE_MEDIUM;
			} else if(random == 3) {
				tiles[x][y] = Tiles.STALAGMITE_LARGE;
			}
		}
	}
}
