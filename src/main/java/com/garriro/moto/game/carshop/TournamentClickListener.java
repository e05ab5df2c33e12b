/*
 * Starts tournament mode. With no network it shows a message dialog and stops. Otherwise it sets
 * GameData's mode to Tournament and checks the current car: a locked car sends the listener to car
 * selection with a toast, a car rated 500 or more opens the maintenance dialog, and any other car
 * goes to checkQualityAndStart.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.GameApplication;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.dialog.ConfirmDialogFactory;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.config.RaceMode;
import com.garriro.moto.base.ToastUtil;
import com.hzlh.blmthd.R;

class TournamentClickListener implements View.OnClickListener {
	final ChampionshipFragment owner;

	TournamentClickListener(ChampionshipFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		GameApplication app = (GameApplication) owner.getActivity()
				.getApplication();
		if (!app.isNetworkAvailable()) {
			ConfirmDialogFactory
					.createWithMessageRes(owner.getActivity(),
							R.string.no_networks_found).show();
			return;
		}
		// The mode is set before the car checks, so it stays Tournament even when the start does
		// not go ahead.
		GameData.setGameMode(GameMode.Tournament);
		MotoModel car = GameData.getCurCar();
		if (!car.isUnlocked()) {
			if (owner.gameListener != null) {
				owner.gameListener.onModeAction(RaceMode.SELECT_CAR);
			}
			ToastUtil.show(owner.getActivity(), R.string.car_unlock_tip);
		} else if (car.getRating() >= 500) {
			owner.carShopHelper.showMaintainDialog();
		} else {
			owner.checkQualityAndStart();
		}
	}
}
