package net.brarevel.ge.event;

import static org.junit.jupiter.api.Assertions.*;

import net.brarevel.fault.Engine;
import net.brarevel.fault.TestGame;

import org.junit.jupiter.api.Test;

class HandlerTest {

	static class Log implements KeyListener, MouseListener, WindowListener {
		final StringBuilder s = new StringBuilder();
		public void keyPressed(int key, char c) { s.append("kp" + key + c + ' '); }
		public void keyReleased(int key, char c) { s.append("kr" + key + c + ' '); }
		public void mouseMoved(int ox, int oy, int nx, int ny) { s.append("mm" + ox + oy + nx + ny + ' '); }
		public void mouseDragged(int ox, int oy, int nx, int ny) { s.append("md" + ox + oy + nx + ny + ' '); }
		public void mousePressed(int b, int x, int y) { s.append("mp" + b + x + y + ' '); }
		public void mouseReleased(int b, int x, int y) { s.append("mr" + b + x + y + ' '); }
		public void mouseWheelMoved(int change) { s.append("mw" + change + ' '); }
		public void closeRequested() { s.append("close "); }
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
		KeyHandler.addListener(log);
		MouseHandler.addListener(log);
		WindowHandler.addListener(log);

		fireAll();
		assertEquals("kp1a kr2b mm1234 md5678 mp012 mr134 mw-3 close ", log.s.toString());

		KeyHandler.removeListener(log);
		MouseHandler.removeListener(log);
		WindowHandler.removeListener(log);
		log.s.setLength(0);
		fireAll();
		assertEquals("", log.s.toString());
	}
}
