/*
 * Vines hang from a non-empty cell above. The piece with no vine beneath it is marked VINE_TOP,
 * and the vine above it is marked VINE_BODY. When the cell above a piece is empty or off-map, that
 * piece and each vine below it are cleared. Vine checks read WorldMap.tiles, not the map argument.
 */
package net.brarevel.fault.placement;

import net.brarevel.fault.tile.TileAction;
import net.brarevel.fault.world.WorldMap;

import org.newdawn.slick.Color;

public class VineTile extends Tile {
	
	public VineTile(String name, int sx, int sy, int id) {
		super(name, id);
		
		configure(5, sx, sy, Color.decode("0x4FAF00"), false, true, false, 0f);
	}
	
	@Override
	public void init() {}
	
	@Override
	public void onRemoved(int[][] map, int[][] data, int x, int y, boolean fore, TileAction action) {
		if (!fore) {
			return;
		}
		
		clearDown(map, x, y);
	}
	
	@Override
	public void onPlaced(int[][] map, int[][] data, int x, int y, boolean fore, TileAction action) {
		if (!fore) {
			return;
		}
		
		if (WorldMap.isInBounds(x, y - 1) && (map[x][y - 1] != 0)) {
			markSides(map, x, y);
		} else {
			clearDown(map, x, y);
		}
	}
	
	@Override
	public void onNeighborChange(int[][] map, int[][] data, int x, int y, boolean fore, Tile source) {
		if (!fore) {
			return;
		}
		
		markSides(map, x, y);
		clearDown(map, x, y);
	}
	
	private void markSides(int[][] map, int x, int y) {
		if (!isVineAt(x, y + 1) || !WorldMap.isInBounds(x, y + 1)) {
			map[x][y] = Tiles.VINE_TOP;
		}
		
		if (isVineAt(x, y - 1)) {
			map[x][y - 1] = Tiles.VINE_BODY;
		}
	}
	
	private void clearDown(int[][] map, int x, int y) {
		if ((WorldMap.isInBounds(x, y - 1) && map[x][y - 1] == 0) || !WorldMap.isInBounds(x, y - 1)) {
			// Example: with vines at rows 3 to 5 and row 2 now 0, rows 3, 4 and 5 are cleared; the
			// loop stops at a non-vine or at the map height.
			for (int dy = y; dy < WorldMap.height && isVineAt(x, dy); dy++) {
				map[x][dy] = 0;
			}
		}
	}
	
	private boolean isVineAt(int x, int y) {
		return (WorldMap.isInBounds(x, y) && WorldMap.tiles[x][y] == Tiles.VINE_BODY ||
			WorldMap.isInBounds(x, y) && WorldMap.tiles[x][y] == Tiles.VINE_TOP);
	}
	
}
