/*
 * Offers the player a locked car to test-drive after repeated failed drives, and handles buying
 * it. offerNextCar chooses the car, stores it in GameData.testDriveCarIndex and makes it current.
 * showPurchaseDialog asks the player through a message dialog whose confirm path opens the buy
 * dialog with this object as its listener, so the result arrives in onFrameSelected. completeOffer
 * and cancelOffer settle the offer afterwards; cancelOffer switches back to the car that was
 * current when this object was built.
 */
package com.garriro.moto.game.effects;

import android.content.Context;

import com.garriro.moto.activity.NextActivity;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.data.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.hzlh.blmthd.R;

public class TestDriveOffer implements OnFrameSelectedListener 
{

	private static Logger2 log = Logger2.getLogger(TestDriveOffer.class);
	private int carIndex = 0;
	private boolean offered = false;
	private Context context;
	private int previousCarIndex;
	/**
	 * The car that was current when this offer was built; cancelOffer switches back to it.
	 */
	private int homeCarIndex;
	private boolean bought;

	public TestDriveOffer() {
		carIndex = 0;
		homeCarIndex = GameData.getCurCarIndex();
		bought = false;
	}
	
	public static void resetDriveCount() {
		GameData.testDriveFailCount = 0;
	}

	@Override
	public void onFrameSelected(int type) {
		MotoModel car = currentCar();
		// Type 2 deducts the price only when coins cover it, then unlocks and selects the car;
		// type 0 records a cost and selects the car without touching coins or the unlock flag.
		if (2 == type){ // reported as a successful purchase
			if (GameData.getCoins() >= car.getPrice()) {
				GameData.addCoinsAndSave(-car.getPrice(), false);
				car.setUnlocked(true);
				GameData.setCurCarIdx(carIndex);
				PlayDataManager.getPlayData().recordCost(CostType.COST_BUY_TRY_CAR, -car.getPrice());
			} else {
				log.warn("warning: buy test drive car call BUY_SUCCESS userGoldNum = " , Long.toString(GameData.getCoins()));
			}
		} else if(0 == type){
			PlayDataManager.getPlayData().recordCost(CostType.COST_GOLD_BUY_TRY_CAR, -car.getPrice());
			GameData.setCurCarIdx(carIndex);
		} else if(4 == type || 3 == type || 1 == type){
			log.info("buy test drive car cancel type = " , Integer.toString(type));
		} else {
			log.warn("warning: buy test drive car failed! call type = " , Integer.toString(type));
		}
	}

	public void showPurchaseDialog(Context parentContext) {
		// Does nothing until offerNextCar has succeeded; the context is kept for showUnlockDialog.
		if (!offered) return;

		context = parentContext;

		MotoModel car = currentCar();

		MessageDialog dialog = new MessageDialog(context);

		dialog.setMessageHtml(context.getString(R.string.test_drive_show, car.getName(parentContext)));
		dialog.layoutButtons();
		dialog.setConfirmCallback(new TestDriveConfirmListener(this));
		dialog.setDefaultCallback(new TestDriveDismissListener(this));
		dialog.setCancelCallback(new TestDriveCancelListener(this));
		dialog.show();
	}
	
	protected void showUnlockDialog(MessageDialog dialog) {
		MotoModel car = currentCar();

		if (car.isUnlocked()) {
			log.warn("warning: buy test drive is unlock! car = ", car.getName(context));
		} else {
			BuyDialogManager buyDialogManager = new BuyDialogManager(context);
			buyDialogManager.showBuyCarAllDialog(car);
			buyDialogManager.setListener(this);
		}
	}

	public boolean isOffered() {
		return offered;
	}

	public boolean offerNextCar() {
		int prevCarIndex = GameData.testDriveCarIndex;
		int savedTicketCount = GameData.getSavedTicket();
		int driveCount = GameData.testDriveFailCount;
		boolean hasDrivenTrack = GameData.getPlayerInfo().isEnabled();
		
		if (savedTicketCount < GameConfig.slotCount && hasDrivenTrack) {
			
			// An offer needs two or more failed drives, a saved ticket count below
			// GameConfig.slotCount and an enabled player info.
			if (driveCount >= 2) {
				int maxCarIndex, nextCarIndex = -1;
				int curRestrictionIndex = GameData.getRestrictionIndex();
				if (curRestrictionIndex >= 0 && curRestrictionIndex < NextActivity.LEVELS.length) {
					maxCarIndex = NextActivity.LEVELS[curRestrictionIndex];
				} else {
					return false;
				}
				//Find the next available car to offer that is above the maximum available for buying
				if (GameData.getCurCarIndex() >= maxCarIndex) {
					nextCarIndex = GameData.getCurCarIndex() + 1;
				} else {
					nextCarIndex = maxCarIndex;
				}
				//From there, if you're offering a car you've already seen,
				//keep moving to the next car to offer.
				if (nextCarIndex <= prevCarIndex) {
					nextCarIndex = prevCarIndex + 1;
				}
				//Now traverse to the next available car you haven't bought
				while (nextCarIndex < GameData.getCarCount() && GameData.getCars()[nextCarIndex].isUnlocked()) {
					nextCarIndex++;
				}
				// Example: LEVELS gives 5, the current car is 3 and the last offer was 6. The
				// search starts at 5, moves to 7, and skips 7 to 8 if 7 is unlocked. Car 8 is
				// offered only if it is below carCount - 1, so the last car is never offered.
				if (nextCarIndex < GameData.getCarCount() - 1 && !GameData.getCars()[nextCarIndex].isUnlocked()) {
					// The old index is kept so cancelOffer can restore it when nothing was bought.
					previousCarIndex = GameData.testDriveCarIndex;
					GameData.testDriveCarIndex = nextCarIndex;
					GameData.setCurCarIdx(nextCarIndex);
					offered = true;
					carIndex = nextCarIndex;
					return true;
				} else {
					GameData.setTicketCount(GameConfig.slotCount);
					return false;
				}
			}

		}

		return false;
	}

	public void completeOffer() {
		if (!offered) return;

		int savedTicketCount = GameData.getSavedTicket();

		resetDriveCount();

		GameData.setTicketCount(savedTicketCount + 1);
		bought = true;
		GameData.saveData();
	}

	public MotoModel currentCar() {
		// carIndex is 0 until offerNextCar succeeds, so before that this returns the first car.
		return GameData.getCars()[carIndex];
	}

	public void addDrive() {
		GameData.testDriveFailCount++;
	}

	public void cancelOffer() {
		// An unlocked car stays selected, and its testDriveCarIndex and rating are left as they
		// are.
		if (currentCar().isUnlocked()) {
			return;
		}
		if (!bought) {
			// Without a purchase, the previous index is restored, so the next offerNextCar
			// measures from it again.
			GameData.testDriveCarIndex = previousCarIndex;
		}
		currentCar().setRating(0);
		GameData.setCurCarIdx(homeCarIndex);
	}

}
