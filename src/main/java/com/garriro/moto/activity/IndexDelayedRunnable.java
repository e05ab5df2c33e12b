/*
 * When run, passes its activity field to ActivityHelper.handle; there is no constructor, so the
 * caller sets that field.
 */
package com.garriro.moto.activity;

import com.garriro.moto.base.ActivityHelper;

class IndexDelayedRunnable implements Runnable {
	IndexActivity activity;

	@Override
	public void run() {
		ActivityHelper.handle(this.activity);
	}
}
