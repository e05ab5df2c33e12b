/*
 * Follows the same steps as ConfirmCloseHandler. The dialog given to onConfirm is always
 * dismissed, and code 3 is then reported only if the owner's listener is set.
 */
package com.garriro.moto.dialog;

/**
 * 确认框“确定”按钮行为：关闭对话框，并以结果码3通知监听者
 */
class DismissCloseHandler implements DialogConfirmListener {
    final BuyDialogManager owner;

    DismissCloseHandler(BuyDialogManager buydialogmanager) {
        owner = buydialogmanager;
    }

    @Override
    public void onConfirm(MessageDialog param) {
        param.dismiss();
        if (owner.listener != null)
            owner.listener.onFrameSelected(3);
    }
}
