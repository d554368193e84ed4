/*
 * Hooks for show, hide and update do nothing; the screen only keeps the GameClient that created it
 * and reports the label "menu".
 */
package net.brarevel.fault.network;

import net.brarevel.fault.callbacks.Labeled;

import org.newdawn.slick.GameContainer;

class DisconnectedScreen implements Labeled {

	final GameClient client;
	
	DisconnectedScreen(GameClient client) {
		this.client = client;
	}
	
	@Override
	public void onHide() {
		
	}

	@Override
	public void onShow() {
		
	}

	@Override
	public void update(GameContainer container, int delta) {}

	@Override
	public String getLabel() {
		return "menu";
	}

}
