package net.brarevel.fault;

import net.brarevel.fault.camera.CameraController;
import net.brarevel.fault.entity.ActorRegistry;
import net.brarevel.fault.entity.Player;
import net.brarevel.fault.inventory.Hotbar;
import net.brarevel.fault.particles.ParticleManager;
import net.brarevel.fault.placement.CursorPlacer;
import net.brarevel.fault.save.MapExporter;
import net.brarevel.fault.ui.Chat;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.world.background.BackgroundLayer;
import net.brarevel.ge.util.Vec2F;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

/**
 * The level being played: drives the player, the view, the tiles, the particles, the cursor and
 * the hotbar. Static, filled by the constructor.
 */
public class GameWorld {
	/** The player; the view follows it unless the free camera is on. */
	public static Player player;
	/** The spawn point in pixels. */
	public static Vec2F spawnPoint;
	/**
	 * Set when Escape opens the pause menu. Cleared by restartLevel and by the pause menu's Exit
	 * and Return.
	 */
	public static boolean menuOpen;
	public static boolean freeCamera;
	/** Placing and removing tiles work only while this is set. */
	public static boolean buildingEnabled = true;
	public static int levelIndex;
	
	private static CameraController view;
	private static Hotbar hotbar;
	
	/**
	 * Must run before any static method here, since they all use player, view or hotbar.
	 * Engine.init constructs it once.
	 */
	public GameWorld() {
		player = new Player();
		spawnPoint = new Vec2F();
		view = new CameraController();
		hotbar = new Hotbar();
	}
	
	/**
	 * Starts the level with the player where the caller has put it, or at the spawn when
	 * keepPosition is false.
	 */
	public static void restartLevel(int level, boolean keepPosition) {
		levelIndex = level;
		if(!keepPosition) {
			player.spawnAt(spawnPoint.x, spawnPoint.y);
		}
		// Motion is reset even when the position is kept, so the player starts the level at rest.
		player.resetMotion();
		// The player becomes the only actor.
		ActorRegistry.actors.clear();
		ActorRegistry.actors.add(player);
		ParticleManager.clear();
		hotbar.inventoryOpen = false;
		menuOpen = false;
		setFreeCamera(false);
		view.centerOnBox(player, 0, 0);
	}
	
	public static void update(GameContainer gc, int delta) {
		Input input = gc.getInput();
		
		// Returns at once, so nothing else updates on the frame that opens the pause menu.
		if(input.isKeyPressed(Input.KEY_ESCAPE)) {
			menuOpen = true;
			Engine.goToState("paused");
			return;
		}
		
		// While chat takes input, E, M and player movement are ignored and the player's flags are
		// reset.
		boolean typing = Chat.input.active;
		if(!typing && !freeCamera) {
			if(input.isKeyPressed(Input.KEY_E)) {
				hotbar.inventoryOpen = !hotbar.inventoryOpen;
			}
			if(input.isKeyPressed(Input.KEY_M)) {
				try {
					MapExporter.exportMapImage();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		if(freeCamera) {
			view.handleInput(input, delta, view);
			view.update(gc, delta, view);
		} else if(!typing) {
			player.handleInput(input, delta, view);
		} else {
			player.resetFlags();
		}
		
		BackgroundLayer.update(gc, delta);
		ActorRegistry.updateAll(gc, delta, view);
		ParticleManager.updateAll(gc, delta);
		
		if(!freeCamera) {
			// Looking down moves the view a third of the screen below the player.
			view.centerOnBox(player, 0, player.lookDown ? Display.screenHeight / 3 : 0);
			if(!hotbar.inventoryOpen) {
				CursorPlacer.update(input, view);
			}
			hotbar.update(gc, delta);
		}
		
		// Runs in free-camera mode too, so the tiles around a flown view keep updating.
		WorldMap.updateArea(gc, delta, view.getX(), view.getY());
	}
	
	public static void render(GameContainer gc, Graphics g) {
		// The world is drawn under the view's transform. The transform is reset before the hotbar
		// so the HUD stays in screen coordinates.
		view.applyTransform(g);
		WorldMap.renderArea(view.getX(), view.getY());
		ActorRegistry.renderAll(gc, g);
		ParticleManager.renderAll(g, view);
		if(!isHudHidden()) {
			CursorPlacer.render(g);
		}
		view.resetTransform(g);
		
		if(!isHudHidden()) {
			hotbar.render(gc, g);
		}
	}
	
	/**
	 * The free camera starts where the view is and flies with the movement keys.
	 */
	public static void setFreeCamera(boolean on) {
		freeCamera = on;
		view.resetMotion();
	}
	
	/** Mouse wheel: up selects the slot before, down the slot after. */
	public static void changeSlot(int direction) {
		// A direction of 0 leaves the slot as it is.
		if(direction > 0) {
			Hotbar.previousSlot();
		} else if(direction < 0) {
			Hotbar.nextSlot();
		}
	}
	
	public static boolean isHudHidden() {
		return freeCamera;
	}
}
