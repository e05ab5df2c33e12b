package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.model.WindowBounds;

/**
 * Static shortcuts to the screen scaler for the menu screens.
 */
public final class ViewStyler {
	public static void applyBounds(View view, WindowBounds bounds) {
		// The first call anywhere fixes the scaler's screen size from this view's context. Later
		// contexts are ignored.
		ScreenScaler.getInstance(view.getContext()).applyBounds(view, bounds);
	}

	public static void applyLayout(View view, WindowBounds bounds) {
		applyBounds(view, bounds);
	}

	/** The scaler already exists here: GameActivity.onCreate creates it. */
	public static int scaleTextSize(int size, boolean flag) {
		return ScreenScaler.getInstance(null).scaleTextSize(size, flag);
	}
}
