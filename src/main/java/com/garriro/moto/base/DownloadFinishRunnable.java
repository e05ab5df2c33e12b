/*
 * Runs on the update handler after ApkFileDownloadThread has renamed a non-APK download. It closes
 * the download dialog and shows the finish toast.
 */
package com.garriro.moto.base;

import com.hzlh.blmthd.R;

/**
 * APK下载完成操作线程
 * 
 * 
 */
class DownloadFinishRunnable implements Runnable {
    /**
     * 拥有者
     */
    final ApkFileDownloadThread downloadTask;

    /**
     * 构造方法注入依赖
     */
    DownloadFinishRunnable(ApkFileDownloadThread task) {
        downloadTask = task;
    }

    /*
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // The null and isShowing checks let this run safely when no dialog was opened or it was
        // already closed.
        if (downloadTask.updater.downloadDialog != null && downloadTask.updater.downloadDialog.isShowing()) {
            // 下载完成,取消下载对话框显示
            downloadTask.updater.downloadDialog.dismiss();
        }
        // 提示文件下载完毕
        ToastUtil.showLong(downloadTask.updater.context, R.string.update_download_finish);
    }
}
