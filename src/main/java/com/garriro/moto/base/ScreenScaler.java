package com.garriro.moto.base;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.garriro.moto.Widgets.BoundedLayoutParams;
import com.garriro.moto.model.WindowBounds;
import com.threed.jpct.Texture;

/**
 * Maps the 800x480 design layout onto the landscape screen. Negative sizes and positions
 * (MATCH_PARENT, WRAP_CONTENT, unset) pass through unscaled.
 */
public class ScreenScaler {
	/**
	 * Every layout number in WindowBounds and the bounds tables is given in this 800x480 space.
	 */
	public static final int DESIGN_WIDTH = 800;
	public static final int DESIGN_HEIGHT = 480;

	private static ScreenScaler instance;

	private int width;
	private int height;
	private float scaleX;
	private float scaleY;

	/**
	 * setValue also sets scaleX, so width and scaleX always change together.
	 */
	ScreenScaler(int width, int height) {
		this.height = height;
		setValue(width);
		this.scaleY = height / (float) DESIGN_HEIGHT;
	}

	public static synchronized ScreenScaler getInstance(Context context) {
		if (instance == null) {
			// The context is read only on the first call, so later calls may pass null, as
			// ViewStyler.scaleTextSize does.
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// The game runs in landscape, so the longer side is the width.
			instance = new ScreenScaler(Math.max(dm.widthPixels, dm.heightPixels),
					Math.min(dm.widthPixels, dm.heightPixels));
		}
		return instance;
	}

	/**
	 * Sets the current surface width; x values are scaled to it from then on.
	 */
	public void setValue(int width) {
		// scaleY keeps the value from construction; only the x factor follows a new width. A
		// 1280x720 start followed by setValue(1600) gives 2.0 across and 1.5 down.
		this.width = width;
		this.scaleX = width / (float) DESIGN_WIDTH;
	}

	public void setMode(int width) {
		setValue(width);
	}

	public int getScreenWidth() {
		return width;
	}

	public int screenWidth() {
		return width;
	}

	public int getWidth() {
		return width;
	}

	public int getScreenHeight() {
		return height;
	}

	public int getHeight() {
		return height;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public int scaleWidth(int x) {
		// Rounds to the nearest pixel. At 1280 wide the factor is 1.6, so 325 becomes 520 and 150
		// becomes 240.
		return x < 0 ? x : Math.round(x * scaleX);
	}

	public int scaleX(int x) {
		return scaleWidth(x);
	}

	public int scale(int x) {
		return scaleWidth(x);
	}

	public int scaleHeight(int y) {
		return y < 0 ? y : Math.round(y * scaleY);
	}

	public int scaleY(int y) {
		return scaleHeight(y);
	}

	/**
	 * Text follows the smaller of the two factors so it fits both ways; the flag is not used.
	 */
	public int scaleTextSize(int size, boolean flag) {
		// 1280x720 gives min(1.6, 1.5) = 1.5, so size 20 becomes 30.
		return Math.round(size * Math.min(scaleX, scaleY));
	}

	public int scaleText(int size, boolean flag) {
		return scaleTextSize(size, flag);
	}

	public int scaleSize(int x) {
		return scaleWidth(x);
	}

	public int scaleSize(int size, boolean flag) {
		return scaleTextSize(size, flag);
	}

	public int scaleFontSize(int size, boolean flag) {
		return scaleTextSize(size, flag);
	}

	public Point scalePoint(int x, int y) {
		return new Point(scaleWidth(x), scaleHeight(y));
	}

	public Rect scaleRect(int left, int top, int right, int bottom) {
		return new Rect(scaleWidth(left), scaleHeight(top), scaleWidth(right), scaleHeight(bottom));
	}

	public Rect scale(int left, int top, int right, int bottom) {
		return scaleRect(left, top, right, bottom);
	}

	public Rect scaleRect(Rect r) {
		return scaleRect(r.left, r.top, r.right, r.bottom);
	}

	public Rect scale(Rect r) {
		return scaleRect(r);
	}

	/**
	 * A rect whose right edge is not past its left edge only gives a position; the size then
	 * comes from the texture.
	 */
	public Rect scaleRect(Texture texture, Rect r) {
		// Equal edges count as unset too. For example, (10, 20, 0, 0) with a 64x32 texture scales
		// as (10, 20, 74, 52).
		if (r.right > r.left) {
			return scaleRect(r);
		}
		// Texture pixels are scaled as if they were design pixels.
		return scaleRect(r.left, r.top, r.left + texture.getWidth(), r.top + texture.getHeight());
	}

	public Rect scale(Texture texture, Rect r) {
		return scaleRect(texture, r);
	}

	public WindowBounds scale(WindowBounds b) {
		// WindowBounds takes width, height, x, y, in that order.
		return new WindowBounds(scaleWidth(b.width), scaleHeight(b.height), scaleWidth(b.x), scaleHeight(b.y));
	}

	public WindowBounds scaleRect(WindowBounds b) {
		return scale(b);
	}

	public WindowBounds scaleBounds(WindowBounds b) {
		return scale(b);
	}

	/**
	 * Sizes and places the view at the scaled bounds, updating the params it already has.
	 */
	public void applyBounds(View view, WindowBounds bounds) {
		WindowBounds b = scale(bounds);
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// A view without params gets absolute ones. Other kinds get only their position fields
		// updated and keep everything else. Margins clamp negative pass-through values at 0.
		if (lp == null) {
			lp = new AbsoluteLayout.LayoutParams(b.width, b.height, b.x, b.y);
		} else if (lp instanceof AbsoluteLayout.LayoutParams) {
			((AbsoluteLayout.LayoutParams) lp).x = b.x;
			((AbsoluteLayout.LayoutParams) lp).y = b.y;
		} else if (lp instanceof BoundedLayoutParams) {
			((BoundedLayoutParams) lp).layoutX = b.x;
			((BoundedLayoutParams) lp).layoutY = b.y;
		} else if (lp instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) lp).leftMargin = Math.max(0, b.x);
			((ViewGroup.MarginLayoutParams) lp).topMargin = Math.max(0, b.y);
		}
		// Size is set for every kind of params, including kinds no branch matched, whose position
		// then stays as it was.
		lp.width = b.width;
		lp.height = b.height;
		// setLayoutParams requests a new layout even when lp is the same object.
		view.setLayoutParams(lp);
	}

	public void scaleView(View view, WindowBounds bounds) {
		applyBounds(view, bounds);
	}

	public void scale(View view, WindowBounds bounds) {
		applyBounds(view, bounds);
	}
}
