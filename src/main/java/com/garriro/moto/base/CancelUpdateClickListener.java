/*
 * Dialog button handler that closes the current dialog and then opens the manager's download
 * dialog; it does not stop any download itself.
 */
package com.garriro.moto.base;

import android.content.DialogInterface;

/**
 * 取消升级点击监听器
 * 
 * 
 */
class CancelUpdateClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * 拥有者
     */
    final UpdateManager updater;

    /**
     * 构造方法注入依赖
     */
    CancelUpdateClickListener(UpdateManager manager) {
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
        // The download dialog opens only after the first one is dismissed, so the two are not
        // shown together.
        updater.showDownloadDialog();
    }
}
