package com.garriro.moto.game.carshop;

import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.AlertDialog2;
import com.garriro.moto.dialog.DialogClickListener;

class ResetQualityListener implements DialogClickListener {
    final BaseRaceFragment fragment;

    ResetQualityListener(BaseRaceFragment baseRaceFragment) {
        this.fragment = baseRaceFragment;
    }

    @Override
    public void onConfirm(AlertDialog2 alertDialog2) {
        alertDialog2.dismiss();
        GameData.carExp = 0;
    }
}
