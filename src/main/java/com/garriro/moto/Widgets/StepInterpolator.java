/*
 * Maps progress up to and including 0.5 to 0, and anything above to 1.
 */
package com.garriro.moto.Widgets;

import android.view.animation.Interpolator;

/** 步骤插值器 */
public class StepInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
	if (input > 0.5) {
	    return 1.0f;
	} else {
	    return 0.0f;
	}
    }
}
