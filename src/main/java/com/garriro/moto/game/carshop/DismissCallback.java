/*
 * Starts the race whenever the quality prompt from checkQualityAndStart is dismissed.
 */
package com.garriro.moto.game.carshop;

import android.content.DialogInterface;

class DismissCallback implements DialogInterface.OnDismissListener {
    final BaseRaceFragment fragment;

    DismissCallback(BaseRaceFragment baseRaceFragment) {
        this.fragment = baseRaceFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.fragment.startRace();
    }
}
