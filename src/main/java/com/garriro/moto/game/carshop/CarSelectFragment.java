/*
 * Fragment that shows the driver slots in a SpeedRacerView. Each time it resumes, it attaches
 * three listeners to every slot: one for the icon, one for the select button and one for the lock
 * image. Those listeners post tasks to handler2, and the tasks map view ids back to slot indexes
 * and call onCarSelected, onCarLongPressed or chooseCar. showUnlockDialog opens an unlock dialog
 * with the price for a car that is not available, or a detail dialog for one that is.
 * UnlockConfirmListener and the purchase listeners report back through onCarBought and
 * refreshCarList.
 */
package com.garriro.moto.game.carshop;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.base.TimeGate;
import com.garriro.moto.config.RaceMode;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.DriverDetailDialog;
import com.garriro.moto.game.view.SpeedRacerView;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.PlayerStats;
import com.hzlh.blmthd.R;

public class CarSelectFragment extends BaseRaceFragment {
	/**
	 * Shared with the click listeners, which log through this static logger.
	 */
	static Logger2 logger2 = Logger2.getLogger(CarSelectFragment.class);
	/**
	 * 赛车手解锁对话框
	 */
	protected MessageDialog unlockDialog;
	/**
	 * 赛车手选择视图
	 */
	SpeedRacerView carView;
	/**
	 * The click listeners post their slot-lookup tasks here, so the tasks run later on the looper
	 * of the thread that constructed the fragment.
	 */
	Handler handler2;

	public CarSelectFragment() {
		handler2 = new Handler();
	}
	
	/**
	 * 购买赛车手成功后的方法处理（加金币等）
	 * @param playerStats
	 */
	void onCarBought(PlayerStats playerStats) {
		// Records a money cost of the stats' raw rate, adds the stats' play count as coins, and
		// reports the same count as a positive amount to the game listener.
		PlayDataManager.getPlayData().recordCost(CostType.COST_MONEY_BUY_CAR_DRIVER, playerStats.getRawRate());
		trackEvent("race3d_click_ok");
		GameData.addCoinsAndSave(playerStats.getPlayCount(), false);
		gameListener.onTimedModeAction(RaceMode.SPEED_RACER,
				playerStats.getPlayCount(), 0L);
	}

	/**
	 * 刷新赛车手列表
	 * @param defaultIndex
	 */
	void refreshCarList(int defaultIndex) {
		// Saves racer data, then rebuilds the slot views.
		GameData.getStatsHolder().saveRacers();
		carView.setupSlots();
	}

	/**
	 * 选中赛车手的处理
	 */
	boolean onCarSelected(int selectedIndex) {
		// The selection path and the long-press path both end in showUnlockDialog, which picks the
		// unlock dialog or the detail dialog from the car's availability.
		showUnlockDialog(selectedIndex);
		return true;
	}
	
	/**
	 * 选择赛车手
	 * @param position
	 */
	void chooseCar(int position) {
		// The index of the chosen car is compared with the selected index, and only a
		// mismatch selects and redraws.
		if (GameData.getCarArray()[position].getIndex() != GameData
				.getSelectedIndex()) {
			// Example: with selected index 2, choosing position 1 whose car index is 1 stores 1,
			// saves and rebuilds the slots; choosing that car again does nothing.
			GameData.setSelectedIndex(position);
			GameData.getStatsHolder().saveRacers();
			carView.setupSlots();
		}
	}

	/**
	 * 解锁或选择赛车手对话框
	 * @param playerIndex
	 */
	void showUnlockDialog(int playerIndex) {
		// 防止重复提交
		if (!TimeGate.isRepeatClick()) {
			// 如果赛车手未解锁(弹出解锁对话框)
			if (!GameData.getCarArray()[playerIndex].isAvailable()) {
				// 需要花费的金币
				long coinsCost = GameData.getCarArray()[playerIndex]
						.getPrice();
				// The price is formatted for the current activity and substituted into the cost
				// message.
				String message = getString(
						R.string.unlock_cost_info,
						new Object[] { StringUtils.formatAmount(
								coinsCost, getActivity()) });
				String title = getString(R.string.unlock_driver_title);
				// The new dialog replaces the field; DismissClickListener and
				// UnlockConfirmListener later dismiss it through this field.
				unlockDialog = new MessageDialog(getActivity(), title, message);
				unlockDialog.setConfirmText(getString(R.string.confirm_2));
				unlockDialog.setCancelText(getString(R.string.cancel_2));
				unlockDialog.applyButtonStyles();
				// 解锁取消方法
				unlockDialog.setCancelClickListener(new DismissClickListener(
						this));
				// 解锁确定方法
				unlockDialog.setConfirmCallback(new UnlockConfirmListener(this,
						coinsCost, playerIndex));
				unlockDialog.show();
			// 赛车手已经解锁（弹出选择对话框）
			} else {
				// The detail dialog gets the slot index and the tracker, and its selection
				// callback reaches CarSelectedListener.
				DriverDetailDialog driverDetailDialog = new DriverDetailDialog(
						getActivity(), playerIndex, getTracker());
				driverDetailDialog.setListener(new CarSelectedListener(this));
				driverDetailDialog.show();
			}
		}
	}

	/**
	 * 已解锁赛车手的详情处理
	 */
	boolean onCarLongPressed(int selectedIndex) {
		showUnlockDialog(selectedIndex);
		return false;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The car view is built here and returned as the fragment's root; onResume later attaches
		// listeners to its slots.
		carView = new SpeedRacerView(getActivity());
		super.onCreateView(inflater, container, savedInstanceState);
		return carView;
	}

	@Override
	protected void onProgress(int arg0) {
		super.onProgress(arg0);
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Runs on every resume, so each slot gets new listener objects each time.
		completeRoadUnlock();
	}
	
	public void completeRoadUnlock(){
		if(carView != null){
			// slotHolders is indexed up to the car array length, so the view needs at least that
			// many slots; the posted tasks themselves scan only four.
			for (int i = 0; i < GameData.getCarArray().length; i++) {
				carView.slotHolders[i].iconImage.setOnClickListener(new CarViewClickListener(this));
				carView.slotHolders[i].selectButton.setOnClickListener(new CarSelectClickListener(this));
				carView.slotHolders[i].lockImage.setOnClickListener(new CarLongClickListener(this));
			}
		}
	}

}
