/*
 * A pipe tile that hangs in columns from something above it. Placing a pipe under a tile marks the
 * column's ends and joints, and a pipe whose cell above is empty or off the map has its run
 * cleared. Neighbour changes re-run both steps. All edits write the tile array directly.
 */
package net.brarevel.fault.placement;

import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.tile.TileAction;

import org.newdawn.slick.Color;

public class PipeTile extends Tile {
	public PipeTile(String name, int tileX, int tileY, int texId) {
		super(name, texId);
		configure(5, tileX, tileY, Color.decode("0x3D8900"), false, true, false, 0.0f);
	}

	@Override
	public void init() {
	}

	@Override
	public void onRemoved(int[][] tiles, int[][] walls, int tx, int ty, boolean fore, TileAction action) {
		if (!fore) {
			return;
		}
		clearBelow(tiles, tx, ty);
	}

	@Override
	public void onPlaced(int[][] tiles, int[][] walls, int tx, int ty,
			boolean fore, TileAction action) {
		if (!fore) {
			return;
		}

		// A pipe placed under a filled cell is anchored; otherwise its column is unsupported and
		// cleared.
		if (WorldMap.isInBounds(tx, ty-1) && tiles[tx][ty-1] != 0) {
			markOutlets(tiles, tx, ty);
		} else {
			clearBelow(tiles, tx, ty);
		}
	}

	@Override
	public void onNeighborChange(int[][] tiles, int[][] walls, int tx, int ty, boolean fore, Tile cause) {
		markOutlets(tiles, tx, ty);
		clearBelow(tiles, tx, ty);
	}

	private void markOutlets(int[][] tiles, int tx, int ty) {
		// A cell with no pipe below it becomes the column's end piece.
		if (!isPipe(tx, ty + 1) || !WorldMap.isInBounds(tx, ty + 1)) {
			tiles[tx][ty] = Tiles.PIPE_END;
		}

		// The pipe above this one turns into a joint, since it no longer ends the column.
		if (isPipe(tx, ty-1)){
			tiles[tx][ty-1] = Tiles.JOINT;
		}
	}

	private void clearBelow(int[][] tiles, int tx, int ty) {
		// The column falls only when nothing is above it or it touches the top edge.
		if ((WorldMap.isInBounds(tx,ty-1) && tiles[tx][ty-1] == 0) || !WorldMap.isInBounds(tx, ty-1)) {
			int i = ty;
			// Cells are cleared downward until the first non-pipe cell. They are zeroed directly,
			// so no listener or event sees them.
			while (i < WorldMap.height && isPipe(tx, i)) {
				tiles[tx][i] = 0;
				i++;
			}
		}
	}

	private boolean isPipe(int tx, int ty) {
		return (WorldMap.isInBounds(tx, ty) && WorldMap.tiles[tx][ty] == Tiles.JOINT) ||
				(WorldMap.isInBounds(tx, ty) && WorldMap.tiles[tx][ty] == Tiles.PIPE_END);
	}

}
