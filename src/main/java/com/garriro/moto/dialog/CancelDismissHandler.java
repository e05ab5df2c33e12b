/*
 * Reports a cancel click to the owning BuyDialogManager's listener with code 3. A null listener
 * makes the click a no-op, and this handler never dismisses the dialog.
 */
package com.garriro.moto.dialog;

/**
 * 确认框“取消”按钮行为：以结果码3通知监听者
 */
class CancelDismissHandler implements DialogActionListener {
    final BuyDialogManager owner;

    CancelDismissHandler(BuyDialogManager buydialogmanager) {
        owner = buydialogmanager;
    }

    @Override
    public void onAction(MessageDialog param) {
        if (owner.listener != null)
            owner.listener.onFrameSelected(3);
    }
}
