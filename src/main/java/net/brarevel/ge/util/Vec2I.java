/*
 * Integer version of Vec2F with the same in-place modifiers that return this for chaining. Its
 * equals helpers are static and compare two ints. Integer sums can overflow and wrap around.
 */
package net.brarevel.ge.util;

public class Vec2I {
	public int x;
	public int y;
	
	public Vec2I() {
		super();
		this.x = 0;
		this.y = 0;
	}
	
	/**
	 * Copies the coordinates and keeps no reference to the source.
	 */
	public Vec2I(Vec2I vec) {
		this.x = vec.x;
		this.y = vec.y;
	}
	
	public Vec2I(int x, int y) {
		super();
		this.x = x;
		this.y = y;
	}
	
	public final Vec2I set(Vec2I vec) {
		this.x = vec.x;
		this.y = vec.y;
		return this;
	}
	
	public final Vec2I set(int x, int y) {
		this.x = x;
		this.y = y;
		return this;
	}
	
	public final Vec2I setX(int x) {
		this.x = x;
		return this;
	}
	
	public final Vec2I setY(int y) {
		this.y = y;
		return this;
	}
	
	public final Vec2I incX(int amount) {
		this.x += amount;
		return this;
	}
	
	public final Vec2I incY(int amount) {
		this.y += amount;
		return this;
	}
	
	public final Vec2I decX(int amount) {
		this.x -= amount;
		return this;
	}
	
	public final Vec2I decY(int amount) {
		this.y -= amount;
		return this;
	}

	public final Vec2I add(int x, int y) {
		this.x += x;
		this.y += y;
		return this;
	}
	
	/**
	 * Subtracts the given amounts; it does not flip the sign of this vector.
	 */
	public final Vec2I negate(int x, int y) {
		this.x -= x;
		this.y -= y;
		return this;
	}

	public final int getX() {
		return this.x;
	}

	public final int getY() {
		return this.y;
	}
	
	public static final boolean equals(int a, int b) {
		if (a == b) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Both bounds are strict, so b = 5 with threshold 2 accepts 4, 5 and 6. Threshold 1 accepts
	 * only 5, and threshold 0 accepts nothing.
	 */
	public static final boolean equals(int a, int b, int threshold) {
		if (a > b - threshold && a < b + threshold) {
			return true;
		}else {
			return false;
		}
	}
	
	@Override
	public String toString() {
		return new StringBuilder()
				.append('{')
				.append(this.x)
				.append(", ")
				.append(this.y)
				.append('}')
				.toString();
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Returns a new instance without calling super.clone.
		return new Vec2I(this.x, this.y);
	}
}
