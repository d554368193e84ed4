package net.brarevel.ge.state;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

class StateHandlerTest {
	static ArrayList<String> log = new ArrayList<String>();

	static class Named extends BasicState {
		Named(String label) { super(label); }
		public void init() { log.add(getLabel() + " init"); }
		public void render(GameContainer c, Graphics g) { log.add(getLabel() + " render"); }
		public void update(GameContainer c, int delta) { log.add(getLabel() + " update"); }
		public void onLoad() { log.add(getLabel() + " load"); }
		public void onLeave() { log.add(getLabel() + " leave"); }
		public void keyPressed(int key, char c) { log.add(getLabel() + " key " + c); }
	}

	static class TwoUpdates extends Transition {
		int left = 2;
		TwoUpdates(BasicState s) { super(s); }
		public void render(GameContainer gc, Graphics g, BasicState current, BasicState next) { log.add("slide"); }
		public void update(GameContainer gc, BasicState current, BasicState next, int delta) {
			if(--left == 0) transitionDone();
		}
	}

	@Test
	void switchesRunTheTransitionThenTheNewState() {
		StateHandler handler = new StateHandler();
		Named a = new Named("a"), b = new Named("b");
		handler.addState(a);
		handler.addState(b);
		assertEquals(java.util.List.of("a init", "b init"), log);
		log.clear();

		a.goTo("a");
		handler.update(null, 16);
		a.goTo("b", new TwoUpdates(a));
		a.goTo("nowhere");
		a.goTo(null);
		handler.update(null, 16);
		handler.render(null, null);
		handler.keyPressed(0, 'x');
		handler.update(null, 16);
		handler.update(null, 16);
		handler.render(null, null);
		handler.keyPressed(0, 'y');
		assertEquals(java.util.List.of("a load", "a update", "a leave", "b load", "slide", "b update", "b render", "b key y"), log);
	}
}
