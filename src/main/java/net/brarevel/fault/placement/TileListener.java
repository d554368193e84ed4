package net.brarevel.fault.placement;

/**
 * Used by {@link CursorPlacer} to notify listeners when a tile is changed in any way.
 * 
 * @note Does not get notified of particle gen or other "just for show" events.
 */
public interface TileListener {
	/**
	 * id is 0 when a tile has been removed; fore says which layer changed.
	 */
	public void onTileChanged(int tx, int ty, int id, boolean fore);
}
