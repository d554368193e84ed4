package net.brarevel.ge.event;

import static org.junit.jupiter.api.Assertions.*;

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

	private static void fireAll() {
		KeyHandler.handleKeyPressed(1, 'a');
		KeyHandler.handleKeyReleased(2, 'b');
		MouseHandler.handleMouseMoved(1, 2, 3, 4);
		MouseHandler.handleMouseDragged(5, 6, 7, 8);
		MouseHandler.handleMousePressed(0, 1, 2);
		MouseHandler.handleMouseReleased(1, 3, 4);
		MouseHandler.handleMouseWheelMoved(-3);
		WindowHandler.handleCloseRequested();
	}

	@Test
	void eventsReachListenersUntilRemoved() {
		new KeyHandler();
		new MouseHandler();
		new WindowHandler();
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
