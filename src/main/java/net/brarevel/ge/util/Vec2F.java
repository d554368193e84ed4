/*
 * Mutable float pair used as a point or offset. Box holds one and Circle extends it. Every
 * modifier changes this vector in place and returns it for chaining. The equals overloads compare
 * two floats within a tolerance and read nothing from this vector.
 */
package net.brarevel.ge.util;

public class Vec2F {
	/**
	 * Tolerance used by both equals overloads on each side of b.
	 */
	public static final float ERROR = 0.00002f;
	
	public float x;
	public float y;
	
	public Vec2F() {
		super();
		this.x = 0.0f;
		this.y = 0.0f;
	}
	
	public Vec2F(Vec2F vec) {
		this.x = vec.x;
		this.y = vec.y;
	}
	
	public Vec2F(float x, float y) {
		super();
		this.x = x;
		this.y = y;
	}
	
	public final Vec2F set(Vec2F vec) {
		set(vec.x, vec.y);
		return this;
	}
	
	public final Vec2F set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}
	
	public final Vec2F setX(float x) {
		this.x = x;
		return this;
	}
	
	public final Vec2F setY(float y) {
		this.y = y;
		return this;
	}
	
	public final Vec2F incX(float amount) {
		this.x += amount;
		return this;
	}
	
	public final Vec2F incY(float amount) {
		this.y += amount;
		return this;
	}
	
	public final Vec2F decX(float amount) {
		this.x -= amount;
		return this;
	}
	
	public final Vec2F decY(float amount) {
		this.y -= amount;
		return this;
	}

	public final Vec2F add(float x, float y) {
		this.x += x;
		this.y += y;
		return this;
	}
	
	/**
	 * Subtracts the given amounts; it does not flip the sign of this vector.
	 */
	public final Vec2F negate(float x, float y) {
		this.x -= x;
		this.y -= y;
		return this;
	}

	public final float getX() {
		return this.x;
	}

	public final float getY() {
		return this.y;
	}
	
	/**
	 * Open interval, for example b = 1 accepts a strictly between 0.99998 and 1.00002.
	 */
	public final boolean equals(float a, float b) {
		if (a > b - ERROR && a < b + ERROR) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * The threshold widens the interval: b = 1 and threshold 0.1 accept a between 0.89998 and
	 * 1.10002.
	 */
	public final boolean equals(float a, float b, float threshold) {
		if (a > b - ERROR - threshold && a < b + ERROR + threshold) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * The int cast truncates toward zero, so (1.9, -1.9) becomes (1, -1).
	 */
	public final Vec2I toVec2I() {
		return new Vec2I((int)this.x, (int)this.y);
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
		return new Vec2F(this.x, this.y);
	}
}
