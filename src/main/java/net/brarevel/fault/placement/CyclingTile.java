/*
 * Builds a 10x10 gray patterned sprite. Every tick it blends three of the sprite's corner colors
 * from one random color to the next over a 2500-unit countdown, and picks a new target whenever
 * the countdown ends. Removing a foreground cell spawns 150 sparks.
 */
package net.brarevel.fault.placement;

import net.brarevel.fault.camera.ColorUtil;
import net.brarevel.fault.particles.ParticleManager;
import net.brarevel.fault.tile.TileAction;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

public class CyclingTile extends Tile {
	
	/**
	 * These fields have no initializers, so the color that init sets while the Tile constructor
	 * runs is kept.
	 */
	private Color nextColor, prevColor, currentColor;
	private int timer;
	
	public CyclingTile(String name, int id) {
		super(name, id);
	}
	
	@Override
	public void tick(int[][] map, int[][] data, int delta) {
		// timer starts at 0, so the first tick begins a cycle from the color that init chose.
		if (timer > 0) {
			timer -= delta;
		} else {
			timer = 2500;
			prevColor = currentColor;
			nextColor = new Color((int) Math.floor(Math.random() * 256), (int) Math.floor(Math.random() * 256), (int) Math.floor(Math.random() * 256));
		}
		
		// The factor grows from 0 when timer is 2500 to 1 when it reaches 0; a timer of 1250 gives
		// 0.5.
		currentColor = ColorUtil.lerpColor(prevColor, nextColor, 1f - (float) timer / 2500f);
		sprite.setColor(1, currentColor.r, currentColor.g, currentColor.b);
		sprite.setColor(2, currentColor.r, currentColor.g, currentColor.b);
		sprite.setColor(3, currentColor.r, currentColor.g, currentColor.b);
	}
	
	@Override
	public void init() {
		configure(3, 0, 0, Color.decode("0x919191"), true, false, true, 0);
		currentColor = new Color((int) Math.floor(Math.random() * 256), (int) Math.floor(Math.random() * 256), (int) Math.floor(Math.random() * 256));
		
		// 10x10 pattern, row by row: 'x' is gray, anything else dark gray
		String p = "xxxxxxxxxxxxxxxxxxxxxxooxxooxxxxooxxooxxxxxxooxxxxxxxooooxxxxxxooooxxxxxxoxxoxxxxxxxxxxxxxxxxxxxxxxx";
		try {
			// If image creation throws, sprite keeps the terrain sprite that configure loaded.
			sprite = new Image(10, 10);
			Graphics g = sprite.getGraphics();
			for (int row = 0; row < 10; row++) {
				for (int column = 0; column < 10; column++) {
					if (p.charAt((row * 10) + column) == 'x') {
						g.setColor(Color.gray);
					} else {
						g.setColor(Color.darkGray);
					}
					g.fillRect(column, row, 1, 1);
				}
			}
			g.flush();
		} catch (SlickException e) {
		}
	}
	
	@Override
	public void onRemoved(int[][] map, int[][] data, int x, int y, boolean fore, TileAction action) {
		if (!fore) {
			return;
		}
		for (int i = 0; i < 150; i++) {
			ParticleManager.add(new Spark(x, y));
		}
	}
	
}
