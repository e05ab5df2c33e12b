/*
 * Handles a button for the current car: a locked car only gets a tip, a car with a rating above
 * zero gets a repair confirmation whose completion refreshes the page, and a rating of zero shows
 * the repair_not_cost message.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

class RaceButtonClickListener implements View.OnClickListener {
    final SelectCarFragment owner;

    RaceButtonClickListener(SelectCarFragment selectcarfragment) {
        owner = selectcarfragment;
    }

    @Override
    public void onClick(View view) {
        owner.trackEvent("race3d_button");
        MotoModel motomodel = GameData.getCurCar();
        if (!motomodel.isUnlocked()) {
            ToastUtil.show(owner.getActivity(), R.string.car_unlock_tip);
        } else if (motomodel.getRating() > 0) {
            // The listener is set before the confirmation is shown, so its completion reaches
            // onStep(0).
            owner.carShopHelper.setListener(new RaceUnlockDoneListener(this));
            owner.carShopHelper.showRepairConfirm();
        } else {
            ToastUtil.show(owner.getActivity(), R.string.repair_not_cost);
        }
    }
}
