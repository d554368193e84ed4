/*
 * Keeps ladders standing on a SUPPORT tile or another ladder, marking the top piece and the body
 * piece under each one. It clears ladder cells upward when a foreground piece is removed or loses
 * what is beneath it. Ladder checks read WorldMap.tiles rather than the map argument.
 */
package net.brarevel.fault.placement;

import net.brarevel.fault.tile.TileAction;
import net.brarevel.fault.world.WorldMap;

import org.newdawn.slick.Color;

public class LadderTile extends Tile {
	
	public LadderTile(String name, int sx, int sy, int id) {
		super(name, id);
		
		configure(5, sx, sy, Color.decode("0x3D8900"), false, true, false, 0f);
	}
	
	@Override
	public void init() {}
	
	@Override
	public void onRemoved(int[][] map, int[][] data, int x, int y, boolean fore, TileAction action) {
		if (fore) {
			clearColumnAbove(map, x, y);
		}
	}
	
	@Override
	public void onPlaced(int[][] map, int[][] data, int x, int y, boolean fore, TileAction action) {
		if (!fore) {
			return;
		}
		
		// A piece with a SUPPORT or a ladder below it stays; anything else beneath it, or the map
		// edge, sets it to 0.
		if (WorldMap.isInBounds(x, y + 1) && (map[x][y + 1] == Tiles.SUPPORT || isLadderAt(x, y + 1))) {
			markEdges(map, x, y);
		} else {
			map[x][y] = 0;
		}
	}
	
	@Override
	public void onNeighborChange(int[][] map, int[][] data, int x, int y, boolean fore, Tile source) {
		if (!fore) {
			return;
		}
		
		markEdges(map, x, y);
		
		// Passing y + 1 makes the sweep start at this cell: if the cell under row 6 becomes 0,
		// rows 6, 5 and upward are cleared while they hold ladders.
		if (!WorldMap.isInBounds(x, y + 1) || (WorldMap.isInBounds(x, y + 1) && map[x][y + 1] == 0)) {
			clearColumnAbove(map, x, y+1);
		}
	}
	
	public void clearColumnAbove(int[][] map, int x, int y) {
		int dy = y - 1;
		while (dy >= 0 && isLadderAt(x, dy)) {
			map[x][dy] = 0;
			dy--;
		}
	}
	
	private void markEdges(int[][] map, int x, int y) {
		// A piece with no ladder above it becomes the top; the bound check is covered by isLadderAt
		// already returning false off-map.
		if (!isLadderAt(x, y - 1) || !WorldMap.isInBounds(x, y - 1)) {
			map[x][y] = Tiles.LADDER_TOP;
		}
		
		if (isLadderAt(x, y + 1)) {
			map[x][y + 1] = Tiles.LADDER_BODY;
		}
	}
	
	private boolean isLadderAt(int tx, int ty) {
		return (WorldMap.isInBounds(tx, ty) && WorldMap.tiles[tx][ty] == Tiles.LADDER_BODY ||
			WorldMap.isInBounds(tx, ty) && WorldMap.tiles[tx][ty] == Tiles.LADDER_TOP);
	}

}
