package net.brarevel.fault.placement;

import net.brarevel.fault.entity.Actor;
import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;

public class IceTile extends Tile {
	
	private float friction;
	
	public IceTile(String name, int id) {
		super(name, id);
		
		configure(4, 3, 8, Color.decode("0x7e6130"), false, true, true, 1f);
		
		friction = 0.1875f;
	}
	
	@Override
	public void init() {}
	
	@Override
	public Box getHitBox(Box b, int tx, int ty, int side) {
		// Checks with side 1 or 2, such as the actor's sideways one, find no collision at all.
		if (side == 1 || side == 2) {
			return null;
		}
		
		Box result = super.getHitBox(b, tx, ty, side);
		
		// Touching actors are affected but ice never blocks them, because null is always returned.
		if (b instanceof Actor && result.hitTest(b)) {
			Actor actor = (Actor) b;
			
			// Holding up cancels falling and jumping and slides the actor left at the friction
			// speed.
			if (actor.moveUp) {
				actor.fallSpeed = 0;
				actor.inAir = false;
				actor.jumping = false;
				actor.jumpTimer = 0;
				actor.accelerateX(-1, friction);
			} else {
				// An actor in the air on ice gets a small downward speed of 0.1875.
				if (actor.inAir) {
					actor.fallSpeed = friction;
				}
			}
		}
		
		return null;
	}
	
}
