/*
 * Registers logging listeners with the key, mouse and window handlers, then fires events through
 * the game's Engine. Each listener must receive every event, in order and exactly once, until it
 * is removed. A listener that throws must not stop the others or let its exception reach the
 * caller.
 */
package net.brarevel.ge.event;

import static org.junit.jupiter.api.Assertions.*;

import net.brarevel.fault.Engine;
import net.brarevel.fault.TestGame;

import org.junit.jupiter.api.Test;

class HandlerTest {

	/**
	 * Logs each event as a short tag followed by its arguments and a space, so a whole run
	 * compares as a single string.
	 */
	static class Log implements KeyListener, MouseListener, WindowListener {
		final StringBuilder s = new StringBuilder();
		/** Set, each event is logged and then thrown. */
		boolean fails;
		void add(String event) {
			s.append(event + ' ');
			if(fails) throw new IllegalStateException(event);
		}
		public void keyPressed(int key, char c) { add("kp" + key + c); }
		public void keyReleased(int key, char c) { add("kr" + key + c); }
		public void mouseMoved(int ox, int oy, int nx, int ny) { add("mm" + ox + oy + nx + ny); }
		public void mouseDragged(int ox, int oy, int nx, int ny) { add("md" + ox + oy + nx + ny); }
		public void mousePressed(int b, int x, int y) { add("mp" + b + x + y); }
		public void mouseReleased(int b, int x, int y) { add("mr" + b + x + y); }
		public void mouseWheelMoved(int change) { add("mw" + change); }
		public void closeRequested() { add("close"); }
	}

	/**
	 * This is the log fireAll must produce; for example, mouseMoved(1, 2, 3, 4) logs "mm1234".
	 */
	static final String ALL = "kp1a kr2b mm1234 md5678 mp012 mr134 mw-3 close ";

	static void register(Log log, boolean add) {
		if(add) {
			KeyHandler.addListener(log);
			MouseHandler.addListener(log);
			WindowHandler.addListener(log);
		} else {
			KeyHandler.removeListener(log);
			MouseHandler.removeListener(log);
			WindowHandler.removeListener(log);
		}
	}

	/** Fires every event the way the window does, through the game's Engine. */
	private static void fireAll() {
		Engine engine = TestGame.engine;
		engine.keyPressed(1, 'a');
		engine.keyReleased(2, 'b');
		engine.mouseMoved(1, 2, 3, 4);
		engine.mouseDragged(5, 6, 7, 8);
		engine.mousePressed(0, 1, 2);
		engine.mouseReleased(1, 3, 4);
		engine.mouseWheelMoved(-3);
		engine.closeRequested();
	}

	@Test
	void eventsReachListenersUntilRemoved() throws Exception {
		TestGame.load();
		TestGame.enter("menu");
		Log log = new Log();
		register(log, true);

		fireAll();
		assertEquals(ALL, log.s.toString());

		register(log, false);
		// The log is cleared so the second run shows whether anything still arrives after removal.
		log.s.setLength(0);
		fireAll();
		assertEquals("", log.s.toString());
	}

	@Test
	void aThrowingListenerIsSkippedAndEveryListenerGetsEachEventOnce() throws Exception {
		TestGame.load();
		TestGame.enter("menu");
		Log first = new Log(), thrower = new Log(), last = new Log();
		thrower.fails = true;
		for(Log log : new Log[] { first, thrower, last }) register(log, true);
		// The listeners are removed in finally so the shared static handlers do not keep them for
		// later tests. Because fireAll runs without a catch, an exception escaping from the
		// thrower would fail the test.
		try {
			fireAll();
		} finally {
			for(Log log : new Log[] { first, thrower, last }) register(log, false);
		}
		assertEquals(ALL, first.s.toString());
		assertEquals(ALL, thrower.s.toString());
		assertEquals(ALL, last.s.toString());
	}
}
