package net.brarevel.fault.menu;

import net.brarevel.fault.GameWorld;
import net.brarevel.fault.callbacks.Labeled;
import net.brarevel.fault.save.GameSaver;
import net.brarevel.fault.save.WorldLoader;

import org.newdawn.slick.GameContainer;

/**
 * Message callback that mirrors save progress and returns to the game once loading is over.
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
		if(WorldLoader.status != null) {
			MessageState.setMessage(GameSaver.status);
		}
		
		// Leaves as soon as WorldLoader.loading is false, including on the first frame.
		if(!WorldLoader.loading) {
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
