/*
 * Each entry point builds a poster object for a resource id or a text and calls its run() right
 * away on the caller's thread. The posters pass the work on to handler, which runs on the main
 * looper. Six of the resource-id methods delegate to show(context, textRes) with LENGTH_SHORT.
 * showLong differs only in duration, and showAt uses GravityToastPoster to add offsets.
 */
package com.garriro.moto.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts from any thread through one shared Toast on the main looper; a new message
 * replaces the text of the one on screen.
 */
public class ToastUtil {
	/**
	 * Bound to the main looper, so posts from any thread run on the UI thread. It is
	 * package-visible because ToastInfo posts to it directly.
	 */
	static final Handler handler = new Handler(Looper.getMainLooper());
	static final Object lock = new Object();
	static Toast toast;

	public static void show(Context context, int textRes) {
		new ToastInfo(textRes, Toast.LENGTH_SHORT, context).run();
	}

	public static void show(Context context, String text) {
		new TextToastPoster(text, Toast.LENGTH_SHORT, context).run();
	}

	public static void showShort(Context context, int textRes) {
		show(context, textRes);
	}

	public static void showLong(Context context, int textRes) {
		new ToastInfo(textRes, Toast.LENGTH_LONG, context).run();
	}

	public static void showInfo(Context context, int textRes) {
		show(context, textRes);
	}

	public static void showInfoToast(Context context, int textRes) {
		show(context, textRes);
	}

	public static void showToast(Context context, int textRes) {
		show(context, textRes);
	}

	public static void showWarning(Context context, int textRes) {
		show(context, textRes);
	}

	public static void showMessageRes(Context context, int textRes) {
		show(context, textRes);
	}

	public static void showMessage(Context context, String text) {
		show(context, text);
	}

	/**
	 * The duration goes to TextToastPoster as given, while show(context, text) always passes
	 * LENGTH_SHORT.
	 */
	public static void showMessageWithDuration(Context context, String text, int duration) {
		new TextToastPoster(text, duration, context).run();
	}

	/**
	 * Shows the toast centred, shifted by the given offsets.
	 */
	public static void showAt(Context context, int textRes, int xOffset, int yOffset) {
		new GravityToastPoster(textRes, xOffset, yOffset, Toast.LENGTH_SHORT, context).run();
	}
}
