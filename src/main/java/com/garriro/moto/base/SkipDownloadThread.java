/*
 * Thread started when the user skips an update while autoInstall is set. It reaches UpdateManager
 * through the listener's owner field, reports result code 4 with the remote auth code, and logs
 * any CrashHandler failure.
 */
package com.garriro.moto.base;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.network.ServerClient;

class SkipDownloadThread extends Thread {

	final SkipUpdateClickListener owner;

	SkipDownloadThread(SkipUpdateClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			ServerClient.reportCheckResult(owner.owner.app, owner.owner.checkMode, owner.owner.remoteVersion.getAuthCode(), 4);
		} catch (CrashHandler e) {
			UpdateManager.log.error(e);
		}
	}
}
