/*
 * Reports a finished silent download to the server on its own thread, sending the app, the check
 * mode, remoteVersion.getAuthCode() and status 0 through ServerClient.reportCheckResult.
 * ApkDownloadRunnable starts it when the stream ends and autoInstall is set.
 */
package com.garriro.moto.base;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.network.ServerClient;

/**
 * 静默下载客户端通知服务器：静默下载完成
 */
class DownloadCompleteReportThread extends Thread {
	/**
	 * 拥有者
	 */
	final ApkDownloadRunnable downloadTask;

	/**
	 * 构造方法注入依赖
	 */
	DownloadCompleteReportThread(ApkDownloadRunnable task) {
		downloadTask = task;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		try {
			// Status 0 marks completion; the start and failure reports send 1 and 3.
			ServerClient.reportCheckResult(downloadTask.updater.app,
					downloadTask.updater.checkMode,
					downloadTask.updater.remoteVersion.getAuthCode(), 0);
		} catch (CrashHandler e) {
			UpdateManager.log.error(e);
		}
	}
}
