/*
 * Opens the refit screen for the current car. A locked car only gets a tip; otherwise the code
 * builds an intent carrying the current car index under curSelCar and starts it for a result with
 * request code 1.
 */
package com.garriro.moto.game.carshop;

import android.content.Intent;
import android.view.View;

import com.garriro.moto.activity.RefitActivity;
import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

class RefitClickListener implements View.OnClickListener {
    final SelectCarFragment owner;

    RefitClickListener(SelectCarFragment selectcarfragment) {
        owner = selectcarfragment;
    }

    @Override
    public void onClick(View view) {
        owner.trackEvent("race3d_button");
        if (!GameData.getCurCar().isUnlocked()) {
            ToastUtil.show(owner.getActivity(), R.string.car_unlock_tip);
            return;
        }
        Intent intent = new Intent();
        // Both branches target the same RefitActivity class with the same extra; because an
        // explicit class is set, the action string chosen by GameConfig.refitV2 does not pick the
        // activity.
        if (GameConfig.refitV2) {
            intent.putExtra("curSelCar", GameData.getCurCarIndex());
            intent.setAction("com.dshine.race.game.RefitActivity2.View");
            intent.setClass(owner.getActivity().getApplicationContext(), RefitActivity.class);
        } else {
            intent.putExtra("curSelCar", GameData.getCurCarIndex());
            intent.setAction("com.garriro.race.game.SimpleRefitActivity.View");
            intent.setClass(owner.getActivity().getApplicationContext(), RefitActivity.class);
        }
        // A failure to start, such as no matching activity, is caught and printed, so the click
        // does not crash the page.
        try {
            owner.startActivityForResult(intent, 1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
