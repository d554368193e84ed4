/*
 * An actor not driven by input. Each update runs the shared physics, picks its sprite from frameX
 * and frameY, and sets direction flags from the resulting velocities. Rendering adds a text label
 * centred above its box.
 */
package net.brarevel.fault.entity;

import net.brarevel.fault.assets.GameImages;
import net.brarevel.fault.camera.CameraController;
import net.brarevel.fault.ui.Fonts;
import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class Npc extends Actor {

	public int npcId;
	public String label;

	public int frameX, frameY;

	/**
	 * The collision box is 22x52 while the drawn bounds are 36x56, so Actor.render shifts the
	 * image by half the difference, 7 and 2, to centre it on the box.
	 */
	public Npc() {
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
	}

	@Override
	public void render(GameContainer container, Graphics g) {
		super.render(container, g);

		if (label != null && !label.isEmpty()) {
			float x = getCenterX()
					- Fonts.getTextWidth(0, label, 1.3f, 1) / 2;

			float y = getY()
					- Fonts.getTextHeight(0, label, 1.3f) - 3;

			Fonts.drawText(0, label, x, y, 1.3f, 1, Color.white);
		}
	}

	@Override
	public void update(GameContainer container, int delta,
			CameraController camera) {
		// Flags are cleared first and set again from the velocities after physics, so they
		// describe this frame's motion.
		resetFlags();

		moveHorizontal();
		tickJump();
		moveVertical();
		fall();

		// If the frame coordinates are rejected, the first sprite frame is used instead.
		try {
			image = GameImages.getSpriteImage("player", frameX, frameY);
		} catch (Exception ex) {
			image = GameImages.getSpriteImage("player", 0, 0);
		}

		if (velY < 0) {
			moveUp = true;
		}

		if (velY > 0) {
			lookDown = true;
		}

		if (velX < 0) {
			moveLeft = true;
		}

		if (velX > 0) {
			moveRight = true;
		}
	}

}
