/*
 * Keeps one shared, capped list of particles, updating them from newest to oldest, dropping dead
 * ones and drawing only those inside the camera's view.
 */
package net.brarevel.fault.particles;

import java.util.ArrayList;

import net.brarevel.fault.Display;
import net.brarevel.fault.camera.CameraController;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * Particle scripts.
 */
public class ParticleManager {
	/**
	 * The current set of particles.
	 */
	public static ArrayList particles;
	/**
	 * The maximum number of particles to keep at any point.
	 */
	public static int maxParticles = 2500;
	
	/**
	 * The static list exists only once an instance has been built, so one must be constructed
	 * before any static method is called.
	 */
	public ParticleManager() {
		particles = new ArrayList();
	}
	
	public static void renderAll(Graphics g, CameraController camera) {
		int size = particles.size();
		for(int i=0;i<size;i++) {
			if(((Particle) particles.get(i)).hitTest(camera.getX(), camera.getY(), Display.screenWidth, Display.screenHeight)) {
				((Particle) particles.get(i)).render(g);
			}
		}
	}
	
	public static void updateAll(GameContainer container, int delta) {
		// Walking backwards lets remove(i) run without skipping the next particle.
		for(int i=particles.size()-1;i>=0;i--) {
			if(((Particle) particles.get(i)).isAlive()) {
				((Particle) particles.get(i)).update(container, delta);
			}else{
				particles.remove(i);
			}
		}
	}
	
	public static void add(Particle particle) {
		// The check runs before adding, so a full list holds maxParticles plus one, and the oldest
		// is dropped to make room.
		if(particles.size()>maxParticles) particles.remove(0);
		particles.add(particle);
	}
	
	public static void clear() {
		particles.clear();
	}

}
