/*
 * Confirm handler for the Tyrant gift prompt. It reports "race3d_button", dismisses the stored
 * prompt, then calls buyTyrantGift with 147 when its Alipay option is checked and 47 otherwise.
 */
package com.garriro.moto.dialog;

class TyrantGiftConfirmListener implements DialogConfirmListener {

    final TyrantGiftClickListener owner;
    private final MessageDialog dialog;

    TyrantGiftConfirmListener(TyrantGiftClickListener owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(MessageDialog dialog) {
        owner.owner.tracker.getEffectStatus("race3d_button");
        this.dialog.dismiss();
        if (this.dialog.isAlipayChecked()) {
            owner.owner.buyTyrantGift(147);
        } else {
            owner.owner.buyTyrantGift(47);
        }
    }
}
