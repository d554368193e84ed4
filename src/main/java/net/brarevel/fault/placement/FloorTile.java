package net.brarevel.fault.placement;

import org.newdawn.slick.Color;

public class FloorTile extends Tile {
	
	public FloorTile(String name, int sx, int sy, String tint, int id) {
		super(name, id);
		
		// Floor is the only solid, stackable, non-falling kind configured here, with step sound 1.
		configure(1, sx, sy, Color.decode(tint), true, false, true, 0f);
	}
	
	@Override
	public void init() {}
	
}
