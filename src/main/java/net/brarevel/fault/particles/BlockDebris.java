/*
 * A debris particle scattered around a tile, drawn with that tile's sprite darkened by a grey
 * tint. It flies off at a random angle, falls faster on each update and lives about one to one and
 * a half seconds.
 */
package net.brarevel.fault.particles;

import net.brarevel.fault.placement.Tiles;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;

public class BlockDebris extends Particle {

	public BlockDebris(int id, int x, int y) {
		
		// An early return leaves life at 0, so the particle counts as dead and is dropped on its
		// first update.
		if(Tiles.types[id]==null || Tiles.types[id].sprite==null) return;
		
		// 1.5 plus up to 4, rounded, gives a square side of 2 to 6 pixels.
		float size = Math.round(1.5+(Math.random()*4));
		float newX = (float)(Math.random()*Tiles.tileSize/3.0);
		float newY = (float)(Math.random()*Tiles.tileSize/3.0);
		if(Math.random()>=0.5) newX=-newX;
		if(Math.random()>=0.5) newY=-newY;
		set((x*Tiles.tileSize)+newX, (y*Tiles.tileSize)+newY, size, size);
		image = Tiles.types[id].sprite;
		tint=Color.decode("0x757575");
		double a = Math.toRadians((Math.random()*360));
		velX = (float)(Math.cos(a)*Math.random()*0.01f);
		velY = (float)(Math.sin(a)*0.135f);
		life = 1000+Math.round(Math.random()*500);
		
	}
	
	@Override
	public void update(GameContainer container, int delta) {
		// Gravity is added once per call whatever delta is, unlike the move in Particle.update.
		velY+=0.01f;
		super.update(container, delta);
	}
}
