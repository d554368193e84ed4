/*
 * Full-screen message state driven by static fields: callers set the text, the button and
 * loading-bar flags and a Labeled callback through showMessage or setMessage, then switch to this
 * state. On load it notifies the callback and builds a single Back button; each frame it forwards
 * update to the callback, and leaving calls the callback's onHide. Releasing Back moves to
 * whichever state the callback's getLabel names.
 */
package net.brarevel.fault.menu;

import net.brarevel.fault.Display;
import net.brarevel.fault.callbacks.Labeled;
import net.brarevel.fault.slide.SlideOutTransition;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.ui.ElementListener;
import net.brarevel.fault.ui.Fonts;
import net.brarevel.fault.ui.Loader;
import net.brarevel.fault.ui.TextButton;
import net.brarevel.fault.ui.UiElement;
import net.brarevel.fault.ui.UiManager;
import net.brarevel.ge.state.BasicState;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class MessageState extends BasicState implements ElementListener {
	private UiManager ui;
	private SlideOutTransition transition;
	private boolean showWorld;
	
	/**
	 * Static so another thread or state, such as the connect thread, can change the text while
	 * this one is showing.
	 */
	private static String message;
	private static Labeled callback;
	private static boolean showUi;
	private static boolean showOverlay;
	
	public MessageState(String label, boolean showWorld) {
		super(label);
		this.showWorld = showWorld;
	}
	
	/**
	 * The handler gets onShow when this state loads, update every frame and onHide when it is
	 * left; showBar turns on the loading indicator.
	 */
	public static void showMessage(String msg, boolean showButtons, boolean showBar, Labeled handler) {
		message = msg;
		callback = handler;
		showUi = showButtons;
		showOverlay = showBar;
	}
	
	public static void setMessage(String msg) {
		message = msg;
	}
	
	@Override
	public void init() {
		transition = new SlideOutTransition(this);
	}

	@Override
	public void render(GameContainer container, Graphics g) {
		if(showWorld) {
			// One extra tile per axis covers the partial tile at the edge, e.g. 800 / 32 + 1 = 26
			// columns.
			int w = Display.screenWidth / Tiles.tileSize + 1;
			int h = Display.screenHeight / Tiles.tileSize + 1;
			
			for(int i = 0; i < w; i++) {
				for(int j = 0; j < h; j++) {
					Tiles.tileSprites[Tiles.currentTile].draw(i, j);
				}
			}
		}
		
		if(message != null && !message.isEmpty()) {
			float scale = 1.6f;
			int width = Fonts.getTextWidth(0, message, scale, 1);
			float startX = (Display.screenWidth - width) / 2;
			
			Fonts.drawText(message, startX, Display.screenHeight / 2, scale, Color.white);
		}
		if(showUi) {
			// ui exists only after onLoad, so this state must be loaded before it renders with
			// buttons on.
			ui.render(container, g);
		}
		
		if(showOverlay) {
			Loader.drawLoading(Display.screenWidth - 95, Display.screenHeight - 40);
		}
	}

	@Override
	public void update(GameContainer container, int dt) {
		if(showUi) {
			ui.update(container, dt);
		}
		
		if(callback != null) {
			callback.update(container, dt);
		}
		
		if(showOverlay) {
			Loader.tick(dt);
		}
	}

	@Override
	public void onLeave() {
		if(callback != null) {
			callback.onHide();
		}
	}

	@Override
	public void onLoad() {
		if(callback != null) {
			callback.onShow();
		}
		
		float x;
		float w = 400;
		
		// x centres the 400-wide button: with a 1280-wide screen it is 640 - 200 = 440.
		x = (Display.screenWidth / 2) - (w / 2);
		
		ui = new UiManager(this);
		ui.addElement(new TextButton("Back", "back", x, Display.screenHeight - 64, w));
	}

	@Override
	public void onElementPressed(UiElement element) {		
	}

	@Override
	public void onElementReleased(UiElement element) {
		if(element.getDescription().equals("back")) {
			// With a null callback, Back has no effect.
			if(callback != null) {
				goTo(callback.getLabel(), transition);
			}
		}
	}
}
