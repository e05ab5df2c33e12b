/*
 * Reports the start of a silent download to the server on its own thread, passing the app, the
 * check mode, remoteVersion.getAuthCode() and status 1. ApkDownloadRunnable starts it before
 * opening the temp file.
 */
package com.garriro.moto.base;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.network.ServerClient;

/**
 * 做为静默下载客户端通知服务器: 静默下载开始
 * 
 */
class DownloadStartReportThread extends Thread {
	/**
	 * 拥有者
	 */
	final ApkDownloadRunnable downloadTask;

	/**
	 * 构造方法注入依赖
	 */
	DownloadStartReportThread(ApkDownloadRunnable task) {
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
			// Only CrashHandler errors are caught and logged here.
			ServerClient.reportCheckResult(downloadTask.updater.app,
					downloadTask.updater.checkMode,
					downloadTask.updater.remoteVersion.getAuthCode(), 1);
		} catch (CrashHandler e) {
			UpdateManager.log.error(e);
		}
	}
}
