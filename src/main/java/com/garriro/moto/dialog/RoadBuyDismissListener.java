package com.garriro.moto.dialog;

class RoadBuyDismissListener implements DialogConfirmListener {
    final BuyDialogManager owner;
    private final AlertDialog2 dialog;

    RoadBuyDismissListener(BuyDialogManager owner, AlertDialog2 alertDialog) {
        this.owner = owner;

        this.dialog = alertDialog;
    }

    @Override
    public void onConfirm(AlertDialog2 alertDialog) {
        dialog.dismiss();
    }
}
