/*
 * Message-screen callback used after a failed server connection; its show, hide and update hooks
 * do nothing, and Back returns to "menu".
 */
package net.brarevel.fault.menu;

import net.brarevel.fault.callbacks.Labeled;

import org.newdawn.slick.GameContainer;

class ConnectFailedScreen implements Labeled {
	
	final ConnectTask task;
	
	ConnectFailedScreen(ConnectTask task) {
		this.task = task;
	}
	
	@Override
	public void onHide() {
		
	}

	@Override
	public void onShow() {
		
	}

	@Override
	public void update(GameContainer gc, int dt) {
		
	}

	@Override
	public String getLabel() {
		return "menu";
	}
}
