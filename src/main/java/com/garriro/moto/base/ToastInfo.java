/*
 * Holds a text resource, duration and context; run() posts a ToastTask built from them to
 * ToastUtil.handler on the main looper.
 */
package com.garriro.moto.base;

import android.content.Context;

class ToastInfo implements Runnable {

	private final int textRes;
	private final int duration;
	private final Context context;

	ToastInfo(int textRes, int duration, Context context) {
		super();
		this.textRes = textRes;
		this.duration = duration;
		this.context = context;
	}

	@Override
	public void run() {
		ToastUtil.handler.post(new ToastTask(this, textRes, duration, context));
	}
}
