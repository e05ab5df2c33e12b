/*
 * Dialog button handler that closes the dialog and hands updater.downloadUrl to whatever app
 * handles an ACTION_VIEW intent, instead of downloading inside the app.
 */
package com.garriro.moto.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 启动下载
 * 
 *
 */
class OpenUrlClickListener implements android.content.DialogInterface.OnClickListener {

    /**
     * 拥有者
     */
    final UpdateManager updater;

    /**
     * 构造方法注入依赖
     */
    OpenUrlClickListener(UpdateManager manager) {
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
        Uri uri = Uri.parse(updater.downloadUrl);
        // ACTION_VIEW lets the system pick the app for the URL's scheme, such as a browser for
        // http.
        Intent in = new Intent(Intent.ACTION_VIEW, uri);
        updater.context.startActivity(in);
    }

}
