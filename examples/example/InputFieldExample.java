// An example of the engine library's input field and font, not part of the game: a Slick window
// with one InputField that draws its text with gui.Font (DejaVuSans) and gets its events through
// KeyHandler and MouseHandler, fed by the window's own callbacks. Click the field to type letters
// and spaces (up to 12), hold Backspace to delete, click outside the field to leave it.
package example;

import java.awt.FontFormatException;
import java.io.IOException;

import net.brarevel.ge.event.KeyHandler;
import net.brarevel.ge.event.MouseHandler;
import net.brarevel.ge.gui.Font;
import net.brarevel.ge.gui.InputField;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.BasicGame;
import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

public class InputFieldExample extends BasicGame {
	/**
	 * Absolute path; if the file is missing or unreadable, init throws a SlickException that names
	 * it.
	 */
	private static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
	
	private Font font;
	private InputField field;
	
	public InputFieldExample() {
		super("InputField example");
	}
	
	public static void main(String[] args) throws SlickException {
		AppGameContainer app = new AppGameContainer(new InputFieldExample(), 400, 120, false);
		app.setTargetFrameRate(60);
		app.setShowFPS(false);
		app.start();
	}
	
	@Override
	public void init(GameContainer gc) throws SlickException {
		try {
			font = new Font(DEJAVU, 20f, true);
		} catch(FontFormatException | IOException e) {
			throw new SlickException("Cannot load " + DEJAVU, e);
		}
		// This leaves 20 px margins in the 400 px window: 20 + 360 + 20 = 400. The 12 caps the
		// text length.
		field = new InputField("", 20, 40, 360, 40, 12, InputField.CHARS_LETTERS_ONLY) {
			@Override
			public void draw(Graphics g, String input) {
				g.setColor(hasFocus() ? Color.yellow : Color.gray);
				g.drawRect(getX(), getY(), getWidth(), getHeight());
				// Centres the text vertically; a 26 px font in the 40 px field is drawn at getY()
				// + 7.
				font.drawString(input, getX() + 8, getY() + (getHeight() - font.getHeight()) / 2);
			}
		};
		new KeyHandler();
		new MouseHandler();
		KeyHandler.addListener(field);
		MouseHandler.addListener(field);
	}
	
	@Override
	public void update(GameContainer gc, int delta) throws SlickException {}
	
	@Override
	public void render(GameContainer gc, Graphics g) throws SlickException {
		field.render(gc, g);
	}
	
	// The field acts only on these three events; the other handle* calls are fed the same way.
	@Override
	public void keyPressed(int key, char c) {
		KeyHandler.handleKeyPressed(key, c);
	}
	
	@Override
	public void keyReleased(int key, char c) {
		KeyHandler.handleKeyReleased(key, c);
	}
	
	@Override
	public void mouseReleased(int button, int x, int y) {
		// Focus is read before the handler runs, so only a click that gives focus starts a thread.
		// A click inside a field that already has focus starts none.
		boolean hadFocus = field.hasFocus();
		MouseHandler.handleMouseReleased(button, x, y);
		// run() deletes while Backspace is held and returns once focus is lost, so each gain of
		// focus starts it on a new thread.
		if(!hadFocus && field.hasFocus()) new Thread(field).start();
	}
}
