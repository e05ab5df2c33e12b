package com.garriro.moto.dialog;

class GoldDismissListener implements DialogConfirmListener {
    final BuyDialogManager owner;

    GoldDismissListener(BuyDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(AlertDialog2 alertDialog2) {
        alertDialog2.dismiss();
    }
}
