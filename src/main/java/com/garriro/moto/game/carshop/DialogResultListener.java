package com.garriro.moto.game.carshop;

import com.garriro.moto.dialog.AlertDialog2;
import com.garriro.moto.dialog.DialogConfirmListener;

// 弹窗确认回调
class DialogResultListener implements DialogConfirmListener {
    private final BaseRaceFragment fragment;

    DialogResultListener(BaseRaceFragment rfs) {
        fragment = rfs;
    }

    @Override
    public void onConfirm(AlertDialog2 dialog) {
        // Dismisses before handing the Alipay checkbox state on, so the fragment's handler runs
        // with the dialog already closed.
        dialog.dismiss();
        fragment.handleDialogResult(dialog.isAlipayChecked());
    }
}
