/*
 * Base for every tile kind. The constructor records name and id (id doubles as group), runs the
 * subclass init, then claims Tiles.registry[id]. configure sets step sound, terrain sprite, tint
 * and the stackable, fallable, solid and bounce values in one call. The tick, cell update,
 * neighbor, placement and removal hooks do nothing by default, except removal, which registers a
 * cache entry.
 */
package net.brarevel.fault.placement;

import net.brarevel.fault.cache.CacheEntry;
import net.brarevel.fault.cache.ImageCache;
import net.brarevel.fault.assets.GameImages;
import net.brarevel.fault.tile.TileAction;
import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.Image;

public abstract class Tile extends CacheEntry {
	
	public String name;
	public int stepSound, group;
	public Image sprite;
	public Color tint;
	public boolean stackable, fallable, solid;
	public float bounce;
	
	public Tile(String name, int id) {
		super(name, id);
		
		setName(name);
		setGroup(id);
		
		// init runs before any subclass constructor body or field initializer, so a value that
		// init sets on a field with an initializer is overwritten afterwards.
		init();
		
		// A duplicate id only prints an error: the first tile keeps the slot and this one stays
		// unregistered.
		if (Tiles.registry[id] != null) {
			System.err.println("ID " + id + " is already taken for " + Tiles.registry[id].name);
		} else {
			Tiles.registry[id] = this;
		}
	}
	
	public void configure(int stepSound, int sx, int sy, Color tint, boolean stack, boolean fall, boolean solid, float bounce) {
		setStepSound(stepSound);
		loadTerrainSprite(sx, sy);
		setTint(tint);
		setStackable(stack);
		setFallable(fall);
		setSolid(solid);
		setBounce(bounce);
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setStepSound(int stepSound) {
		this.stepSound = stepSound;
	}
	
	public void setGroup(int group) {
		this.group = group;
	}
	
	public void loadSprite(String sheet, int x, int y) {
		sprite = GameImages.getSpriteImage(sheet, x, y);
	}
	
	public void loadTerrainSprite(int x, int y) {
		loadSprite("terrain", x, y);
	}
	
	public void setTint(Color tint) {
		this.tint = tint;
	}
	
	public void setStackable(boolean stackable) {
		this.stackable = stackable;
	}
	
	public void setBounce(float bounce) {
		this.bounce = bounce;
	}
	
	public void setFallable(boolean fallable) {
		this.fallable = fallable;
	}
	
	public void setSolid(boolean solid) {
		this.solid = solid;
	}
	
	public void draw(int tx, int ty) {
		// Pixel position is the cell index times tileSize, drawn scaled to one tileSize square.
		sprite.draw(tx * Tiles.tileSize, ty * Tiles.tileSize, Tiles.tileSize, Tiles.tileSize);
	}
	
	public void drawTinted(int tx, int ty, Color tint) {
		sprite.draw(tx * Tiles.tileSize, ty * Tiles.tileSize, Tiles.tileSize, Tiles.tileSize, tint);
	}
	
	/**
	 * Default collision is the full cell; b and side are ignored here.
	 */
	public Box getHitBox(Box b, int tx, int ty, int side) {
		return new Box(tx * Tiles.tileSize, ty * Tiles.tileSize, Tiles.tileSize, Tiles.tileSize);
	}
	
	public abstract void init();
	
	public void tick(int[][] map, int[][] data, int delta) {
	}
	
	public void updateCell(int[][] map, int[][] data, int tx, int ty, int delta) {
	}
	
	public void onNeighborChange(int[][] map, int[][] data, int tx, int ty, boolean fore, Tile source) {
	}
	
	public void onPlaced(int[][] map, int[][] data, int tx, int ty, boolean fore, TileAction action) {
	}
	
	public void onRemoved(int[][] map, int[][] data, int tx, int ty, boolean fore, TileAction action) {
		// CyclingTile, LadderTile and VineTile override this without calling super, so they skip
		// this registration.
		ImageCache.register(new CacheEntry(this));
	}
	
}
