/*
 * Starts the game and routes its work. main opens a Slick window of Display's size with a fixed
 * logic step. init fills the static registries and the state table, then enters the splash state.
 * Each update and render goes to the StateHandler, and every keyboard, mouse and close event
 * reaches the static KeyHandler, MouseHandler or WindowHandler before the current state. The
 * container and the state handler live in static fields, so goToState, clearInputRecords and
 * clearKeyRecords work only after init has run.
 */
package net.brarevel.fault;

import net.brarevel.fault.assets.EdgeRenderer;
import net.brarevel.fault.assets.GameImages;
import net.brarevel.fault.assets.GameSounds;
import net.brarevel.fault.entity.ActorRegistry;
import net.brarevel.fault.menu.CreditsState;
import net.brarevel.fault.menu.GeneratingState;
import net.brarevel.fault.menu.LoadGameState;
import net.brarevel.fault.menu.MainMenuState;
import net.brarevel.fault.menu.MessageState;
import net.brarevel.fault.menu.MultiplayerState;
import net.brarevel.fault.menu.PauseMenuState;
import net.brarevel.fault.menu.PlayState;
import net.brarevel.fault.menu.SaveSlotState;
import net.brarevel.fault.menu.SplashState;
import net.brarevel.fault.particles.ParticleManager;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.fault.ui.Chat;
import net.brarevel.fault.ui.Fonts;
import net.brarevel.ge.event.KeyHandler;
import net.brarevel.ge.event.MouseHandler;
import net.brarevel.ge.event.WindowHandler;
import net.brarevel.ge.state.StateHandler;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.BasicGame;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

/**
 * The game's start: opens the window, loads the resources, builds the static registries and runs
 * the states at a fixed 60 updates a second, since actors add their forces once per update.
 */
public class Engine extends BasicGame {
	/**
	 * 1000 / 60 truncates to 16 ms; with the minimum and maximum logic interval both set to it,
	 * Slick feeds update in steps of this length rather than the raw frame time.
	 */
	private static final int STEP = 1000 / 60;
	
	private static GameContainer container;
	private static StateHandler states;
	/**
	 * Starts at STEP so getDeltaTime gives a usable step before the first update.
	 */
	private static int deltaTime = STEP;
	
	public Engine() {
		super("Fault");
	}
	
	public static void main(String[] args) throws SlickException {
		AppGameContainer app = new AppGameContainer(new Engine(), Display.screenWidth, Display.screenHeight, false);
		app.setTargetFrameRate(60);
		app.setMinimumLogicUpdateInterval(STEP);
		app.setMaximumLogicUpdateInterval(STEP);
		app.setAlwaysRender(true);
		app.setShowFPS(GameConfig.debugMode);
		app.start();
	}
	
	@Override
	public void init(GameContainer gc) throws SlickException {
		// Stored first because clearInputRecords and clearKeyRecords read the input through it.
		container = gc;
		
		// Order matters here: Tiles must be built after GameImages is loaded.
		new GameImages();
		new GameSounds();
		new Fonts();
		new EdgeRenderer();
		new Tiles();
		
		new ActorRegistry();
		new ParticleManager();
		new Chat();
		new KeyHandler();
		new MouseHandler();
		new WindowHandler();
		new GameWorld();
		
		states = new StateHandler();
		states.addState(new SplashState("splash"));
		states.addState(new MainMenuState("menu"));
		states.addState(new CreditsState("credits"));
		states.addState(new GeneratingState("generating"));
		states.addState(new LoadGameState("load", true));
		states.addState(new SaveSlotState("save", true));
		states.addState(new MessageState("msg", true));
		states.addState(new PlayState("game"));
		states.addState(new MultiplayerState("multiplayer"));
		states.addState(new PauseMenuState("paused"));
		// Needs states to be set just above, or goToState would reach a null handler.
		goToState("splash");
	}
	
	@Override
	public void update(GameContainer gc, int delta) throws SlickException {
		deltaTime = delta;
		// Recomputed on every update from Slick's frame count, so fpsOk turns false as soon as it
		// drops below 30.
		GameConfig.fpsOk = gc.getFPS() >= 30;
		states.update(gc, delta);
	}
	
	@Override
	public void render(GameContainer gc, Graphics g) throws SlickException {
		states.render(gc, g);
	}
	
	/** Milliseconds of the current update. */
	public static int getDeltaTime() {
		return deltaTime;
	}
	
	public static void goToState(String label) {
		states.goTo(label, null);
	}
	
	public static void clearInputRecords() {
		container.getInput().clearKeyPressedRecord();
		container.getInput().clearMousePressedRecord();
	}
	
	public static void clearKeyRecords() {
		// Clears only key presses, so a pending mouse press stays recorded.
		container.getInput().clearKeyPressedRecord();
	}
	
	@Override
	public void keyPressed(int key, char c) {
		KeyHandler.handleKeyPressed(key, c);
		states.keyPressed(key, c);
	}
	
	@Override
	public void keyReleased(int key, char c) {
		KeyHandler.handleKeyReleased(key, c);
		states.keyReleased(key, c);
	}
	
	@Override
	public void mouseMoved(int oldx, int oldy, int newx, int newy) {
		MouseHandler.handleMouseMoved(oldx, oldy, newx, newy);
		states.mouseMoved(oldx, oldy, newx, newy);
	}
	
	@Override
	public void mouseDragged(int oldx, int oldy, int newx, int newy) {
		MouseHandler.handleMouseDragged(oldx, oldy, newx, newy);
		states.mouseDragged(oldx, oldy, newx, newy);
	}
	
	@Override
	public void mousePressed(int button, int x, int y) {
		MouseHandler.handleMousePressed(button, x, y);
		states.mousePressed(button, x, y);
	}
	
	@Override
	public void mouseReleased(int button, int x, int y) {
		MouseHandler.handleMouseReleased(button, x, y);
		states.mouseReleased(button, x, y);
	}
	
	@Override
	public void mouseWheelMoved(int change) {
		MouseHandler.handleMouseWheelMoved(change);
		states.mouseWheelMoved(change);
	}
	
	@Override
	public boolean closeRequested() {
		WindowHandler.handleCloseRequested();
		// Returning true lets the window close once WindowHandler has been told.
		return true;
	}
}
