/*
 * Pause menu whose buttons are chosen by static flags that other states set before it loads;
 * MultiplayerState, for instance, hides save and load. Each load rebuilds the list and stacks it
 * centred on screen; releasing a button routes by its description string to the save or load state
 * or to "menu".
 */
package net.brarevel.fault.menu;

import java.util.ArrayList;

import net.brarevel.fault.Display;
import net.brarevel.fault.Engine;
import net.brarevel.fault.GameWorld;
import net.brarevel.fault.slide.SlideInTransition;
import net.brarevel.fault.assets.GameImages;
import net.brarevel.fault.ui.ElementListener;
import net.brarevel.fault.ui.ImageButton;
import net.brarevel.fault.ui.UiElement;
import net.brarevel.fault.ui.UiManager;
import net.brarevel.ge.state.BasicState;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class PauseMenuState extends BasicState implements ElementListener {
	private UiManager ui;
	private SlideInTransition transition;
	
	public static boolean showResume = true;
	public static boolean showSave = true;
	public static boolean showLoad = true;
	public static boolean showExit = true;
	
	public PauseMenuState(String label) {
		super(label);
	}
	
	@Override
	public void init() {
		ui = new UiManager(this);
		transition = new SlideInTransition(this);
	}

	@Override
	public void render(GameContainer container, Graphics g) {
		ui.render(container, g);
	}

	@Override
	public void update(GameContainer container, int dt) {
		ui.update(container, dt);
	}

	@Override
	public void onLoad() {
		ui.clear();
		
		float x;
		float w = 400;
		
		x = (Display.screenWidth / 2) - (w / 2);
		
		ArrayList<UiElement> elements = new ArrayList<UiElement>();
		
		if(showSave) {
			elements.add(new ImageButton(GameImages.getImage("floppy_icon"), "Save Game", "save", x, 0, w));
		}
		if(showLoad) {
			elements.add(new ImageButton(GameImages.getImage("floppy_icon"), "Load Game", "load", x, 0, w));
		}
		if(showExit) {
			elements.add(new ImageButton(GameImages.getImage("door_icon"), "Exit", "exit", x, 0, w));
		}
		// Return is added regardless of the flags, so the list always has at least one button.
		elements.add(new ImageButton(GameImages.getImage("back_icon"), "Return", "back", x, 0, w));
		
		float pad = 30;
		int count = elements.size();
		// Centres the stack using 22 per button plus one pad: with four buttons on a 720-high
		// screen, startY = (720 - 88 - 30) / 2 = 301, giving rows at 301, 331, 361 and 391.
		float startY = ((Display.screenHeight - (22 * count) - pad) / 2);
		
		for(int i = 0; i < elements.size(); i++) {
			elements.get(i).setY(startY + (i * pad));
			ui.addElement(elements.get(i));
		}
		elements.clear();
		elements = null;
	}

	@Override
	public void onLeave() {
		
	}

	@Override
	public void onElementPressed(UiElement element) {
	}

	@Override
	public void onElementReleased(UiElement element) {
		if(element.getDescription().equals("save")) {
			goTo("save", transition);
		}else if(element.getDescription().equals("load")) {
			goTo("load", transition);
		}else if(element.getDescription().equals("exit")) {
			// Exit switches through Engine's global state change, while Return uses this state's
			// own goTo; both clear the menuOpen flag.
			Engine.goToState("menu");
			GameWorld.menuOpen = false;
		}else if(element.getDescription().equals("back")) {
			goTo("menu");
			GameWorld.menuOpen = false;
		}
	}
}
