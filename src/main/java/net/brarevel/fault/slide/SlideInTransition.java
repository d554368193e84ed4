/*
 * Slides the next state in from the right while the current one leaves to the left, over 200 units
 * of delta. Once elapsed has reached 0, the next update resets it and calls transitionDone.
 */
package net.brarevel.fault.slide;

import net.brarevel.fault.Display;
import net.brarevel.ge.state.BasicState;
import net.brarevel.ge.state.Transition;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class SlideInTransition extends Transition {
	
	private int duration, elapsed;
	
	public SlideInTransition(BasicState s) {
		super(s);
		
		duration = 200;
		elapsed = duration;
	}
	
	@Override
	public void render(GameContainer gc, Graphics g, BasicState current, BasicState next) {
		// At elapsed 100, current is drawn at -W/2 and next at W/2, where W is the screen width.
		g.translate(Display.screenWidth * ((float) elapsed / duration) - Display.screenWidth, 0);
		current.render(gc, g);
		g.resetTransform();
		
		g.translate(Display.screenWidth * ((float) elapsed / duration), 0);
		next.render(gc, g);
		g.resetTransform();
	}
	
	@Override
	public void update(GameContainer gc, BasicState current, BasicState next, int delta) {
		if (elapsed > 0) {
			elapsed -= delta;
			
			if (elapsed < 0) {
				elapsed = 0;
			}
		} else {
			elapsed = duration;
			
			transitionDone();
		}
	}
	
}
