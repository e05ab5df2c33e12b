/*
 * Thread started by onDownloadDismissed when autoInstall is set. It reports result code 2 with the
 * remote auth code to the server away from the UI thread, and logs a CrashHandler failure instead
 * of letting it escape.
 */
package com.garriro.moto.base;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.network.ServerClient;

class ExitDownloadThread extends Thread {

	final UpdateManager owner;

	ExitDownloadThread(UpdateManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			ServerClient.reportCheckResult(owner.app, owner.checkMode, owner.remoteVersion.getAuthCode(), 2);
		} catch (CrashHandler e) {
			UpdateManager.log.error(e);
		}
	}
}
