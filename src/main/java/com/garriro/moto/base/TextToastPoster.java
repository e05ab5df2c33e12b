/*
 * Runnable that forwards a plain-text toast to ToastUtil.handler as a TextToastTask, moving toast
 * creation onto that handler's thread; it shows nothing itself.
 */
package com.garriro.moto.base;

import android.content.Context;

class TextToastPoster implements Runnable {

	private final String text;
	private final int duration;
	private final Context context;

	TextToastPoster(String text, int duration, Context context) {
		super();
		this.text = text;
		this.duration = duration;
		this.context = context;
	}

	@Override
	public void run() {
		ToastUtil.handler.post(new TextToastTask(this, text, duration, context));
	}
}
