/*
 * Circle whose centre is the inherited Vec2F, with a radius and an angle stored in degrees. Both
 * hitTest overloads take the distance between centres and compare it with the sum of the radii.
 * The helper methods compute that distance.
 */
package net.brarevel.ge.util;

public class Circle extends Vec2F{
	private float radius;
	private float angle;
	
	/**
	 * Radius and angle start at 0 unless a constructor sets them.
	 */
	public Circle() {
		super();
	}
	
	public Circle(Circle c) {
		super(c);
		this.radius = c.radius;
		this.angle = c.angle;
	}
	
	public Circle(float x, float y) {
		super(x, y);
	}
	
	public Circle(float x, float y, float radius) {
		super(x, y);
		this.radius = radius;
	}
	
	public void setRadius(float radius) {
		this.radius = radius;
	}
	
	public void incRadius(float amount) {
		this.radius += amount;
	}
	
	public void decRadius(float amount) {
		this.radius -= amount;
	}
	
	public void setAngle(float angle) {
		this.angle = angle;
	}
	
	public void incAngle(float amount) {
		this.angle += amount;
	}
	
	public void decAngle(float amount) {
		this.angle -= amount;
	}
	
	public float getRadius() {
		return this.radius;
	}
	
	public float getDiameter() {
		return this.radius * 2;
	}
	
	public float getAngle() {
		return this.angle;
	}
	
	/**
	 * Treats the stored angle as degrees, so 180 gives about 3.14159.
	 */
	public double getRadian() {
		return Math.toRadians(angle);
	}
	
	public boolean hitTest(Circle c) {
		float r1 = this.getRadius();
		float r2 = c.getRadius();
		float mag = this.magnitude(c);
		
		
		// The comparison is strict, so circles that only touch do not hit: radii 2 and 3 with
		// centres 5 apart give 5 > 5, which is false.
		if (r1 + r2 > mag) {
			return true;
		}else {
			return false;
		}
	}
	
	public boolean hitTest(float x, float y, float rad) {
		float r1 = this.getRadius();
		float r2 = rad;
		// Distance from the centre to (x, y), found through the same square-root helper.
		float mag = this.getMagnitude(this.getX() - x, this.getY() - y);
		
		
		if (r1 + r2 > mag) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Euclidean distance from this centre to the point.
	 */
	public float magnitude(Vec2F point) {
		float xDiff = this.getX() - point.x;
		float yDiff = this.getY() - point.y;
		return this.getMagnitude(xDiff, yDiff);
	}

	public float getMagnitudeSquared(float x, float y) {
		return (x * x) + (y * y);
	}
	
	public float getMagnitude(float x, float y) {
		return (float) Math.sqrt(getMagnitudeSquared(x, y));
	}
	
	/**
	 * Goes through the copy constructor, so the copy keeps the radius and angle.
	 */
	public Circle copy() {return new Circle(this);}
}
