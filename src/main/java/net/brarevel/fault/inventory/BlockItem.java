/*
 * Placeable block item: while the right mouse button is held without the left, it places its tile
 * id in the foreground at the cursor and uses one per success.
 */
package net.brarevel.fault.inventory;

import net.brarevel.fault.placement.CursorPlacer;

import org.newdawn.slick.Input;

public class BlockItem extends Item {
	public BlockItem(int block, int remaining) {
		super(0, block, remaining);
	}
	
	@Override
	public void handleInput(Input input) {
		if(input.isMouseButtonDown(Input.MOUSE_RIGHT_BUTTON) && !input.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON)) {
			if(CursorPlacer.placeAtCursor(super.id,CursorPlacer.foreground,true)) {
				use();
			}
		}
	}
	
	@Override
	public void onSelect() { }
}
