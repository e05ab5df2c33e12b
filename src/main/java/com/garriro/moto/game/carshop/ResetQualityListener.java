/*
 * Confirm button of the low-frame-rate prompt. It sets screenQuality to 0 so later
 * checkQualityAndStart calls skip the prompt; the race itself starts from DismissCallback.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DialogConfirmListener;

class ResetQualityListener implements DialogConfirmListener {
    final BaseRaceFragment fragment;

    ResetQualityListener(BaseRaceFragment baseRaceFragment) {
        this.fragment = baseRaceFragment;
    }

    @Override
    public void onConfirm(MessageDialog alertDialog2) {
        alertDialog2.dismiss();
        GameData.screenQuality = 0;
    }
}
