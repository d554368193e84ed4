/*
 * Slides the next state in from the left while the current one moves off to the right, over 200
 * units of delta. transitionDone runs on the update after elapsed is clamped to 0, and that update
 * also resets elapsed for reuse.
 */
package net.brarevel.fault.slide;

import net.brarevel.fault.Display;
import net.brarevel.ge.state.BasicState;
import net.brarevel.ge.state.Transition;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class SlideOutTransition extends Transition {
	
	private int duration, elapsed;
	
	public SlideOutTransition(BasicState s) {
		super(s);
		duration = 200;
		elapsed = duration;
	}
	
	@Override
	public void render(GameContainer gc, Graphics g, BasicState current, BasicState next) {
		// At elapsed 200, current sits at 0 and next at -W; at 0, current is at W and next at 0.
		g.translate(-Display.screenWidth * ((float) elapsed / duration) +  Display.screenWidth, 0);
		current.render(gc, g);
		g.resetTransform();
		
		g.translate(-Display.screenWidth * ((float) elapsed / duration), 0);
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
