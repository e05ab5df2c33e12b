/*
 * Positions each child at its params' layoutX and layoutY and caps its size at the params' maximum
 * width and height. onMeasure clamps and, when needed, re-measures each visible child, growing its
 * own size to cover the furthest right and bottom edges; onLayout then places children at those
 * offsets with the measured sizes.
 */
package com.garriro.moto.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子元素使用 BoundedLayoutParams 的布局：按缩放后的坐标摆放，并限制最大宽高
 */
public class BoundedLayout extends ViewGroup {

    public BoundedLayout(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
	return new BoundedLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
	return new BoundedLayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
	return new BoundedLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A false result makes ViewGroup convert the params through generateLayoutParams(p), so
     * children added with other params reach the casts below as BoundedLayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
	return p instanceof BoundedLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	int width = 0;
	int height = 0;
	for (int i = 0; i < getChildCount(); i++) {
	    View child = getChildAt(i);
	    if (child.getVisibility() == GONE) {
		continue;
	    }
	    BoundedLayoutParams lp = (BoundedLayoutParams) child.getLayoutParams();
	    measureChild(child, widthMeasureSpec, heightMeasureSpec);
	    int w = Math.min(child.getMeasuredWidth(), lp.getMaxWidth());
	    int h = Math.min(child.getMeasuredHeight(), lp.getMaxHeight());
	    // A clamped child is measured again at exactly the capped size in both directions; e.g.
	    // measured 300 wide with maxWidth 200, it becomes exactly 200 wide.
	    if (w != child.getMeasuredWidth() || h != child.getMeasuredHeight()) {
		child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
	    }
	    // The layout must reach the child's far edge: layoutX 50 plus a width of 200 asks for at
	    // least 250.
	    width = Math.max(width, lp.layoutX + w);
	    height = Math.max(height, lp.layoutY + h);
	}
	setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
	for (int i = 0; i < getChildCount(); i++) {
	    View child = getChildAt(i);
	    if (child.getVisibility() != GONE) {
		BoundedLayoutParams lp = (BoundedLayoutParams) child.getLayoutParams();
		child.layout(lp.layoutX, lp.layoutY, lp.layoutX + child.getMeasuredWidth(), lp.layoutY + child.getMeasuredHeight());
	    }
	}
    }
}
