/*
 * The owner's listener is read when the result arrives and called without a null check, so it must
 * already be set by then.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;

/**
 * 支付结果转发 无论返回值如何，均以结果码2通知监听者
 */
class PayResultForwarder implements OnFrameSelectedListener {
    final BuyDialogManager owner;

    PayResultForwarder(BuyDialogManager buydialogmanager) {
        owner = buydialogmanager;
    }

    @Override
    public void onFrameSelected(int i) {
        owner.listener.onFrameSelected(2);
    }
}
