package net.brarevel.ge.state;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * Drawn and updated by the handler instead of the states while it switches from current to next.
 */
public abstract class Transition {
	/**
	 * The transitionDone call reaches the handler through this state's handler link.
	 */
	private BasicState state;
	
	public Transition(BasicState state) {
		this.state = state;
	}
	
	public abstract void render(GameContainer gc, Graphics g, BasicState current, BasicState next);
	
	public abstract void update(GameContainer gc, BasicState current, BasicState next, int delta);
	
	/**
	 * Ends the switch: from the next update on, the handler runs the new state.
	 */
	public final void transitionDone() {
		// Does nothing before the state is added to a handler.
		if(state.handler != null) {
			state.handler.endTransition(this);
		}
	}
}
