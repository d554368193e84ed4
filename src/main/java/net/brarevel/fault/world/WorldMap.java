package net.brarevel.fault.world;

import net.brarevel.fault.Display;
import net.brarevel.fault.GameConfig;
import net.brarevel.fault.assets.EdgeRenderer;
import net.brarevel.fault.placement.Tile;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.ge.util.Box;

import org.newdawn.slick.GameContainer;

/**
 * Static tile and wall grids indexed [x][y], with y growing downward; 0 means empty, other values
 * index Tiles.DEFINITIONS.
 */
public class WorldMap {
	
	public static int[][] tiles;
	
	public static int[][] walls;
	
	/** Width of the world in tiles. */
	public static int width;
	
	/** Height of the world in tiles. */
	public static int height;
	
	/**Create a new world map with a specified size.
	 * @param w
	 * @param h
	 */
	public static void setSize(int w, int h) {
		width = w;
		height = h;
		// Reallocates both grids, discarding any previous world.
		tiles = new int[WorldMap.width][height];
		walls = new int[WorldMap.width][height];
	}
	
	public static boolean isInBounds(int x, int y) {
		return (x >= 0 && y >= 0 && x < width && y < height);
	}

	/**Draw the area around the camera.
	 * @param x Left x of the area
	 * @param y Top y of the area
	 */
	public static void renderArea(float x, float y) {
		int more = 2;
		// Pads the visible area by 2 tiles on each side so partly visible edge tiles still draw.
		int startX = (int) ((x / Tiles.TILE_SIZE) - more);
		int startY = (int) ((y / Tiles.TILE_SIZE) - more);
		int endX = (Display.screenWidth / Tiles.TILE_SIZE) + (more * 2) + startX;
		int endY = (Display.screenHeight / Tiles.TILE_SIZE) + (more * 2) + startY;
		for(int xx = startX; xx < endX;  xx++) {
			for(int yy = startY; yy < endY; yy++) {
				if(isInBounds(xx, yy)) {
					Tile tile = Tiles.DEFINITIONS[tiles[xx][yy]];
					Tile wall = Tiles.DEFINITIONS[walls[xx][yy]];
					// Walls draw only behind empty cells or fallable tiles, since a solid tile
					// would cover them.
					if(wall != null && (tile == null || (tile != null && tile.fallable))) {
						wall.drawTinted(xx, yy, Tiles.DEFAULT_TINT);
					}
					if(tile != null) tile.draw(xx, yy);
					if(GameConfig.fpsOk) EdgeRenderer.renderTile(xx, yy);
				}
			}
		}
	}
	
	/**Handle tile behavior in the area, then tick every tile type.
	 * @param x Left x of the area
	 * @param y Top y of the area
	 */
	public static void updateArea(GameContainer gc, int delta, float x, float y) {
		// A wider 8-tile margin than drawing, so tile behaviour runs slightly off screen too.
		int more = 8;
		int startX = (int) ((x / Tiles.TILE_SIZE) - more);
		int startY = (int) ((y / Tiles.TILE_SIZE) - more);
		int endX = (Display.screenWidth / Tiles.TILE_SIZE) + (more * 2) + startX;
		int endY = (Display.screenHeight / Tiles.TILE_SIZE) + (more * 2) + startY;
		for(int xx = startX; xx < endX;  xx++) {
			for(int yy = startY; yy < endY; yy++) {
				if(isInBounds(xx, yy)) {
					Tile tile = Tiles.DEFINITIONS[tiles[xx][yy]];
					Tile wall = Tiles.DEFINITIONS[walls[xx][yy]];
					if(wall != null) wall.updateCell(tiles, walls, xx, yy, delta);
					if(tile != null) tile.updateCell(tiles, walls, xx, yy, delta);
				}
			}
		}
		// Every defined tile type is ticked once per call, whatever area is visible.
		for(int i = 0; i < Tiles.DEFINITIONS.length; i++) {
			if(Tiles.DEFINITIONS[i] != null) Tiles.DEFINITIONS[i].tick(tiles, walls, delta);
		}
	}
	
	public static Box findCollision(Box hitBox, int side) {
		int more = 2;
		// Checks only tiles around the box plus 2 on each side and returns the first overlapping
		// solid hitbox, not the nearest one.
		int startX = (int) ((hitBox.getX() / Tiles.TILE_SIZE) - more);
		int startY = (int) ((hitBox.getY() / Tiles.TILE_SIZE) - more);
		int endX = (int) (hitBox.getWidth() / Tiles.TILE_SIZE) + (more * 2) + startX;
		int endY = (int) (hitBox.getHeight() / Tiles.TILE_SIZE) + (more * 2) + startY;
		Box b;
		for(int xx = startX; xx < endX;  xx++) {
			for(int yy = startY; yy < endY; yy++) {
				if(isInBounds(xx, yy)) {
					Tile tile = Tiles.DEFINITIONS[tiles[xx][yy]];
					if(tile != null && tile.solid) {
						b = tile.getHitBox(hitBox, xx, yy, side);
						if(b != null && b.hitTest(hitBox)) return b;
					}
				}
			}
		}
		return null;
	}
	
	/**Find the topmost (y=0) based solid tile at the given location.
	 * @param x
	 * @return -1 if no tile is found
	 */
	public static int findSurface(int x) {
		// Scans top down; returns the first solid row, or -1 if x is out of range or the column
		// has no solid tile.
		if(!isInBounds(x, 0)) return -1;
		for(int y = 0; y < height; y++) {
			if(Tiles.DEFINITIONS[tiles[x][y]] != null && Tiles.DEFINITIONS[tiles[x][y]].solid) return y;
		}
		return -1;
	}
}
