/*
 * A GLSurfaceView that, on each layout pass, reports its visible on-screen rectangle to an
 * optional LayoutBoundsListener and then lets the superclass lay out. The listener is called from
 * onLayout, not from onDraw, which only defers to the superclass.
 */
package com.garriro.moto.gl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;

@SuppressLint({"DrawAllocation"})
public class DrawNotifyingSurfaceView extends GLSurfaceView {
	private LayoutBoundsListener onDrawListener;

	public DrawNotifyingSurfaceView(Context context) {
		super(context);
	}

	public LayoutBoundsListener getOnDrawListener() {
		return this.onDrawListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean layoutChanged, int left, int top, int right, int bottom) {
		if (this.onDrawListener != null) {
			// getGlobalVisibleRect fills the rect in global coordinates with only the visible
			// part, so the listener gets that rather than the raw layout edges passed in.
			Rect visibleRect = new Rect();
			getGlobalVisibleRect(visibleRect);
			this.onDrawListener.onBoundsChanged(visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.bottom);
		}
		super.onLayout(layoutChanged, left, top, right, bottom);
	}

	public void setOnDrawListener(LayoutBoundsListener listener) {
		this.onDrawListener = listener;
	}
}
