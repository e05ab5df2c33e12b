/*
 * Dialog button handler that closes the dialog, shows the automatic-download toast and then starts
 * the update download through the manager.
 */
package com.garriro.moto.base;

import android.content.DialogInterface;

import com.hzlh.blmthd.R;

/**
 * 自动更新点击事件
 * 
 * 
 */
class AutoUpdateClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * 拥有者
     */
    final UpdateManager updater;

    /**
     * 构造方法注入依赖
     */
    AutoUpdateClickListener(UpdateManager manager) {
        updater = manager;
    }

    /*
     * 
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
     * int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtil.showShort(updater.context, R.string.update_download_auto);
        // The download itself is started by the manager; this listener keeps no state of its own.
        updater.startDownloadThread();
    }
}
