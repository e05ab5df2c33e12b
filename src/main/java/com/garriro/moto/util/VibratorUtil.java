package com.garriro.moto.util;

import android.content.Context;
import android.os.Vibrator;

import com.garriro.moto.data.GameConfig;

/**
 * Vibrates the device when the player's vibration setting is on.
 */
public class VibratorUtil {
	/**
	 * Null when the system gives no vibrator service, and then vibrate does nothing.
	 */
	private final Context context;
	private final Vibrator vibrator;

	public VibratorUtil(Context context) {
		this.context = context;
		this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * The setting is read from GameConfig on each call, so a change to it takes effect without
	 * building a new instance.
	 */
	public void vibrate(int millis) {
		if (vibrator != null && GameConfig.getInstance(context).isVibrFeed()) {
			vibrator.vibrate(millis);
		}
	}
}
