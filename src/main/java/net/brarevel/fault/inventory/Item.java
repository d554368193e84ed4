/*
 * Base for inventory items, holding a type, a tile id and a remaining count that subclasses spend
 * through use() while handling their own input.
 */
package net.brarevel.fault.inventory;

import net.brarevel.fault.placement.Tile;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.ui.Fonts;

import org.newdawn.slick.Color;
import org.newdawn.slick.Input;

public abstract class Item {
	public int id;
	public int type;
	public int remaining;
	
	public Item(int type, int id, int remaining) {
		this.type = type;
		this.id = id;
		this.remaining = remaining;
	}
	
	public final void draw(float x, float y, float width, float height) {
		switch(type) {
		default:
			break;
		case 0:
			Tile tile = Tiles.tileTypes[id];
			if(tile != null) {
				tile.sprite.draw(x,y,width,height);
			}
			break;
		}
		// Type 0 draws the tile sprite for id; a count not above zero, including the endless -1,
		// shows no number.
		if(remaining > 0) {
			Fonts.drawText(remaining + "", x + 2, y + (height - 10), 1, Color.white);
		}
	}
	
	// Uses up one item; returns false if none was left. A count of -1 never runs out.
	public final boolean use() {
		boolean alive = true;
		if(remaining > 0) {
			remaining--;
		} else {
			alive = false;
		}
		// Example: 1 becomes 0 and returns true; 0 stays 0 and returns false.
		if(remaining == -1) {
			alive = true;
		}
		return alive;
	}
	
	public abstract void handleInput(Input input);
	
	public abstract void onSelect();
}
