package net.brarevel.ge.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HitTest {

	@Test
	void boxCountsTouchingEdgesAsHit() {
		Box box = new Box(0, 0, 10, 10);
		// Box spans 0 to 10. A box starting at 10 touches it and hits, while one starting at 10.5
		// misses.
		assertTrue(box.hitTest(new Box(10, 0, 5, 5)));
		assertFalse(box.hitTest(new Box(10.5f, 0, 5, 5)));
		// A box from -5,-5 of size 5 ends at 0,0 and touches only the corner.
		assertTrue(box.hitTest(-5, -5, 5, 5));
		assertFalse(box.hitTest(-5, -5.5f, 5, 5));
		// A point is a 1x1 box, so it hits from one unit before the origin up to the end.
		assertTrue(box.hitTest(-1, 10));
		assertFalse(box.hitTest(-1.5f, 5));
		assertFalse(box.hitTest(5, 10.5f));
	}

	@Test
	void circleDoesNotCountTouchingAsHit() {
		Circle c = new Circle(0, 0, 2);
		// 3,4 lies 5 from the origin, exactly 2 + 3, so touching misses, while a radius of 3.01
		// overlaps.
		assertFalse(c.hitTest(new Circle(3, 4, 3)));
		assertTrue(c.hitTest(new Circle(3, 4, 3.01f)));
		assertFalse(c.hitTest(3, 4, 3));
		assertTrue(c.hitTest(3, 4, 3.01f));
		// A copy keeps the radius, so it hits as the original does.
		assertTrue(c.copy().hitTest(new Circle(3, 4, 3.01f)));
	}

	@Test
	void equalityTolerances() {
		Vec2F v = new Vec2F();
		// The default tolerance accepts a difference of 0.00001 but not 0.00004.
		assertTrue(v.equals(1f, 1.00001f));
		assertFalse(v.equals(1f, 1.00004f));
		assertTrue(v.equals(1f, 1.5f, 0.6f));
		assertFalse(v.equals(1f, 1.5f, 0.4f));
		// The int threshold is strict, so 0 rejects even equal values.
		assertTrue(Vec2I.equals(6, 5, 2));
		assertFalse(Vec2I.equals(7, 5, 2));
		assertFalse(Vec2I.equals(5, 5, 0));
	}
}
