/*
 * Runnable that builds nothing itself. When run, it posts a GravityToastTask carrying its text
 * resource, x and y values and duration to ToastUtil.handler, so the toast is created on whatever
 * thread that handler serves. The values named gravityX and gravityY are passed on and used as
 * offsets from the centre.
 */
package com.garriro.moto.base;

import android.content.Context;

class GravityToastPoster implements Runnable {

	private final int textRes;
	private final int gravityX;
	private final int gravityY;
	private final int duration;
	private final Context context;

	GravityToastPoster(int text, int gravityX, int gravityY, int duration,
			Context context) {
		this.textRes = text;
		this.gravityX = gravityX;
		this.gravityY = gravityY;
		this.duration = duration;
		this.context = context;
	}

	@Override
	public void run() {
		ToastUtil.handler.post(new GravityToastTask(this, textRes, gravityX, gravityY,
				duration, context));
	}
}
