/*
 * Fetches update information off the UI thread and passes it to updater.uiHandler as a message
 * with what 1 and the LoginInfo as obj, the form UpdateHandler treats as a check result. The check
 * time is stored only after a successful fetch. A fetch error sends what 3 through
 * updater.messageHandler, and without a network nothing is sent.
 */
package com.garriro.moto.base;

import android.os.Message;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.data.UpdateDataStore;
import com.garriro.moto.model.LoginInfo;
import com.garriro.moto.network.NetworkUtils;
import com.garriro.moto.network.ServerClient;

/**
 * 线程类用于后台拉取升级信息
 * 
 */
class UpdateInfoFetchThread extends Thread {
    /**
     * 拥有者
     */
    final UpdateManager updater;

    /**
     * 拉取方式
     */
    private final int type;

    /**
     * 更新记录
     */
    private final UpdateDataStore recorder;

    /**
     * 当前时间戳
     */
    private final long length;

    /**
     * 构造方法注入依赖
     */
    UpdateInfoFetchThread(UpdateManager manager, int i, UpdateDataStore store, long l) {
        updater = manager;
        type = i;
        recorder = store;
        length = l;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {
        // 检查网络情况是否可用
        if (NetworkUtils.isNetworkAvailable(updater.app)) {
            // 建立消息对象
            Message msg = new Message();
            try {
                // 拉取升级信息并设置消息的类型
                LoginInfo li = ServerClient.fetchUpdateInfo(updater.app, type);
                // what 1 marks a result even when li is null, in which case UpdateHandler shows
                // nothing.
                msg.what = 1;
                msg.obj = li;
                updater.uiHandler.sendMessage(msg);
                // 成功拉到升级信息后，记录时间戳
                recorder.setCheckTime(length);
            } catch (CrashHandler e) {
                e.printStackTrace();
                UpdateManager.log.error(e);
                // A failed fetch leaves the stored check time unchanged.
                updater.messageHandler.sendEmptyMessage(3);
            }
        }
    }
}
