package net.brarevel.fault.menu;

import net.brarevel.fault.callbacks.Labeled;
import net.brarevel.fault.network.GameClient;

import org.newdawn.slick.GameContainer;

/**
 * Callback for the message screen while a multiplayer connection is attempted; the connect runs on
 * its own thread started from onShow.
 */
class ServerConnectScreen implements Labeled {
	final MainMenuState owner;
	boolean cancelled;
	
	String host;
	int port;
	
	ServerConnectScreen(MainMenuState owner) {
		this.owner = owner;
		cancelled = false;
	}
	
	@Override
	public void onShow() {
		Thread t = new Thread(new ConnectTask(this));
		t.start();
	}
	
	@Override
	public void onHide() {
		// Set when the message screen is left, so the background connect task stops before showing
		// any further message.
		cancelled = true;
	}

	@Override
	public void update(GameContainer container, int dt) {
		if(MultiplayerState.client != null && !GameClient.downloading) {
			owner.goTo("multiplayer", owner.effects);
		}
	}

	@Override
	public String getLabel() {
		// Leaving via "Back" drops any client already created before returning to the menu.
		if(MultiplayerState.client != null) {
			MultiplayerState.client.disconnect();
		}
		return "menu";
	}
}
