/*
 * Rectangle made of a position held in a Vec2F and a size held in a Dimension. Setters and inc/dec
 * methods change those held objects in place and return this, so calls can be chained. Edges,
 * halves and centres are worked out from the current values on every call. The hitTest overloads
 * share one overlap rule that includes the edges.
 */
package net.brarevel.ge.util;

public class Box {
	// Aggregations
	public Vec2F vec;
	public Dimension dim;
	
	public Box() {
		super();
		this.vec = new Vec2F();
		this.dim = new Dimension();	
	}
	
	public Box(Box box) {
		super();
		this.vec = new Vec2F();
		this.dim = new Dimension();	
		// Fresh objects are made before copying, so this box never shares its vector or dimension
		// with the source.
		this.set(box);
	}
	
	public Box(float width, float height) {
		super();
		this.vec = new Vec2F(0.0f, 0.0f);
		this.dim = new Dimension(width, height);
	}
	
	public Box(float x, float y, float width, float height) {
		super();
		this.vec = new Vec2F(x, y);
		this.dim = new Dimension(width, height);
	}
	
	public final Box set(float x, float y, float width, float height) {
		this.vec.set(x, y);
		this.dim.set(width, height);
		return this;
	}
	
	public final Box set(Vec2F vec, Dimension dim) {
		this.vec.set(vec);
		this.dim.set(dim);
		return this;
	}
	
	public final Box set(Box box) {
		this.vec.set(box.vec);
		this.dim.set(box.dim);
		return this;
	}
	
	public final Box setX(float x) {
		this.vec.x = x;
		return this;
	}
	
	public final Box setY(float y) {
		this.vec.y = y;
		return this;
	}
	
	public final Box setWidth(float width) {
		this.dim.width = width;
		return this;
	}
	
	public final Box setHeight(float height) {
		this.dim.height = height;
		return this;
	}
	
	public final Box setLocation(float x, float y) {
		this.vec.set(x, y);
		return this;
	}
	
	public final Box setLocation(Vec2F vec) {
		this.vec.set(vec);
		return this;
	}

	public final Box setDimension(float width, float height) {
		this.dim.set(width, height);
		return this;
	}

	public final Box setDimension(Dimension dim) {
		this.dim.set(dim);
		return this;
	}
	
	public final Box incX(float amount) {
		this.vec.x += amount;
		return this;
	}

	public final Box incY(float amount) {
		this.vec.y += amount;
		return this;
	}

	public final Box incWidth(float amount) {
		this.dim.width += amount;
		return this;
	}

	public final Box incHeight(float amount) {
		this.dim.height += amount;
		return this;
	}

	public final Box decX(float amount) {
		this.vec.x -= amount;
		return this;
	}

	public final Box decY(float amount) {
		this.vec.y -= amount;
		return this;
	}

	public final Box decWidth(float amount) {
		this.dim.width -= amount;
		return this;
	}

	public final Box decHeight(float amount) {
		this.dim.height -= amount;
		return this;
	}
	
	public final float getX() {
		return this.vec.x;
	}

	public final float getY() {
		return this.vec.y;
	}

	public final float getWidth() {
		return this.dim.width;
	}

	public final float getHeight() {
		return this.dim.height;
	}
	
	/**
	 * Returns the held object rather than a copy, so changing it moves this box.
	 */
	public final Vec2F getVec2F() {
		return this.vec;
	}
	
	public final Dimension getDimension() {
		return this.dim;
	}

	/**
	 * Far edge on x, for example x 10 and width 5 give 15.
	 */
	public final float getEndX() {
		return this.getX() + this.getWidth();
	}

	public final float getEndY() {
		return this.getY() + this.getHeight();
	}

	public final float getHalfWidth() {
		return this.getWidth() / 2.0f;
	}

	public final float getHalfHeight() {
		return this.getHeight() / 2.0f;
	}

	/**
	 * For example x 10 and width 5 give 10 + 2.5 = 12.5.
	 */
	public final float getCenterX() {
		return this.getX() + this.getHalfWidth();
	}

	public final float getCenterY() {
		return this.getY() + this.getHalfHeight();
	}
	
	/**
	 * Uses >= on every edge, so boxes that only touch count as hits: {0,0,10,10} and {10,0,5,5}
	 * meet at x 10 and return true.
	 */
	public final boolean hitTest(Box box) {
		if (box.getEndX() >= this.getX() && box.getEndY() >= this.getY() &&
			this.getEndX() >= box.getX() && this.getEndY() >= box.getY()) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Same overlap rule, applied to a rectangle given as raw values.
	 */
	public final boolean hitTest(float x, float y, float width, float height) {
		if (x + width >= this.getX() && y + height >= this.getY() &&
			this.getEndX() >= x && this.getEndY() >= y) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Treats the point as a 1x1 box. For the box {0,0,10,10}, the point (-1,5) still hits, because
	 * -1 + 1 >= 0.
	 */
	public final boolean hitTest(float x, float y) {
		return this.hitTest(x, y, 1.0f, 1.0f);
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Builds a new Box with its own vector and dimension and never calls super.clone.
		return new Box(this.vec.x, this.vec.y, this.dim.width, this.dim.height);
	}
	
	@Override
	public String toString() {
		// Prints as "{x, y - width x height}", for example "{1.0, 2.0 - 3.0 x 4.0}".
		return new StringBuilder()
				.append('{')
				.append(this.vec.x)
				.append(", ")
				.append(this.vec.y)
				.append(" - ")
				.append(this.dim.width)
				.append(" x ")
				.append(this.dim.height)
				.append('}')
				.toString();
	}
}
