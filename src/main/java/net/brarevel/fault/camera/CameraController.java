/*
 * A scrolling camera that moves like an actor: the arrow or WASD keys drive it through the
 * inherited jump and walk calls, and update then applies that motion. centerOn instead snaps its
 * top-left corner so that a point sits mid-screen, clamped to the map edges. World drawing should
 * sit between applyTransform and resetTransform.
 */
package net.brarevel.fault.camera;

import net.brarevel.fault.Display;
import net.brarevel.fault.entity.Actor;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.ge.util.Box;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class CameraController extends Actor {

	public CameraController() {
		friction = 0.02f;

		horizAccel = 0.02f;
		walkSpeed = 0.375f;

		vertAccel = 0.02f;
		jumpSpeed = 0.375f;

		// All three step flags are off, so the camera glides freely rather than stepping.
		stepVertical = false;
		stepFall = false;
		stepHorizontal = false;

	}

	public void applyTransform(Graphics g) {
		// Negating the position scrolls the world opposite to the camera, and the int casts keep
		// drawing on whole pixels.
		g.translate((int) -getX(), (int) -getY());
	}

	public void resetTransform(Graphics g) {
		g.resetTransform();
	}

	public void centerOn(float x, float y, float xOffset, float yOffset) {
		// The camera position is its top-left corner, so half a screen is subtracted: a point at x
		// 1000 on an 800-wide screen gives x 600.
		setX(x + xOffset - Display.screenWidth / 2);
		setY(y + yOffset - Display.screenHeight / 2);

		// Clamping applies only when the map is wider than the screen; a 2000px map on an 800px
		// screen keeps x within 0 to 1200.
		if (WorldMap.width * Tiles.SIZE > Display.screenWidth) {
			if (getX() < 0) {
				setX(0);
				// Zeroing the velocity stops the next update from carrying the camera back past
				// the edge.
				velX = 0;
			} else if (getEndX() > WorldMap.width * Tiles.SIZE) {
				setX(WorldMap.width * Tiles.SIZE - Display.screenWidth);
				velX = 0;
			}
		}

		if (WorldMap.height * Tiles.SIZE > Display.screenHeight) {
			if (getY() < 0) {
				setY(0);
				velY = 0;
			} else if (getY() + Display.screenHeight > WorldMap.height * Tiles.SIZE) {
				setY(WorldMap.height * Tiles.SIZE - Display.screenHeight);
				velY = 0;
			}
		}
	}

	public void centerOnBox(Box b, float xOffset, float yOffset) {
		centerOn(b.getCenterX(), b.getCenterY(), xOffset, yOffset);
	}

	@Override
	public void update(GameContainer container, int delta, CameraController camera) {
		moveVertical();
		moveHorizontal();
	}

	@Override
	public void handleInput(Input input, int delta, CameraController camera) {
		// Negative y is up, so W or Up passes -1.
		if (input.isKeyDown(Input.KEY_W) || input.isKeyDown(Input.KEY_UP)) {
			jump(-1);
		} else if (input.isKeyDown(Input.KEY_S) || input.isKeyDown(Input.KEY_DOWN)) {
			jump(1);
		}

		if (input.isKeyDown(Input.KEY_A) || input.isKeyDown(Input.KEY_LEFT)) {
			walk(-1);
		} else if (input.isKeyDown(Input.KEY_D) || input.isKeyDown(Input.KEY_RIGHT)) {
			walk(1);
		}
	}

}
