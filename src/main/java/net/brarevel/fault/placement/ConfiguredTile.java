package net.brarevel.fault.placement;

import org.newdawn.slick.Color;

/**
 * A tile whose settings are passed to configure in init; Tile's constructor runs init before these
 * fields are set, so the constructor runs it again once they are.
 */
class ConfiguredTile extends Tile {
	private final int sound;
	private final int sheetX;
	private final int sheetY;
	private final Color color;
	private final boolean stacks;
	private final boolean falls;
	private final boolean blocks;

	
	
	ConfiguredTile(String name, int id, int sound, int sheetX, int sheetY, Color color, boolean stacks, boolean falls, boolean blocks) {
		super(name, id);

		this.sound = sound;
		this.sheetX = sheetX;
		this.sheetY = sheetY;
		this.color = color;
		this.stacks = stacks;
		this.falls = falls;
		this.blocks = blocks;
		// Second call, now with the fields set. A call from Tile's constructor sees 0, null and
		// false, because the fields are assigned only after super returns.
		init();
	}

	@Override
	public void init() {
		// texId here is the inherited field set by the super constructor.
		configure(sound, sheetX, sheetY, color, stacks, falls, blocks, texId);
	}
	
}
