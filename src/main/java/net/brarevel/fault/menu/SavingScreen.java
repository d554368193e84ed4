package net.brarevel.fault.menu;

import net.brarevel.fault.GameWorld;
import net.brarevel.fault.callbacks.Labeled;
import net.brarevel.fault.save.GameSaver;

import org.newdawn.slick.GameContainer;

/**
 * Message callback that mirrors save progress and returns to the game once saving is over.
 */
class SavingScreen implements Labeled {
	final SaveSlotState owner;
	
	SavingScreen(SaveSlotState owner) {
		this.owner = owner;
	}
	
	@Override
	public void onHide() {
		
	}
	
	@Override
	public void onShow() {
		
	}
	
	@Override
	public void update(GameContainer container, int dt) {
		if(GameSaver.status != null) {
			MessageState.setMessage(GameSaver.status);
		}
		
		// Leaves once the saver clears its flag.
		if(!GameSaver.saving) {
			owner.goTo("game");
			GameWorld.menuOpen = false;
		}
	}
	
	@Override
	public String getLabel() {
		// Null label, so the message screen's Back button gets no destination here.
		return null;
	}
}
