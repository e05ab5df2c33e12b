/*
 * Shows a toast from a string resource, centred on screen and shifted by the stored offsets. It
 * reuses the single ToastUtil.toast when one exists, so a new message replaces the current one
 * instead of queueing behind it.
 */
package com.garriro.moto.base;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

class GravityToastTask implements Runnable {

	final GravityToastPoster owner;
	private final int textRes;
	private final int xOffset;
	private final int yOffset;
	private final int duration;
	private final Context context;

	GravityToastTask(GravityToastPoster owner, int text, int gravityX,
			int gravityY, int duration, Context context) {
		super();
		this.owner = owner;
		this.textRes = text;
		this.xOffset = gravityX;
		this.yOffset = gravityY;
		this.duration = duration;
		this.context = context;
	}

	@Override
	public void run() {
		// Holding ToastUtil.lock makes the check-then-create of the shared toast atomic with
		// respect to TextToastTask and ToastTask, which lock the same object.
		synchronized (ToastUtil.lock) {
			if (ToastUtil.toast != null) {
				ToastUtil.toast.setText(textRes);
				// Gravity is always CENTER here; xOffset and yOffset only shift it. For example, 0
				// and 200 place the toast 200 pixels below the centre.
				ToastUtil.toast.setGravity(Gravity.CENTER, xOffset, yOffset);
				ToastUtil.toast.setDuration(duration);
			} else {
				// The toast is built from the application context, so the cached toast does not
				// keep the caller's Activity alive.
				ToastUtil.toast = Toast.makeText(context.getApplicationContext(),
						textRes, duration);
				ToastUtil.toast.setGravity(Gravity.CENTER, xOffset, yOffset);
			}
			ToastUtil.toast.show();
		}
	}
}
