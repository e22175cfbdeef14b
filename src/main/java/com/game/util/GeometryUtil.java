/*
 * Static helper that tests a point against a rectangle with its edges included.
 */
package com.game.util;

import com.badlogic.gdx.math.Rectangle;

/**
 * Geometry checks shared by the UI kit.
 */
public final class GeometryUtil {
	private GeometryUtil() {
	}

	/**
	 * Tells whether the point lies inside the rectangle, edges included.
	 */
	public static boolean contains(Rectangle rect, float x, float y) {
		// For example, with x 0 and width 10, points at x 0 and at x 10 both count as inside.
		return rect.x <= x && x <= rect.x + rect.width && rect.y <= y && y <= rect.y + rect.height;
	}
}
