package net.brarevel.fault.entity;

import net.brarevel.fault.Engine;
import net.brarevel.fault.camera.CameraController;
import net.brarevel.fault.world.WorldMap;
import net.brarevel.fault.placement.Tile;
import net.brarevel.fault.placement.Tiles;
import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.Sound;

/**
 * Base class for all movable entities (Player, NPCs).
 * Physics and input related to moving around the 2d level.
 *
 * Horizontal and vertical motion are resolved independently; without input
 * the velocities decay by the friction value.
 *
 * Gravity accelerates the fall speed up to a maximum; hitting a tile below
 * resets it.
 *
 */
public class Actor extends Box {

	// movement along each axis is split into sub-steps of at most half a
	// tile, so fast motion cannot skip past tiles
	public boolean stepVertical = true, stepFall = true, stepHorizontal = true;

	public Image image;
	public Color tint;
	public boolean facingLeft;
	public Box bounds;
	public Sound stepSound;
	public boolean moveUp, lookDown, moveLeft, moveRight;

	// physics, the character uses a constant horizontal and vertical force
	public float horizAccel, vertAccel, friction, velX, velY;

	public float walkSpeed, jumpSpeed;
	public boolean horizInput, vertInput;

	public boolean inAir, jumping;
	public float maxFallSpeed, gravity, fallSpeed;
	public float jumpPower;
	public float jumpTimer;
	public int jumpDuration;

	// ground tile that the actor is standing on
	public Tile groundTile;

	public void render(GameContainer container, Graphics g) {
		if (image != null) {
			float offsetX = (bounds.getWidth() - getWidth()) / 2;
			float offsetY = (bounds.getHeight() - getHeight()) / 2;

			if (!facingLeft)
				image.draw((int) (getX() - offsetX),
						(int) (getY() - offsetY), bounds.getWidth(),
						bounds.getHeight(), tint);
			else
				image.draw((int) (getX() + bounds.getWidth() - offsetX),
						(int) (getY() - offsetY), -bounds.getWidth(),
						bounds.getHeight(), tint);
		}
	}

	public void update(GameContainer container, int delta,
			CameraController camera) {
	}

	public void handleInput(Input input, int delta, CameraController camera) {
	}

	public void resetFlags() {
		moveUp = false;
		lookDown = false;
		moveLeft = false;
		moveRight = false;
	}

	public void walk(int dir) {
		accelerateX(dir, walkSpeed);
	}

	public void accelerateX(int motion, float maxSpeed) {
		applyHorizontalForce(motion, horizAccel, maxSpeed);
	}

	/**
	 * Check movement bounds and set horizontal velocity to apply walking force
	 * without reaching the maxSpeed.
	 *
	 * @param motion
	 *            movement direction encoded as -1/0/1
	 * @param accel
	 *            acceleration
	 * @param maxSpeed
	 *            max speed in one direction
	 */
	public void applyHorizontalForce(int motion, float accel, float maxSpeed) {
		horizInput = true;

		if (motion >= 1) {
			// Accelerates only while below the cap, then clamps, so velX never passes ±maxSpeed
			// from input.
			if (velX < maxSpeed) {
				velX += accel;
			}
			if (velX > maxSpeed) {
				velX = maxSpeed;
			}
		} else if (motion <= -1) {
			if (velX > -maxSpeed) {
				velX -= accel;
			}
			if (velX < -maxSpeed) {
				velX = -maxSpeed;
			}
		}
	}

	public void jump(int motion) {
		accelerateY(motion, jumpSpeed);
	}

	public void accelerateY(int motion, float maxSpeed) {
		applyVerticalForce(motion, vertAccel, maxSpeed);
	}

	/**
	 * Check movement bounds and set vertical velocity to apply force without
	 * reaching the maxSpeed.
	 *
	 * @param motion
	 *            vertical direction encoded as -1/0/1
	 * @param accel
	 *            force applied
	 * @param maxSpeed
	 *            max speed in one direction
	 */
	public void applyVerticalForce(int motion, float accel, float maxSpeed) {
		vertInput = true;
		if (motion >= 1) {
			if (velY < maxSpeed) {
				velY += accel;
			}

			if (velY > maxSpeed) {
				velY = maxSpeed;
			}
		} else if (motion <= -1) {
			if (velY > -maxSpeed) {
				velY -= accel;
			}
			if (velY < -maxSpeed) {
				velY = -maxSpeed;
			}
		}
	}

	/**
	 * Horizontal movement, check collisions sideways.
	 */
	public void moveHorizontal() {
		// Without input, friction pulls velX toward zero each call; once it is within one friction
		// step it snaps to 0 so it cannot flip sign and oscillate. At exactly 0 it first becomes
		// +friction, then snaps back.
		if (!horizInput) {
			// lose speed slowly if neutral input is applied
			if (velX > 0)
				velX -= friction;
			else
				velX += friction;

			if (Math.abs(velX) <= friction) {
				velX = 0.0f;
			}
		} else {
			// Facing follows the velocity sign, not the pressed key, so turning only shows once
			// velX crosses zero.
			facingLeft = velX < 0;
		}

		horizInput = false;

		float distance = velX * Engine.getDeltaTime();

		if (stepHorizontal) {
			// Sub-step count: one step per half tile of travel plus one, so a zero distance still
			// runs one step and a collision check. With a 32-unit tile, a distance of 40 gives
			// 40/16=2.5, truncated to 2, plus 1, giving 3 steps.
			int divide = (int) (Math.abs(distance) / (Tiles.tileSize * .5f)) + 1;

			for (int i = 0; i < divide; i++) {
				incX(distance / divide);
				// Stops at the first sideways hit; the remaining sub-steps are dropped because
				// hitSide has already placed the actor against the obstacle and zeroed velX.
				if (hitSide()) {
					break;
				}
			}
		} else {
			incX(distance);
		}

	}

	/**
	 * Vertical movement, check collisions against a ceiling.
	 */
	public void moveVertical() {
		if (!vertInput) {
			// lose speed slowly if no input applied
			if (velY > 0)
				velY -= friction;
			else
				velY += friction;

			if (Math.abs(velY) <= friction) {
				velY = 0.0f;
			}
		}

		vertInput = false;

		float distance = velY * Engine.getDeltaTime();

		if (stepVertical) {
			int divide = (int) (Math.abs(distance) / (Tiles.tileSize * .5f)) + 1;

			for (int i = 0; i < divide; i++) {
				incY(distance / divide);
				if (bumpHead())
					break;
			}
		} else {
			incY(distance);
		}
	}

	/**
	 * Gravity force applied to the actor, check for ground collisions.
	 */
	public void fall() {
		// Gravity is added until the cap is reached, then clamped, so fallSpeed never exceeds
		// maxFallSpeed.
		if (fallSpeed < maxFallSpeed) {
			fallSpeed += gravity;
		}
		if (fallSpeed > maxFallSpeed) {
			fallSpeed = maxFallSpeed;
		}

		float distance = fallSpeed * Engine.getDeltaTime();

		if (stepFall) {
			int divide = (int) (Math.abs(distance) / (Tiles.tileSize * .5f)) + 1;

			for (int i = 0; i < divide; i++) {
				incY(distance / divide);

				if (landOnGround()) {
					break;
				}
			}
		} else {
			incY(distance);
		}
	}

	/**
	 * Starts the jump timer if no jump is running yet and reports whether
	 * jump time is left.
	 */
	public boolean isJumping() {
		// The timer is armed only once per airborne phase; landOnGround clears jumping, and the
		// next airborne phase can arm it again.
		if (!inAir && !jumping) {
			jumping = true;
			jumpTimer = jumpDuration;
		}

		if (jumpTimer > 0)
			return true;
		return false;
	}

	public void tickJump() {
		// While time remains, each tick pushes upward and cancels gravity. The timer drops by the
		// engine delta, so jumpDuration is in the same time unit.
		if (jumpTimer > 0) {
			jump(-1);
			fallSpeed = 0;
			jumping = true;
			jumpTimer -= Engine.getDeltaTime();
		} else {
			jumpTimer = 0;
		}
	}

	/**
	 * Check collisions on the ground, and prevent going through.
	 *
	 * @return the actor has landed on a tile
	 */
	private boolean landOnGround() {
		Box obstacle = WorldMap.findCollision(this, 0);

		if (obstacle != null) {
			// adjust player to be attached to top of obstacle, don't go
			// through
			setY(obstacle.getY() - getHeight() - .01f);
			fallSpeed = 0;
			inAir = false;
			jumping = false;
			jumpTimer = 0;
			velY = 0;

			// Converts the obstacle position to tile indices. Rounding assumes obstacle boxes sit
			// on the tile grid.
			int x = Math.round(obstacle.getX() / Tiles.tileSize);
			int y = Math.round(obstacle.getY() / Tiles.tileSize);

			if (WorldMap.isInBounds(x, y))
				groundTile = Tiles.types[WorldMap.tiles[x][y]];
			else
				groundTile = null;

			return true;
		}

		// Reached only when this sub-step found no collision, so the actor counts as airborne and
		// has no ground tile.
		inAir = true;
		groundTile = null;

		return false;
	}

	/**
	 * Check if actor is bumping into a ceiling while moving vertically.
	 */
	private boolean bumpHead() {
		Box obstacle = WorldMap.findCollision(this, 0);
		if (obstacle != null) {
			// adjust player to touch bottom of obstacle
			setY(obstacle.getEndY() + .01f);
			if (jumping) {
				// Hitting a ceiling during a jump starts the fall at a quarter of jumpPower
				// instead of zero.
				fallSpeed = jumpPower / 4;
			}

			jumpTimer = 0;
			velY = 0;
			jumping = false;
			return true;
		}
		return false;
	}

	/**
	 * Check for horizontal collisions, after moving.
	 *
	 * @return the actor has hit a tile sideways
	 */
	private boolean hitSide() {
		Box obstacle = WorldMap.findCollision(this, 1);
		if (obstacle != null) {
			if (velX > 0) {
				// Pushes back against the side the actor was moving toward. With velX at 0 there
				// is no direction, so nothing is corrected and false is returned.
				setX(obstacle.getX() - getWidth() - .01f);
				velX = 0;
				return true;
			} else if (velX < 0) {
				setX(obstacle.getEndX() + .01f);
				velX = 0;
				return true;
			}
		}

		return false;
	}

	/**
	 * Reset velocities and the jump timer.
	 */
	public void resetMotion() {
		velX = 0;
		velY = 0;
		fallSpeed = 0;
		jumpTimer = 0;
	}

	/**
	 * Move the actor to a location with no velocities.
	 */
	public void spawnAt(float x, float y) {
		resetMotion();
		setLocation(x, y);
	}
}
