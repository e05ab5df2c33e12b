/*
 * Unlike ConfirmCloseHandler, dismiss sits inside the listener check. With no listener, the
 * confirm button leaves the dialog open and reports nothing.
 */
package com.garriro.moto.dialog;

/**
 * 确认框“确认”按钮行为：有监听者时关闭对话框，并以结果码3通知监听者
 */
class ResultCloseHandler implements DialogConfirmListener {

    final BuyDialogManager owner;

    ResultCloseHandler(BuyDialogManager buydialogmanager) {
        owner = buydialogmanager;
    }

    @Override
    public void onConfirm(MessageDialog alertdialog2) {
        if (owner.listener != null) {
            alertdialog2.dismiss();
            owner.listener.onFrameSelected(3);
        }
    }
}
