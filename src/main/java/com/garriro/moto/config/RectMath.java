/*
 * Returns a new WindowBounds with left's size, offset by right's position, scaled on the chosen
 * axes.
 */
package com.garriro.moto.config;

import com.garriro.moto.model.WindowBounds;

public class RectMath {

	public static WindowBounds addScaled(WindowBounds left, WindowBounds right,
			int scale) {
		return addScaled(left, right, scale, true, true);
	}

	public static WindowBounds addScaled(WindowBounds left, WindowBounds right,
			int scale, boolean xInverted, boolean yInverted) {
		int x, y, w, h;
		if (xInverted) {
			// Example: left at (10, 20), right at (3, 4) and scale 2 give (16, 28), or (13, 28)
			// with xInverted false; right's size is ignored.
			x = left.x + right.x * scale;
		} else {
			x = left.x + right.x;
		}

		if (yInverted) {
			y = left.y + right.y * scale;
		} else {
			y = left.y + right.y;
		}
		w = left.width;
		h = left.height;

		WindowBounds window = new WindowBounds();
		window.x = x;
		window.y = y;
		window.width = w;
		window.height = h;
		return window;
	}
}
