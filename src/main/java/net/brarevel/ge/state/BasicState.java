package net.brarevel.ge.state;

import net.brarevel.ge.event.KeyListener;
import net.brarevel.ge.event.MouseListener;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * One screen of the game, held by a StateHandler under its label; key and mouse events reach it
 * only while it is the handler's current state.
 */
public abstract class BasicState implements KeyListener, MouseListener {
	private String label;
	/**
	 * Set by StateHandler.addState and null until then, so goTo does nothing before that.
	 */
	StateHandler handler;
	
	public BasicState(String label) {
		this.label = label;
	}
	
	public final String getLabel() {
		return label;
	}
	
	public abstract void init();
	
	public abstract void render(GameContainer container, Graphics g);
	
	public abstract void update(GameContainer container, int delta);
	
	public abstract void onLoad();
	
	public abstract void onLeave();
	
	/**
	 * Switches the handler holding this state to the state with the given label.
	 */
	public final void goTo(String label) {
		goTo(label, null);
	}
	
	/**
	 * transition may be null for a switch without a transition.
	 */
	public final void goTo(String label, Transition transition) {
		if(handler != null) {
			handler.goTo(label, transition);
		}
	}
	
	/**
	 * Empty defaults, so a state overrides only the events it uses.
	 */
	public void keyPressed(int key, char c) {}
	
	public void keyReleased(int key, char c) {}
	
	public void mouseMoved(int oldx, int oldy, int newx, int newy) {}
	
	public void mouseDragged(int oldx, int oldy, int newx, int newy) {}
	
	public void mousePressed(int button, int x, int y) {}
	
	public void mouseReleased(int button, int x, int y) {}
	
	public void mouseWheelMoved(int change) {}
}
