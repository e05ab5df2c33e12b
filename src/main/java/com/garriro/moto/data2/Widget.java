/*
 * Abstract base for drawable, touchable widgets, plus one static 2D transform shared by every
 * widget. setTransform sets the transform, and adjustX/adjustY apply it to screen coordinates when
 * subclasses blit. Translation adds origin, and scale stretches distances from origin. When mode
 * is neither, coordinates pass through unchanged.
 */
package com.garriro.moto.data2;

import android.graphics.Point;
import android.view.MotionEvent;

import com.threed.jpct.FrameBuffer;

/**
 * Base class of the drawable widgets and animations.
 */
public abstract class Widget {

	// Used for 2D animations
	private static AnimType mode;
	private static Point origin;
	private static float scale;

	Widget() {
		;
	}

	public abstract TouchResult onTouch(MotionEvent ev);
	public abstract void setTransparency(int transparency, int transparencyMode);
	public abstract void setVisibleFor(int id_In, boolean vis);
	public abstract void draw(FrameBuffer fb, int delta);
	public abstract void setVisible(boolean visible);
	public abstract void setPressed(boolean pressed);

	/**
	 * Affects every widget drawn afterwards, because the state is static.
	 */
	public static void setTransform(AnimType _mode, Point _origin, float _scale) {
		mode = _mode;
		origin = _origin;
		scale = _scale;
	}

	public static int adjustX(int x) {
		int rtn = x;
		if (mode == AnimType.ANI_TRANSLATION) {
			rtn += origin.x;
		} else if (mode == AnimType.ANI_SCALE) {
			// Example: origin.x 100, scale 2 and x 150 give 200; origin must be non-null in this
			// mode.
			float f = (float)(x - origin.x) * scale;
			rtn = (int)(f + origin.x);
		}
		return rtn;
	}

	public static int adjustY(int y) {
		int rtn = y;
		if (mode == AnimType.ANI_TRANSLATION) {
			rtn += origin.y;
		} else if (mode == AnimType.ANI_SCALE) {
			float f = (float)(y - origin.y) * scale;
			rtn = (int)(f + origin.y);
		}
		return rtn;
	}


}
