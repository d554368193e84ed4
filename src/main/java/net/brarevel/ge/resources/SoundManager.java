package net.brarevel.ge.resources;

import java.util.HashMap;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;

/**
 * Static sound registry, filled by a subclass's loadSounds when it is constructed.
 */
public abstract class SoundManager {
	private static HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	
	public SoundManager() {
		// Runs before the subclass's own field initializers.
		loadSounds();
	}
	
	public abstract void loadSounds();
	
	public void add(String name, Sound sound) {
		sounds.put(name, sound);
	}
	
	/**
	 * Only loads the sound; call add to register it under a name.
	 */
	public Sound load(String path) throws SlickException {
		return new Sound(path);
	}
	
	public static Sound get(String name) {
		return sounds.get(name);
	}
}
