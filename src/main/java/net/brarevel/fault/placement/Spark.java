/*
 * A particle that starts at the pixel center of the given cell, is drawn with the selected tile's
 * sprite, and moves in a random direction.
 */
package net.brarevel.fault.placement;

import net.brarevel.fault.particles.Particle;

class Spark extends Particle {
	
	public Spark(int x, int y) {
		super();
		
		image = Tiles.registry[Tiles.selectedIndex].sprite;
		double angle = Math.toRadians(Math.random() * 360);
		// Speed falls in [0.0001, 0.015) and size in [2, 8).
		float speed = (float) (Math.random() * .0149) + .0001f, size = (float) (Math.random() * 6) + 2;
		velX = (float) (Math.cos(angle) * speed);
		velY = (float) (Math.sin(angle) * speed);
		life = (int) (Math.random() * 25000) + 5000;
		
		set(x * Tiles.tileSize + Tiles.tileSize / 2, y * Tiles.tileSize + Tiles.tileSize / 2, size, size);
	}
	
}
