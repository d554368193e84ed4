/*
 * Blends a colour toward a target RGB by amt; amt above 1 snaps to the target, and alpha is not
 * carried over.
 */
package net.brarevel.fault.camera;

import org.newdawn.slick.Color;

public class ColorUtil {
	public static Color lerpColor(Color a, float r, float g, float b, float amt) {
		float rr = a.r + (r - a.r) * amt;
		float gg = a.g + (g - a.g) * amt;
		float bb = a.b + (b - a.b) * amt;

		if (amt > 1) {
			rr = r;
			gg = g;
			bb = b;
		}

		return new Color(rr, gg, bb);
	}

	public static Color lerpColor(Color a, Color b, float amt) {
		return lerpColor(a, b.r, b.g, b.b, amt);
	}
}
