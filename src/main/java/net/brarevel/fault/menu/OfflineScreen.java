package net.brarevel.fault.menu;

import net.brarevel.fault.callbacks.Labeled;

import org.newdawn.slick.GameContainer;

/**
 * Callback shown when no server is listed; "Back" returns to the menu.
 */
class OfflineScreen implements Labeled {
	
	final ConnectTask task;
	
	OfflineScreen(ConnectTask task) {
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
