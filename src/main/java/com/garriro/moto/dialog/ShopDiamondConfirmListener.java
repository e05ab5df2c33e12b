/*
 * Confirm callback of the diamond shop dialog. It closes the captured dialog, then pays for the
 * pack, using the Alipay variant code when that option is checked.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.PlayerStats;

class ShopDiamondConfirmListener implements DialogConfirmListener {
    final BuyDialogManager owner;
    private final MessageDialog dialog;
    private final int code;
    private final PlayerStats item;

    ShopDiamondConfirmListener(BuyDialogManager owner, MessageDialog alertDialog, int code, PlayerStats item) {
        this.owner = owner;

        this.dialog = alertDialog;
        this.code = code;
        this.item = item;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog) {
        dialog.dismiss();
        // Alipay adds 100 to the code, as applyBonus does; for example, code 2 pays as 102.
        if (dialog.isAlipayChecked()) {
            owner.startPayment(code + 100, item.getRawRate());
        } else {
            owner.startPayment(code, item.getRawRate());
        }
    }
}
