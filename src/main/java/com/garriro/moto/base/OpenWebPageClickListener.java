/*
 * Dialog button handler that closes the dialog and opens updater.downloadUrl inside the app's
 * WebActivity. It passes the URL and a landscape screen type as extras.
 */
package com.garriro.moto.base;

import android.content.DialogInterface;
import android.content.Intent;

import com.garriro.moto.activity.WebActivity;

/**
 * 启动下载
 * 
 *
 */
class OpenWebPageClickListener implements android.content.DialogInterface.OnClickListener {

    /**
     * 拥有者
     */
    final UpdateManager updater;

    /**
     * 构造方法注入依赖
     */
    OpenWebPageClickListener(UpdateManager manager) {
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
        // The intent is built from updater.app but started from updater.context.
        Intent wi = new Intent(updater.app, WebActivity.class);
        // The extra keys url and screenType must match the names the receiving activity reads.
        wi.putExtra("url", updater.downloadUrl);
        wi.putExtra("screenType", "landscape");
        updater.context.startActivity(wi);
    }

}
