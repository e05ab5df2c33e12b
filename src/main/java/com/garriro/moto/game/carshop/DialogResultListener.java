/*
 * Dialog confirm callback: it closes the dialog first, then passes the dialog's Alipay checkbox
 * state to the fragment's purchaseRoad, which decides what happens next.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogConfirmListener;

// 弹窗确认回调
class DialogResultListener implements DialogConfirmListener {
    private final BaseRaceFragment fragment;

    DialogResultListener(BaseRaceFragment rfs) {
        fragment = rfs;
    }

    @Override
    public void onConfirm(MessageDialog dialog) {
        dialog.dismiss();
        fragment.purchaseRoad(dialog.isAlipayChecked());
    }
}
