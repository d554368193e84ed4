/*
 * Width and height pair with public fields and chainable setters. A Box holds one for its size.
 * Values are never checked, so zero or negative sizes are stored as given.
 */
package net.brarevel.ge.util;

public class Dimension {
	public float width;
	public float height;
	
	public Dimension() {
		super();
		this.width = 0.0f;
		this.height = 0.0f;
	}
	
	/**
	 * Copies the values and keeps no reference to the source.
	 */
	public Dimension(Dimension dim) {
		super();
		this.set(dim.width, dim.height);
	}

	public Dimension(float width, float height) {
		super();
		this.width = width;
		this.height = height;
	}
	
	public final Dimension setWidth(float width) {
		this.width = width;
		return this;
	}
	
	public final Dimension setHeight(float height) {
		this.height = height;
		return this;
	}
	
	public final Dimension set(Dimension dim) {
		this.width = dim.width;
		this.height = dim.height;
		return this;
	}
	
	public final Dimension set(float width, float height) {
		this.width = width;
		this.height = height;
		return this;
	}
	
	public final float getWidth() {
		return this.width;
	}
	
	public final float getHeight() {
		return this.height;
	}

	@Override
	public String toString() {
		// Prints as "{width x height}", for example "{3.0 x 4.0}".
		return new StringBuilder()
				.append('{')
				.append(this.width)
				.append(" x ")
				.append(this.height)
				.append('}')
				.toString();
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Returns a new instance without calling super.clone, so it never throws even though the
		// class is not Cloneable.
		return new Dimension(this.width, this.height);
	}
}
