/*
 * Dismisses the dialog before anything else, so the dialog closes even when the owning manager has
 * no listener. After that, code 3 is reported only if a listener is set.
 */
package com.garriro.moto.dialog;

/**
 * 确认框“确定”按钮行为：关闭对话框，并以结果码3通知监听者
 */
class ConfirmCloseHandler implements DialogConfirmListener {
    final BuyDialogManager owner;

    ConfirmCloseHandler(BuyDialogManager buydialogmanager) {
        owner = buydialogmanager;
    }

    @Override
    public void onConfirm(MessageDialog alertdialog2) {
        alertdialog2.dismiss();
        if (owner.listener != null)
            owner.listener.onFrameSelected(3);
    }
}
