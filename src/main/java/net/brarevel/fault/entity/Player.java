/*
 * Turns keyboard and mouse input into walk and jump forces, then each update applies Actor's
 * physics, picks an animation frame from air state and speed, and plays step sounds for the ground
 * tile. walk and jump set horizInput and vertInput, which moveHorizontal and moveVertical consume
 * and clear, so input handled before update takes effect in that same update. Gravity runs last
 * through fall, after the frame and sound choices, so inAir and groundTile set on landing are seen
 * by the next update.
 */
package net.brarevel.fault.entity;

import net.brarevel.fault.GameWorld;
import net.brarevel.fault.assets.GameImages;
import net.brarevel.fault.assets.GameSounds;
import net.brarevel.fault.camera.CameraController;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Input;
import org.newdawn.slick.Sound;

/**
 * Player character physics and input.
 */
public class Player extends Actor {

	public int frameX, frameY;
	private long nextFrameTime;
	private long nextStepTime;

	private Sound jumpSound;

	public static int reach = 150;
	public static float nudge = .01f;

	public Player() {

		image = GameImages.getSpriteImage("player", 0, 0);
		tint = new Color(1f, 1f, 1f, 1f);

		friction = .025f;

		horizAccel = .01875f;
		walkSpeed = .33125f;

		maxFallSpeed = 1f;
		gravity = .028125f;

		jumpSpeed = .708125f;
		vertAccel = .13f;

		jumpDuration = 135;

		set(0, 0, 22, 52);

		bounds = new Box(0, 0, 36, 56);

		jumpSound = GameSounds.get("sand2");
	}

	@Override
	public void update(GameContainer container, int delta,
			CameraController camera) {
		moveHorizontal();
		tickJump();
		moveVertical();

		// Falling without a jump shows frame (1,1); otherwise walk frames cycle through columns 1
		// to 4.
		if (inAir && !jumping) {
			frameX = 1;
			frameY = 1;
		} else {
			if (nextFrameTime <= System.currentTimeMillis()) {
				frameY = 0;

				// frames advance faster the closer the speed is to walkSpeed
				float ratio = 1 - (Math.abs(velX) / walkSpeed);

				// At full walkSpeed the ratio is 0 and the next frame comes 40 ms later; when
				// standing still the ratio is 1, giving 105 ms.
				nextFrameTime = System.currentTimeMillis()
						+ (long) (ratio * 65) + 40;

				if (frameX < 4)
					frameX++;
				else
					frameX = 1;
			}

			// The pose chosen here overrides the cycled frame: jumping shows (0,1), moving keeps
			// the cycled column, and standing still shows (0,0).
			if (jumping) {
				frameX = 0;
				frameY = 1;
			} else if (Math.abs(velX) > 0) {
				frameY = 0;
			} else {
				frameX = 0;
				frameY = 0;
			}
		}

		try {
			image = GameImages.getSpriteImage("player", frameX, frameY);
		} catch (Exception e) {
			image = GameImages.getSpriteImage("player", 0, 0);
		}

		// step sounds while walking on solid ground
		if (nextStepTime <= System.currentTimeMillis()) {

			// A new step sound starts only once the previous one has stopped, chosen from the set
			// that the ground tile's stepSound index selects.
			if (velX != 0 && groundTile != null && groundTile.solid) {
				if (stepSound == null || !stepSound.playing()) {
					stepSound = GameSounds.randomSound(
							Tiles.stepSounds[groundTile.stepSound], 4);

					if (stepSound != null)
						stepSound.play();
				}
			}
			// The timer moves 300 ms ahead whether or not a sound played.
			nextStepTime = System.currentTimeMillis() + 300L;
		}

		// Resets the step timer when standing still or airborne (inAir), so the next step sound
		// is not delayed.
		if (velX == 0 || inAir) {
			nextStepTime = 0L;
		}

		fall();
	}

	/**
	 * Translate keys into movement and flags for the player character.
	 */
	@Override
	public void handleInput(Input input, int delta, CameraController camera) {

		resetFlags();

		if (input.isKeyDown(Input.KEY_W) || input.isKeyDown(Input.KEY_UP)
				|| input.isKeyDown(Input.KEY_SPACE)) {
			moveUp = true;

			// isJumping starts the timer only when grounded, and checking jumping first limits the
			// sound to the press that begins a jump.
			if (!jumping && isJumping()) {
				jumpSound.stop();
				jumpSound.play();
			}

			isJumping();
		} else {
			// Releasing the key ends the jump at once, so how long the key is held sets the jump
			// height, up to jumpDuration.
			jumpTimer = 0;
			jumping = false;
		}

		if (input.isKeyDown(Input.KEY_S) || input.isKeyDown(Input.KEY_DOWN)) {
			lookDown = true;
		}

		if (input.isKeyDown(Input.KEY_A) || input.isKeyDown(Input.KEY_LEFT)) {
			moveLeft = true;
			// ground forces, use velocities to store momentum
			walk(-1);
		} else if (input.isKeyDown(Input.KEY_D) || input.isKeyDown(Input.KEY_RIGHT)) {
			moveRight = true;
			walk(1);
		}

		// Holding Q on level index 0 clears the fall speed and applies upward force every frame,
		// letting the player rise even in the air.
		if (input.isKeyDown(Input.KEY_Q) && GameWorld.levelIndex == 0) {
			fallSpeed = 0;
			jump(-1);
		}

		if (input.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON)) {
			// The mouse x is relative to the screen, so the camera offset is added to compare it
			// with the player's world-space centre.
			facingLeft = (input.getMouseX() + camera.getX()) < getCenterX();
		}

	}
}
