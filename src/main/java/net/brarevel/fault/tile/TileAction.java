package net.brarevel.fault.tile;

import net.brarevel.fault.cache.CacheEntry;

/**
 * Extend this class to send additional parameters to {@link net.brarevel.fault.placement.Tile#onRemoved(int[][], int[][], int, int, boolean, TileAction)} and {@link net.brarevel.fault.placement.Tile#onPlaced(int[][], int[][], int, int, boolean, TileAction)}.
 * 
 * @hide
 */
public abstract class TileAction extends CacheEntry {
}
