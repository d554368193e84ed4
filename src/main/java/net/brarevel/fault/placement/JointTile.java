/*
 * Rewrites a foreground joint cell, after placement or a neighbor change, to one of four joint ids
 * chosen from its left and right neighbors. getHitBox then shapes collision by group, which the
 * Tile constructor sets to the id this instance was built with.
 */
package net.brarevel.fault.placement;

import net.brarevel.fault.tile.TileAction;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;

public class JointTile extends Tile {
	
	public JointTile(String name, int sx, int sy, int id) {
		super(name, id);
		
		configure(4, sx, sy, Color.decode("0x7e6130"), false, true, true, 1f);
	}
	
	@Override
	public void init() {}
	
	@Override
	public void onPlaced(int[][] map, int[][] data, int x, int y, boolean fore, TileAction action) {
		if (!fore) {
			return;
		}
		
		fixJoints(map, x, y);
	}
	
	@Override
	public void onNeighborChange(int[][] map, int[][] data, int x, int y, boolean fore, Tile source) {
		if (!fore) {
			return;
		}
		
		fixJoints(map, x, y);
	}
	
	private void fixJoints(int[][] map, int x, int y) {
		// Joints on both sides give CROSS. Otherwise an open left gives LEFT, or else an open
		// right gives RIGHT; with neither, the value stays as it is.
		if (isJointAt(map, x - 1, y) && isJointAt(map, x + 1, y)) {
			map[x][y] = Tiles.JOINT_CROSS;
		} else {
			if (isOpenAt(map, x - 1, y)) {
				map[x][y] = Tiles.JOINT_LEFT;
			} else if (isOpenAt(map, x + 1, y)) {
				map[x][y] = Tiles.JOINT_RIGHT;
			}
		}
		
		// This runs after the branch above so that two open sides end as BOTH: empty cells on both
		// sides first set LEFT, then BOTH.
		if (isOpenAt(map, x - 1, y) && isOpenAt(map, x + 1, y)) {
			map[x][y] = Tiles.JOINT_BOTH;
		}
	}
	
	/**
	 * True for an in-bounds cell that is not solid, including empty cells.
	 */
	private boolean isOpenAt(int[][] map, int x, int y) {
		boolean solid = false;
		
		// Ids outside the registry, or unregistered ids, leave solid false, so such cells count as
		// open; off-map cells are never open.
		if (WorldMap.isInBounds(x, y) && map[x][y] >= 0 && map[x][y] < Tiles.registry.length && Tiles.registry[map[x][y]] != null) {
			solid = Tiles.registry[map[x][y]].solid;
		}
		if (WorldMap.isInBounds(x, y) && !solid) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isJointAt(int[][] map, int x, int y) {
		if (WorldMap.isInBounds(x, y)) {
			if (map[x][y] != Tiles.JOINT_LEFT &&
				map[x][y] != Tiles.JOINT_RIGHT &&
				map[x][y] != Tiles.JOINT_CROSS &&
				map[x][y] != Tiles.JOINT_BOTH) {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}
	
	@Override
	public Box getHitBox(Box b, int tx, int ty, int side) {
		Box result = super.getHitBox(b, tx, ty, side);
		
		// CROSS and any other group keep the full cell; RIGHT keeps the cell's left edge with
		// width 22.
		if (group == Tiles.JOINT_BOTH) {
			result.incX(10);
			result.setWidth(12);
		} else if (group == Tiles.JOINT_LEFT) {
			result.incX(10);
			result.setWidth(22);
		} else if (group == Tiles.JOINT_RIGHT) {
			result.setWidth(22);
		}
		
		return result;
	}
	
}
