package net.brarevel.fault;

import net.brarevel.fault.assets.GameImages;
import net.brarevel.fault.assets.GameSounds;
import net.brarevel.fault.entity.ActorRegistry;
import net.brarevel.fault.particles.ParticleManager;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.ui.Chat;
import net.brarevel.fault.ui.Fonts;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.newdawn.slick.Input;

/**
 * Loads the game's resources and registries the way Engine.init does, in a small GL window, once
 * per test run.
 */
public class TestGame {
	private static boolean loaded;

	public static synchronized void load() throws Exception {
		if(!Display.isCreated()) {
			Display.setDisplayMode(new DisplayMode(64, 64));
			Display.create();
		}
		if(loaded) {
			return;
		}
		new GameImages();
		new GameSounds();
		new Fonts();
		new Tiles();
		new ActorRegistry();
		new ParticleManager();
		new Chat();
		new GameWorld();
		loaded = true;
	}

	/** Input whose mouse and keys the test sets. */
	public static class FakeInput extends Input {
		public int mouseX, mouseY;
		public boolean left, right;

		public FakeInput() {
			super(Display.getHeight());
		}

		@Override
		public int getMouseX() { return mouseX; }

		@Override
		public int getMouseY() { return mouseY; }

		@Override
		public boolean isMouseButtonDown(int button) {
			return button == MOUSE_LEFT_BUTTON ? left : button == MOUSE_RIGHT_BUTTON && right;
		}

		@Override
		public boolean isMousePressed(int button) { return false; }

		@Override
		public boolean isKeyPressed(int key) { return false; }

		@Override
		public boolean isKeyDown(int key) { return false; }
	}
}
