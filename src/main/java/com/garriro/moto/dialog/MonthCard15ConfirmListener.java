/*
 * Confirm handler for the MonthCard15 prompt. It reports "race3d_button" to the tracker, dismisses
 * the prompt, then calls buyWeekCard with 148 if the Alipay option is checked and 48 otherwise.
 */
package com.garriro.moto.dialog;

/**
 * 月卡15元购买确认回调
 * 
 */
class MonthCard15ConfirmListener implements DialogConfirmListener {

    final MonthCard15ClickListener owner;
    private final MessageDialog dialog;

    MonthCard15ConfirmListener(MonthCard15ClickListener owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(MessageDialog dialog) {
        owner.owner.tracker.getEffectStatus("race3d_button");
        this.dialog.dismiss();
        // Reads the dialog stored at construction, not the dialog passed to this method.
        if (this.dialog.isAlipayChecked()) {
            owner.owner.buyWeekCard(148);
        } else {
            owner.owner.buyWeekCard(48);
        }
    }
}
