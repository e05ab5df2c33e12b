package com.garriro.moto.base;

import android.app.Activity;

/**
 * Hook for IndexActivity's delayed task. Nothing creates that task, so nothing is done here.
 */
public class ActivityHelper {
	/**
	 * Safe to call at any time; it has no effect.
	 */
	public static void handle(Activity activity) {
	}
}
