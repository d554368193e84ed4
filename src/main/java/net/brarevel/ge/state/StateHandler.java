package net.brarevel.ge.state;

import java.util.ArrayList;

import net.brarevel.ge.event.KeyListener;
import net.brarevel.ge.event.MouseListener;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * Holds states by label and runs the current one. A switch asked for (from any thread) is made at
 * the start of the next update: the old state gets onLeave, the new one onLoad, and a transition, if
 * given, runs until it calls transitionDone.
 */
public class StateHandler implements KeyListener, MouseListener {
	private ArrayList<BasicState> states = new ArrayList<BasicState>();
	private BasicState current, next;
	private Transition transition;
	
	private String pendingLabel;
	private Transition pendingTransition;
	
	/**
	 * init runs before the state is listed, so a goTo to this state's own label from init is
	 * ignored.
	 */
	public void addState(BasicState state) {
		state.handler = this;
		state.init();
		states.add(state);
	}
	
	private BasicState getState(String label) {
		for(int i = 0; i < states.size(); i++) {
			// With duplicate labels, the first state added wins.
			if(states.get(i).getLabel().equals(label)) {
				return states.get(i);
			}
		}
		return null;
	}
	
	/**
	 * A null or unknown label does nothing.
	 */
	public synchronized void goTo(String label, Transition transition) {
		if(label == null || getState(label) == null) {
			return;
		}
		// Only the last request before an update is kept.
		pendingLabel = label;
		pendingTransition = transition;
	}
	
	private synchronized void switchPending() {
		if(pendingLabel == null) {
			return;
		}
		BasicState target = getState(pendingLabel);
		Transition effect = pendingTransition;
		// Cleared before onLeave and onLoad run, so a goTo made from them is kept for the next
		// update.
		pendingLabel = null;
		pendingTransition = null;
		
		// A switch asked for during a transition starts from the state being entered.
		if(next != null) {
			current = next;
			next = null;
			transition = null;
		}
		if(current != null) {
			current.onLeave();
		}
		// onLoad runs before the transition starts, so next is ready for its first render.
		target.onLoad();
		
		// The first switch has no state to leave, so it never runs a transition.
		if(current == null || effect == null) {
			current = target;
		} else {
			next = target;
			transition = effect;
		}
	}
	
	void endTransition(Transition done) {
		// A transition that has already been replaced cannot end the new one.
		if(transition == done && next != null) {
			current = next;
			next = null;
			transition = null;
		}
	}
	
	public void update(GameContainer container, int delta) {
		switchPending();
		if(transition != null) {
			transition.update(container, current, next, delta);
		} else if(current != null) {
			current.update(container, delta);
		}
	}
	
	public void render(GameContainer container, Graphics g) {
		if(transition != null) {
			transition.render(container, g, current, next);
		} else if(current != null) {
			current.render(container, g);
		}
	}
	
	private BasicState receiver() {
		// During a transition no input reaches either state.
		return transition == null ? current : null;
	}
	
	public void keyPressed(int key, char c) {
		if(receiver() != null) receiver().keyPressed(key, c);
	}
	
	public void keyReleased(int key, char c) {
		if(receiver() != null) receiver().keyReleased(key, c);
	}
	
	public void mouseMoved(int oldx, int oldy, int newx, int newy) {
		if(receiver() != null) receiver().mouseMoved(oldx, oldy, newx, newy);
	}
	
	public void mouseDragged(int oldx, int oldy, int newx, int newy) {
		if(receiver() != null) receiver().mouseDragged(oldx, oldy, newx, newy);
	}
	
	public void mousePressed(int button, int x, int y) {
		if(receiver() != null) receiver().mousePressed(button, x, y);
	}
	
	public void mouseReleased(int button, int x, int y) {
		if(receiver() != null) receiver().mouseReleased(button, x, y);
	}
	
	public void mouseWheelMoved(int change) {
		if(receiver() != null) receiver().mouseWheelMoved(change);
	}
}
