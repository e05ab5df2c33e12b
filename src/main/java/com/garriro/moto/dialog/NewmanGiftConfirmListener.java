/*
 * Reports "race3d_button", dismisses the prompt passed in, then calls buyNewmanGift with 146 if
 * its Alipay option is checked and 46 otherwise.
 */
package com.garriro.moto.dialog;

class NewmanGiftConfirmListener implements DialogConfirmListener {

    final NewmanGiftClickListener owner;


    NewmanGiftConfirmListener(NewmanGiftClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(MessageDialog dialog) {
        owner.owner.tracker.getEffectStatus("race3d_button");
        dialog.dismiss();
        if (dialog.isAlipayChecked()) {
            owner.owner.buyNewmanGift(146);
        } else {
            owner.owner.buyNewmanGift(46);
        }
    }
}
