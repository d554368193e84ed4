/*
 * A movable box drawn as a tinted image or a filled rectangle, moving by its velocity and losing
 * life as time passes.
 */
package net.brarevel.fault.particles;

import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

public class Particle extends Box {
	
	public Image image;
	public Color tint;
	public float life, velX, velY;
	
	public void render(Graphics g) {
		if(image!=null) {
			image.draw(this.getX(), this.getY(), this.getWidth(), this.getHeight(), tint);
		}else if(tint!=null) {
			g.setColor(tint);
			g.fillRect(getX(), getY(), getWidth(), getHeight());
		}
	}
	
	/**
	 * Velocity is per time unit of delta, so a velX of 0.01 over a delta of 16 moves 0.16.
	 */
	public void update(GameContainer container, int delta) {
		this.incX(velX*delta);
		this.incY(velY*delta);
		life-=delta;
	}
	
	/**
	 * Dead once life reaches zero or below.
	 */
	public boolean isAlive() {
		if(life>0) {
			return true;
		}else{
			return false;
		}
	}
}
