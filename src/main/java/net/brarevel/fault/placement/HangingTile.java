/*
 * Keeps a foreground cell only while the cell below it (y + 1) is in bounds and holds a registered
 * solid tile. It checks this on placement and on each neighbor change, and otherwise sets the cell
 * to 0.
 */
package net.brarevel.fault.placement;

import net.brarevel.fault.tile.TileAction;
import net.brarevel.fault.world.WorldMap;

import org.newdawn.slick.Color;

public class HangingTile extends Tile {
	
	public HangingTile(String name, int sx, int sy, String tint, int id) {
		super(name, id);
		
		configure(5, sx, sy, Color.decode(tint), false, true, false, id);
	}
	
	@Override
	public void init() {}
	
	@Override
	public void onNeighborChange(int[][] map, int[][] data, int x, int y, boolean fore, Tile source) {
		if (!fore) {
			return;
		}
		
		removeIfUnsupported(map, x, y);
	}
	
	@Override
	public void onPlaced(int[][] map, int[][] data, int x, int y, boolean fore, TileAction action) {
		if (!fore) {
			return;
		}
		
		removeIfUnsupported(map, x, y);
	}
	
	private void removeIfUnsupported(int[][] map, int x, int y) {
		// Map values index the registry directly, so they must lie within its range.
		if (!WorldMap.isInBounds(x, y + 1) || Tiles.registry[map[x][y + 1]] == null || !Tiles.registry[map[x][y + 1]].solid) {
			map[x][y] = 0;
		}
	}
}
