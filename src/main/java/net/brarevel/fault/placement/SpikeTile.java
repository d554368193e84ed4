/*
 * Collision box spans the full cell width but only the top 13 units of height, whatever box or
 * side is asked.
 */
package net.brarevel.fault.placement;

import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;

public class SpikeTile extends Tile {
	
	public SpikeTile(String name, int id) {
		super(name, id);
		
		configure(4, 0, 8, Color.decode("0x7e6130"), false, true, true, 1f);
	}
	
	@Override
	public void init() {}
	
	@Override
	public Box getHitBox(Box b, int tx, int ty, int side) {
		return new Box(tx * Tiles.tileSize, ty * Tiles.tileSize, Tiles.tileSize, 13);
	}
	
}
