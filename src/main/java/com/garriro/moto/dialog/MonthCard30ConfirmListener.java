/*
 * Confirm handler for the MonthCard30 prompt. It reports "race3d_button", dismisses the prompt it
 * was built with, then calls buyMonthCard with 149 when the Alipay option is checked and 49
 * otherwise.
 */
package com.garriro.moto.dialog;

class MonthCard30ConfirmListener implements DialogConfirmListener {

    final MonthCard30ClickListener owner;
    private final MessageDialog dialog;

    MonthCard30ConfirmListener(MonthCard30ClickListener owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(MessageDialog dialog) {
        owner.owner.tracker.getEffectStatus("race3d_button");
        this.dialog.dismiss();
        if (this.dialog.isAlipayChecked()) {
            owner.owner.buyMonthCard(149);
        } else {
            owner.owner.buyMonthCard(49);
        }
    }
}
