package net.brarevel.ge.resources;

import java.util.HashMap;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

/**
 * Static image and sprite sheet registry, filled by a subclass's loadImages and loadSprites when it
 * is constructed; a name that was never added gives null.
 */
public abstract class ImageManager {
	/**
	 * Static maps shared by every subclass. A repeated name keeps the last entry added.
	 */
	private static HashMap<String, Image> images = new HashMap<String, Image>();
	private static HashMap<String, SpriteSheet> sprites = new HashMap<String, SpriteSheet>();
	
	/**
	 * These run from the constructor, before the subclass's own field initializers.
	 */
	public ImageManager() {
		loadImages();
		loadSprites();
	}
	
	public abstract void loadImages();
	
	public abstract void loadSprites();
	
	public void addImage(String name, String path) throws SlickException {
		images.put(name, new Image(path));
	}
	
	public void addImage(String name, Image image) {
		images.put(name, image);
	}
	
	public void addSprite(String name, String path, int cellWidth, int cellHeight) throws SlickException {
		sprites.put(name, new SpriteSheet(path, cellWidth, cellHeight));
	}
	
	public static Image getImage(String name) {
		return images.get(name);
	}
	
	public static SpriteSheet getSprite(String name) {
		return sprites.get(name);
	}
	
	/**
	 * The cell at column x, row y; a cell outside the sheet throws.
	 */
	public static Image getSpriteImage(String sheet, int x, int y) {
		// An unknown sheet name throws NullPointerException.
		return sprites.get(sheet).getSprite(x, y);
	}
}
