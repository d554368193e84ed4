package net.brarevel.fault.world.gen;

import java.util.Random;

import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.terrain.feature.noise.NoiseMap;
import net.brarevel.fault.placement.Tiles;

/**
 * Every second column, places a tree on topmost grass or vines on topmost moss.
 */
public class TreeStage extends GenStage {
	
	/**Chance of generating a tree.
	 * <p>
	 * For example, a treeChance of <code>2</code> will result in trees spawning 50% of the time.*/
	private int treeChance = 2;
	private int maxTrunk = 8;
	private int minTrunk = 4;
	
	/**Chance of generating a vine.
	 * <p>
	 * For example, a vineChance of <code>3</code> will result in vines spawning 33% of the time.*/
	private int vineChance = 3;
	private int vineRange = 4;
	private int minVine = 2;
	
	public TreeStage(String name) {
		super(name);
	}

	@Override
	public void generate(Random rand, int[][] tiles, int[][] walls, int width, int height, NoiseMap map) {
		int ground = 0;
		int tile = 0;
		for(int x = 0; x < width; x += 2) {
			if(!WorldMap.isInBounds(x, 0)) return;
			ground = 0;
			tile = 0;
			// Find the topmost solid tile
			while(ground < height) {
				// Moves down past empty and non-solid cells; assumes every non-zero id has a
				// definition, since a null one would throw.
				if(tiles[x][ground] == 0 || !Tiles.DEFINITIONS[tiles[x][ground]].solid) {
					ground++;
					continue;
				}
				tile = tiles[x][ground];
				break;
			}
			
			if(tile == Tiles.GRASS) placeTree(rand, tiles, walls, x, ground);
			else if(tile == Tiles.MOSS) placeVines(rand, tiles, walls, x, ground);
		}
	}

	private void placeTree(Random rand, int[][] tiles, int[][] walls, int x, int y) {
		// Despite the field doc, nextInt(2)!=1 fails half the time, and nextInt(3)!=1 fails two
		// thirds of the time.
		if(rand.nextInt(treeChance) != 1) return;
		
		// Trunk length 4 to 7; e.g. 6 gives randX (int)4.2+2=6, bumped to odd 7, so midX is 3 and
		// the canopy is centred.
		int height = rand.nextInt(maxTrunk - minTrunk) + minTrunk;
		int randX = (int) (0.7f * height) + 2;
		if(randX % 2 == 0) randX++;
		int midX = (int) (0.5f * randX);
		
		for(int px = 0; px < randX; px++) {
			for(int py = 0; py < randX; py++) {
				int nx = px + x - midX;
				int ny = (int) (py + y - height - (0.5f * randX));
				// Leaves only fill empty cells, so they never overwrite terrain.
				if(!WorldMap.isInBounds(nx, ny) || tiles[nx][ny] != 0) continue;
				tiles[nx][ny] = Tiles.LEAVES;
			}
		}
		
		// Plant the trunk
		for(int nx = x, ny = y; ny >= y - height; ny--) {
			if(!WorldMap.isInBounds(nx, ny - 1)) return;
			tiles[nx][ny - 1] = Tiles.TRUNK;
		}
	}
	
	private void placeVines(Random rand, int[][] tiles, int[][] walls, int x, int y) {
		if(rand.nextInt(vineChance) != 1) return;
		
		// Vine length 2 or 3; the top cell becomes VINE_END.
		int height = rand.nextInt(vineRange - minVine) + minVine;
		// Plant the vine
		for(int nx = x, ny = y; ny >= y - height; ny--) {
			if(!WorldMap.isInBounds(nx, ny - 1)) return;
			if(ny == y - height) tiles[nx][ny - 1] = Tiles.VINE_END;
			else tiles[nx][ny - 1] = Tiles.VINE;
		}
	}
}
