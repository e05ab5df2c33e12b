/*
 * Handles the result of an update check on the handler's thread. Message what 1 carries a
 * LoginInfo that decides whether an update dialog appears, and any other what value counts as a
 * failed check. When the remote version number from getUserId() is above the local versionCode,
 * the remote fields are copied into the manager for the dialogs and downloaders. The score then
 * decides whether the dialog shows on the current network type. Result messages through
 * showCheckResult appear only when notifyUser is set.
 */
package com.garriro.moto.base;

import android.os.Handler;
import android.os.Message;

import com.garriro.moto.model.LoginInfo;
import com.garriro.moto.network.NetworkUtils;

/**
 * 自动更新相关的Handler
 * 
 * 
 */
class UpdateHandler extends Handler {
    /**
     * 拥有者
     */
    final UpdateManager updater;

    /**
     * 构造方法注入依赖
     */
    UpdateHandler(UpdateManager manager) {
        updater = manager;
    }

    /*
     * 
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message message) {
        // The checking dialog is closed and cleared on every message, success or not, but only in
        // the user-requested mode.
        if (updater.notifyUser && updater.checkingDialog != null && updater.checkingDialog.isShowing()) {
            // 关闭更新检查对话框
            updater.checkingDialog.dismiss();
            updater.checkingDialog = null;
        }
        if (message.what == 1) {
            // 获得远程版本信息
            updater.remoteVersion = (LoginInfo) message.obj;
            // 如果远程信息错误，直接退出
            if (updater.remoteVersion != null) {
                // A null remote record, one without credentials, or no network ends handling with
                // nothing shown, even when notifyUser is set.
                if (updater.remoteVersion.hasCredentials() && NetworkUtils.isNetworkAvailable(updater.app)) {
                    // 比较版本
                    if (updater.versionCode < updater.remoteVersion.getUserId()) {
                        // These fields feed the rest of the flow: downloadUrl for the download and
                        // browser paths, newVersionDesc as the APK base name, statusText as the
                        // expected MD5, and autoInstall for the server reports.
                        updater.downloadUrl = updater.remoteVersion.getSessionToken();
                        updater.dialogMessage = updater.remoteVersion.getPhone();
                        updater.newVersionDesc = updater.remoteVersion.getDeviceIdOrUuid();
                        updater.dialogTitle = updater.remoteVersion.getUserName();
                        updater.updateLevel = updater.remoteVersion.getStatus();
                        updater.retryCount = updater.remoteVersion.getScore();
                        updater.statusText = updater.remoteVersion.getEmail();
                        updater.autoInstall = updater.remoteVersion.hasAuthCode();
                        // Score 0 or 3 shows the dialog on any network; score 2 needs network type
                        // 3 or 4, score 1 needs type 4, and any other score shows nothing. For
                        // example, score 2 on type 3 shows the dialog, but on type 1 it does not.
                        int networkLevel = updater.app.getNetworkType();
                        // 类型为0或3时，直接进入这次更新对话框
                        if (updater.remoteVersion.getScore() == 0 || updater.remoteVersion.getScore() == 3) {
                            // 显示更新信息
                            updater.showUpdateDialog();
                            // 网络等级为1到4时显示升级信息
                        } else if (updater.remoteVersion.getScore() == 3) {
                            if (networkLevel == 1 || networkLevel == 2 || networkLevel == 3 || networkLevel == 4) {
                                updater.showUpdateDialog();
                            }
                            // 网络等级为3或4时显示升级信息
                        } else if (updater.remoteVersion.getScore() == 2) {
                            if (networkLevel == 3 || networkLevel == 4) {
                                updater.showUpdateDialog();
                            }
                            // 网络等级为4时显示升级信息
                        } else if (updater.remoteVersion.getScore() == 1) {
                            if (networkLevel == 4) {
                                updater.showUpdateDialog();
                            }
                        }
                    } else if (updater.notifyUser) { // 已经是最新版本
                        // showCheckResult(0) reports that the local version is current.
                        updater.showCheckResult(0);
                    }
                }
            }
        } else if (updater.notifyUser) { // 检查更新错误
            // Any what other than 1 reaches here, and showCheckResult(1) reports a failed check.
            updater.showCheckResult(1);
        }

    }
}
