package net.brarevel.fault;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.brarevel.fault.ui.UiElement;
import net.brarevel.fault.ui.UiManager;
import net.brarevel.ge.state.BasicState;
import net.brarevel.ge.state.StateHandler;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

/**
 * The game as Engine.main starts it, without its loop: Engine.init builds the game's own handler,
 * states and registries in a small GL window, once per test run. Tests run Engine's updates and
 * callbacks themselves, with an input whose keys and buttons they press.
 */
public class TestGame {
	public static Engine engine;
	public static GameContainer container;
	public static FakeInput input;

	/** Starts the game once, and lets go of every key and button. */
	public static synchronized void load() throws Exception {
		// One display for the whole run; later test classes reuse it.
		if(!Display.isCreated()) {
			Display.setDisplayMode(new DisplayMode(64, 64));
			Display.create();
		}
		if(engine == null) {
			FakeInput keys = new FakeInput();
			engine = new Engine();
			// This input is the container's inherited field, not TestGame.input, so the game reads
			// the FakeInput.
			container = new AppGameContainer(engine) {
				{
					input = keys;
				}
			};
			// The static field holds the same object, so what a test presses is what the game
			// reads.
			input = keys;
			engine.init(container);
		}
		// Each test starts with nothing held, even when the game was already started by an earlier
		// test.
		input.releaseAll();
	}

	/** Runs the game for this many of its 60-a-second updates. */
	public static void update(int updates) throws SlickException {
		for(int i = 0; i < updates; i++) {
			// 1000 / 60 is 16 in integer division, so 60 updates make 960 ms.
			engine.update(container, 1000 / 60);
		}
	}

	/** Switches to a state the way Engine.goToState does, and runs its first update. */
	public static void enter(String label) throws SlickException {
		Engine.goToState(label);
		update(1);
	}

	/** Label of the state that Engine's handler runs; during a transition, of the one being left. */
	public static String state() {
		// Reads StateHandler's private fields by name, so renaming current or transition breaks
		// these helpers.
		return ((BasicState) field(handler(), "current")).getLabel();
	}

	private static boolean inTransition() {
		return field(handler(), "transition") != null;
	}

	/**
	 * Runs updates, a millisecond apart, until the state with this label runs with no transition,
	 * for at most ten seconds; true if a transition ran on the way.
	 */
	public static boolean runUntil(String label) throws Exception {
		boolean slid = false;
		long end = System.currentTimeMillis() + 10000;
		// Keeps going while a transition runs or another state is current.
		while(inTransition() || !label.equals(state())) {
			assertTrue(System.currentTimeMillis() < end, "still in " + state() + ", not " + label);
			update(1);
			slid |= inTransition();
			// The sleep lets wall-clock time pass between updates.
			Thread.sleep(1);
		}
		return slid;
	}

	/** The buttons of the state that runs now. */
	public static List<UiElement> elements() {
		UiManager ui = (UiManager) field(field(handler(), "current"), "ui");
		// A copy, so callers can iterate while the game changes its list.
		return new ArrayList<UiElement>((List<UiElement>) field(ui, "elements"));
	}

	public static List<String> buttons() {
		List<String> names = new ArrayList<String>();
		for(UiElement e : elements()) {
			names.add(e.getName());
		}
		return names;
	}

	/** Presses and releases the left button on the named button, one update each. */
	public static void click(String name) throws SlickException {
		for(UiElement e : elements()) {
			if(e.getName().equals(name)) {
				input.mouseX = (int) e.getCenterX();
				input.mouseY = (int) e.getCenterY();
				input.pressButton(Input.MOUSE_LEFT_BUTTON);
				// Press and release each get their own update, since a press is reported once.
				update(1);
				input.releaseButton(Input.MOUSE_LEFT_BUTTON);
				update(1);
				return;
			}
		}
		fail("no button " + name + " in " + buttons());
	}

	private static Object handler() {
		return field(Engine.class, "states");
	}

	/** A field of an object, or a static field when given a class. */
	public static Object field(Object owner, String name) {
		boolean isStatic = owner instanceof Class;
		try {
			// getDeclaredField sees only fields declared on that class, not inherited ones.
			Field f = (isStatic ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
			f.setAccessible(true);
			return f.get(isStatic ? null : owner);
		} catch(ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Input that reports what a test presses; like Slick's, it reports a press once. */
	public static class FakeInput extends Input {
		public int mouseX, mouseY;
		private final Set<Integer> keysDown = new HashSet<Integer>(), keysPressed = new HashSet<Integer>();
		private final Set<Integer> buttonsDown = new HashSet<Integer>(), buttonsPressed = new HashSet<Integer>();

		public FakeInput() {
			super(Display.getHeight());
		}

		public void press(int key) {
			keysDown.add(key);
			keysPressed.add(key);
		}

		public void release(int key) {
			keysDown.remove(key);
		}

		public void pressButton(int button) {
			buttonsDown.add(button);
			buttonsPressed.add(button);
		}

		public void releaseButton(int button) {
			buttonsDown.remove(button);
		}

		public void releaseAll() {
			keysDown.clear();
			keysPressed.clear();
			buttonsDown.clear();
			buttonsPressed.clear();
		}

		@Override
		public int getMouseX() { return mouseX; }

		@Override
		public int getMouseY() { return mouseY; }

		@Override
		public boolean isMouseButtonDown(int button) { return buttonsDown.contains(button); }

		/**
		 * Returns true once per press, then false until pressed again.
		 */
		@Override
		public boolean isMousePressed(int button) { return buttonsPressed.remove(button); }

		@Override
		public boolean isKeyPressed(int key) { return keysPressed.remove(key); }

		@Override
		public boolean isKeyDown(int key) { return keysDown.contains(key); }

		/**
		 * Clearing here drops presses the game has not read yet.
		 */
		@Override
		public void clearKeyPressedRecord() { keysPressed.clear(); }

		@Override
		public void clearMousePressedRecord() { buttonsPressed.clear(); }
	}
}
