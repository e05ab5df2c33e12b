/*
 * An Animation that swaps the target view's background through the frames array in equal slices of
 * progress. It changes neither bounds nor the transformation matrix.
 */
package com.garriro.moto.Widgets;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 逐帧动画类，按进度切换视图背景
 * 
 */
public class ScrollWidget extends Animation {
    /** 视图资源 */
    private int frames[];

    /** 操作视图 */
    private View target;

    public ScrollWidget(int[] frames, View target) {
	this.frames = frames;
	this.target = target;
    }

    @Override
    protected void applyTransformation(float transition, Transformation interpolatedTime) {
	if (target != null && frames != null) {
	    // 按当前进度切换背景帧
	    for (int i = 0; i < frames.length; i++) {
		// Example: with 4 frames, progress 0.6 falls in [0.5, 0.75) and shows frame 2. Progress
		// 1.0 matches no slice, so the last frame set stays.
		if (transition >= (float) i / frames.length && transition < (i + 1.0f) / frames.length) {
		    target.setBackgroundResource(frames[i]);
		}
	    }
	}
    }

    @Override
    public boolean willChangeBounds() {
	return false;
    }

    @Override
    public boolean willChangeTransformationMatrix() {
	return false;
    }

}
