/*
 * Shows a text toast by reusing the shared ToastUtil.toast under ToastUtil.lock, so a new message
 * replaces the one on screen. Only the first call creates the toast, and it does so from the
 * application context.
 */
package com.garriro.moto.base;

import android.content.Context;
import android.widget.Toast;

class TextToastTask implements Runnable {

	final TextToastPoster owner;
	private final String text;
	private final int duration;
	private final Context context;

	TextToastTask(TextToastPoster poster, String text, int duration,
			Context context) {
		super();
		this.owner = poster;
		this.text = text;
		this.duration = duration;
		this.context = context;
	}

	@Override
	public void run() {
		synchronized (ToastUtil.lock) {
			if (ToastUtil.toast != null) {
				// Gravity is not reset, so a reused toast keeps any centre offsets an earlier
				// GravityToastTask set on it.
				ToastUtil.toast.setText(text);
				ToastUtil.toast.setDuration(duration);
			} else {
				ToastUtil.toast = Toast.makeText(context.getApplicationContext(), text,
						duration);
			}
			ToastUtil.toast.show();
		}
	}
}
