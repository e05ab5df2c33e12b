/*
 * Confirm callback for showRoadBuyDialog. It closes the dialog captured at construction rather
 * than the argument passed to onConfirm.
 */
package com.garriro.moto.dialog;

class RoadBuyDismissListener implements DialogConfirmListener {
    final BuyDialogManager owner;
    private final MessageDialog dialog;

    RoadBuyDismissListener(BuyDialogManager owner, MessageDialog alertDialog) {
        this.owner = owner;

        this.dialog = alertDialog;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog) {
        dialog.dismiss();
    }
}
