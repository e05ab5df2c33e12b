/*
 * Describes one clickable area of a screen. Each constructor scales a rectangle given in reference
 * coordinates to the current screen size and caches the scaled width, height and center. contains
 * hit-tests against those scaled bounds. Normal and pressed bitmaps are held through weak
 * references, so their getters can return null once a bitmap is collected. The screen size lives
 * in static fields that every constructor rewrites, so all regions share the latest values.
 */
package com.garriro.moto.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;

import java.lang.ref.WeakReference;

/**
 * 精灵区域(屏幕上可点击的按钮)
 */
public class SpriteRegion {
	private static Logger2 logger = Logger2.getLogger(SpriteRegion.class);
	private int alpha = 0;
	/**
	 * Stored as the caller's own Rect, unscaled; getBounds returns the same object.
	 */
	private Rect bounds;
	private Context context;
	private int offsetX;
	private int offsetY;
	private TweenAnimation animation2;
	private String name;
	/**
	 * Weak references let these bitmaps be reclaimed while the region still exists, so callers
	 * must expect null from the getters.
	 */
	private WeakReference normalBitmap;
	private WeakReference pressedBitmap;
	private boolean pressed = false;
	private boolean visible = true;
	private RegionPredicate filter = null;
	private int width;
	private int height;
	/**
	 * Screen-space rectangle with its size and center, all computed once in scaleRect; a later
	 * change of screen size does not update them.
	 */
	private RectF scaledBounds;
	private float scaledWidth;
	private float scaledHeight;
	private float centerX;
	private float centerY;

	// 区域ID
	private int regionId = -1;
	/**
	 * Starts as an empty RectF, and getExtraBounds returns this same instance, so callers can edit
	 * it in place.
	 */
	private RectF extraBounds;

	// 区域所对应的状态
	private int state = 0;

	/**
	 * Leaves regionId at -1 and name and filter null.
	 */
	public SpriteRegion(Context context, int width, int height, Rect bounds, RectF scaledBounds) {
		// The shared screen size must be set before scaleRect runs, because scaleRect reads it.
		screenWidth = ScreenScaler.getInstance(context).getScreenWidth();
		screenHeight = ScreenScaler.getInstance(context).getScreenHeight();
		this.context = context;
		this.width = width;
		this.height = height;
		this.bounds = bounds;
		this.scaledBounds = this.scaleRect(scaledBounds);
		if (this.extraBounds == null) {
			this.extraBounds = new RectF();
		}
	}

	/**
	 * The only constructor that sets a region id and a click predicate.
	 */
	public SpriteRegion(Context context, int regionId, int width, int height, Rect bounds, RectF scaledBounds, RegionPredicate predicate) {
		screenWidth = ScreenScaler.getInstance(context).getScreenWidth();
		screenHeight = ScreenScaler.getInstance(context).getScreenHeight();
		this.context = context;
		this.regionId = regionId;
		this.width = width;
		this.height = height;
		this.bounds = bounds;
		this.scaledBounds = this.scaleRect(scaledBounds);
		this.filter = predicate;
		if (this.extraBounds == null) {
			this.extraBounds = new RectF();
		}
	}

	/**
	 * Sets a name but no width, so getWidth returns 0 for regions built this way.
	 */
	public SpriteRegion(Context context, String name, int height, Rect bounds, RectF scaledBounds) {
		screenWidth = ScreenScaler.getInstance(context).getScreenWidth();
		screenHeight = ScreenScaler.getInstance(context).getScreenHeight();
		this.context = context;
		this.name = name;
		this.height = height;
		this.bounds = bounds;
		this.scaledBounds = this.scaleRect(scaledBounds);
		this.filter = null;
		if (this.extraBounds == null) {
			this.extraBounds = new RectF();
		}
	}

	/**
	 * Shared by all instances and 0 until the first region is constructed.
	 */
	private static int screenWidth;
	private static int screenHeight;

	// 将800x480基准坐标换算为屏幕坐标
	private RectF scaleRect(RectF originalRect) {
		RectF resultRect = new RectF();
		// A zero screen size returns an empty rect and leaves size and center at 0, so contains
		// then matches only the point (0, 0).
		if (screenWidth == 0 || screenHeight == 0) {
			return resultRect;
		}
		// Example: on a 1280 by 720 screen, left 400 becomes 400 * 1280 / 800 = 640 and top 240
		// becomes 240 * 720 / 480 = 360; the math is in float.
		resultRect.left = originalRect.left * screenWidth / 800;
		resultRect.right = originalRect.right * screenWidth / 800;
		resultRect.top = originalRect.top * screenHeight / 480;
		resultRect.bottom = originalRect.bottom * screenHeight / 480;
		this.scaledWidth = resultRect.right - resultRect.left;
		this.scaledHeight = resultRect.bottom - resultRect.top;
		// Example: left 640 and right 800 give width 160 and centerX 720.
		this.centerX = resultRect.left + this.scaledWidth / 2.0F;
		this.centerY = resultRect.top + this.scaledHeight / 2.0F;
		onRectScaled(resultRect);
		return resultRect;
	}

	private void onRectScaled(RectF rect) {
	}

	public int getWidth() {
		return this.width;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setNormalBitmap(Bitmap bitmap) {
		// Clearing drops only the old WeakReference's link; the old bitmap itself is not recycled
		// here.
		if (this.normalBitmap != null) this.normalBitmap.clear();
		this.normalBitmap = new WeakReference(bitmap);
	}

	public void setAnimation(TweenAnimation animation) {
		this.animation2 = animation;
	}

	public void setPressed(boolean flag) {
		this.pressed = flag;
	}

	/**
	 * Every edge is inclusive, so a point exactly on the right or bottom edge counts. x and y must
	 * be screen coordinates, because the check uses the scaled bounds.
	 */
	public boolean contains(float x, float y) {
		return x >= this.scaledBounds.left && x <= this.scaledBounds.right && y >= this.scaledBounds.top && y <= this.scaledBounds.bottom;
	}

	public int getHeight() {
		return this.height;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setPressedBitmap(Bitmap bitmap) {
		if (this.pressedBitmap != null) this.pressedBitmap.clear();
		this.pressedBitmap = new WeakReference(bitmap);
	}

	public Rect getBounds() {
		return this.bounds;
	}

	public RectF getScaledBounds() {
		return this.scaledBounds;
	}

	public int getAlpha() {
		return this.alpha;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public RegionPredicate getFilter() {
		return this.filter;
	}

	public String getName() {
		return this.name;
	}

	public float getScaledHeight() {
		return this.scaledHeight;
	}

	public float getCenterY() {
		return this.centerY;
	}

	public int getRegionId() {
		return this.regionId;
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public int getOffsetY() {
		return this.offsetY;
	}

	public boolean isPressed() {
		return this.pressed;
	}

	public RectF getExtraBounds() {
		return this.extraBounds;
	}

	/**
	 * Null when no bitmap was set or the bitmap has been collected.
	 */
	public Bitmap getNormalBitmap() {
		return this.normalBitmap != null ? (Bitmap) this.normalBitmap.get() : null;
	}

	public Bitmap getPressedBitmap() {
		return this.pressedBitmap != null ? (Bitmap) this.pressedBitmap.get() : null;
	}

	public TweenAnimation getAnimation() {
		return this.animation2;
	}

	public int getState() {
		return this.state;
	}
}
