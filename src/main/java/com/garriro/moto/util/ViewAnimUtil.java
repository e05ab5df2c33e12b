package com.garriro.moto.util;

import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * View animations.
 */
public class ViewAnimUtil {
	/**
	 * Wobbles the view sideways between fromX and toX pixels, cycles times over duration ms.
	 */
	public static void shake(ImageView view, int fromX, int toX, float cycles, long duration) {
		TranslateAnimation shake = new TranslateAnimation(fromX, toX, 0, 0);
		// The offset follows sin(2π·cycles·t), so the view swings both ways, and with whole cycles
		// it ends back at fromX.
		shake.setInterpolator(new CycleInterpolator(cycles));
		shake.setDuration(duration);
		view.startAnimation(shake);
	}
}
