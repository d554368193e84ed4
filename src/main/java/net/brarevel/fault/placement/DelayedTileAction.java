package net.brarevel.fault.placement;

import org.newdawn.slick.Color;

/**
 * A tile whose settings are passed to configure in init; Tile's constructor runs init before these
 * fields are set, so the constructor runs it again once they are.
 */
class DelayedTileAction extends Tile {
	private final int tileX;
	private final int tileY;
	private final int layer;
	private final Color tint2;
	private final boolean repeating;
	private final boolean skipEvent;
	private final boolean chained;

	
	
	DelayedTileAction(String name, int texId, int tileX, int tileY, int layer, Color tint2, boolean repeating, boolean skipEvent, boolean chained) {
		super(name, texId);

		this.tileX = tileX;
		this.tileY = tileY;
		this.layer = layer;
		this.tint2 = tint2;
		this.repeating = repeating;
		this.skipEvent = skipEvent;
		this.chained = chained;
		init();
	}

	@Override
	public void init() {
		// texId here is the inherited field set by the super constructor.
		configure(tileX, tileY, layer, tint2, repeating, skipEvent, chained, texId);
	}
	
}
