/*
 * Background work for the index screen. When the application reports that a config fetch is
 * needed, the thread fetches the config through ServerClient. Only after the fetch returns does it
 * post retryRunnable to the activity's handler. A CrashHandler exception is only printed.
 */
package com.garriro.moto.activity;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.network.ServerClient;

class IndexInitThread extends Thread {
	final IndexActivity activity;

	IndexInitThread(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (((GameApplication) activity.getApplication()).shouldFetchConfig()) {
				ServerClient.fetchGameConfig((GameApplication) activity.getApplication());
				activity.handler.post(activity.retryRunnable);
			}
		} catch (CrashHandler e) {
			e.printStackTrace();
		}
	}
}
