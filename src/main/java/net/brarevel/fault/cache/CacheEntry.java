package net.brarevel.fault.cache;

import net.brarevel.fault.placement.Tile;

/**
 * An entry of the image cache, known by its texture id.
 */
public class CacheEntry {
	/**
	 * This is the key in ImageCache; changing it after registering leaves the entry under the old
	 * key.
	 */
	public int texId;
	
	public CacheEntry() {
	}
	
	/**
	 * The name only describes the entry; it is known by its texture id.
	 */
	public CacheEntry(String name, int id) {
		this.texId = id;
	}
	
	public CacheEntry(Tile tile) {
		this.texId = tile.texId;
	}
}
