/*
 * Base fragment for the race-selection screens. It decides whether a chosen road can be raced and,
 * if it cannot, sends the player into unlock or purchase dialogs. onRoadSelected is the main
 * entry: it checks the selected car, the road lock, and the current car's lock and wear, then
 * calls checkQualityAndStart, which may show a quality prompt before GameData.startGameScreen. The
 * game listener, CarShopController and SoundManager are set through setters and must be set before
 * road selection, because locked roads, worn cars and finished unlocks call into them. Subclasses
 * hook in through onRelease, bindListeners, onStep and onProgress.
 */
package com.garriro.moto.game.carshop;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.base.TimeGate;
import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.config.DefaultPrices;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.config.PurchaseSource;
import com.garriro.moto.config.RaceMode;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.dialog.UnlockDialogHelper;
import com.garriro.moto.game.SoundManager;
import com.garriro.moto.game.selcar.callback.SelectActionListener;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.ItemDetail;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.PlayerStats;
import com.garriro.moto.model.SpecialAttr;
import com.garriro.moto.model.Stage;
import com.garriro.moto.model.UnlockMessages;
import com.hzlh.blmthd.R;

import java.util.HashMap;

@SuppressLint("NewApi")
public class BaseRaceFragment extends Fragment {
    private static Logger2 logger = Logger2.getLogger(BaseRaceFragment.class);
    public boolean busy = false;
    protected SoundManager soundManager;
    protected SelectActionListener gameListener;
    protected Handler handler = new Handler();
    protected ScreenScaler helper;
    protected CarShopController carShopHelper;
    /**
     * Set by onRoadSelected when the player's level count covers the road price in level points.
     * purchaseRoad reads it to choose between spending level points and starting a payment.
     */
    protected boolean pendingUnlock;
    protected ProgressDialog progressDialog;

    public BaseRaceFragment() {
        this.helper = ScreenScaler.getInstance(getActivity());
    }

    public void onReady() {
    }

    /**
     * The race starts at once when gameFps is -1 or above 12, or when screenQuality is already 0.
     * For example, gameFps 10 with a nonzero quality shows the prompt instead. Dismissing the
     * prompt starts the race through DismissCallback, and confirming it also sets screenQuality to
     * 0 through ResetQualityListener.
     */
    protected void checkQualityAndStart() {
        if (GameData.gameFps == -1 || GameData.gameFps > 12 || GameData.screenQuality == 0) {
            startRace();
            return;
        }
        MessageDialog alertDialog2 = new MessageDialog(getActivity(), R.string.tip, R.string.game_quality_content);
        alertDialog2.setOnDismissListener(new DismissCallback(this));
        alertDialog2.setConfirmCallback(new ResetQualityListener(this));
        alertDialog2.show();
    }

    protected void startRace() {
        // Skips the launch when the fragment is detached, since there is then no activity to start
        // the game screen from.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            GameData.startGameScreen(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // These subclass hooks run in this fixed order each time the view is created; all three
        // are empty here.
        onRelease();
        bindListeners();
        onStep(0);
        return onCreateView;
    }

    protected void showUnlock(PlayerStats rate, int i, boolean z, ItemDetail itemDetail) {
        // Opens a diamond payment for the given pack. On result 2, CoinPurchaseCallback calls
        // onProgress and records the pack's play count as a coin cost.
        BuyDialogManager buyDialogManager = new BuyDialogManager(getActivity());
        buyDialogManager.requestDiamondPayment(rate, i, z, false);
        buyDialogManager.setListener(new CoinPurchaseCallback(this, rate));
    }

    protected void showPurchaseCheck(ItemDetail itemDetail, int selectCar) {
        // The item's duration serves as the price. The method returns without a dialog when coins,
        // or the level count converted to coins, already cover it. Otherwise findVehicleForSpeed
        // picks a pack for that price. With no pack, the shop opens via showMessage(0, selectCar);
        // with a pack, a not-enough-gold dialog appears whose confirm leads through
        // RoadRetryListener to showUnlock.
        long price = itemDetail.getDuration();
        if (GameData.getCoins() >= price || GameData.toCoinValue((long) GameData.getLevelCount()) >= price) {
            return;
        }
        PlayerStats rate = GameData.findVehicleForSpeed(price);
        if (rate == null) {
            this.carShopHelper.showMessage(0, selectCar);
            return;
        }
        MessageDialog alertDialog2 = new MessageDialog(getActivity());
        alertDialog2.layoutButtons();
        alertDialog2.setCancelText(R.string.continue_game);
        HashMap hashMap = new HashMap();
        alertDialog2.setMessageHtml(UnlockMessages.shopGoldBuyText(getActivity(), rate));
        alertDialog2.setTitle(R.string.no_enough_gold);
        alertDialog2.setConfirmCallback(new RoadRetryListener(this, rate, selectCar, itemDetail));
        alertDialog2.show();
    }

    public void setGameListener(SelectActionListener gameListener) {
        this.gameListener = gameListener;
    }

    public void setCarShopHelper(CarShopController carShopHelper) {
        this.carShopHelper = carShopHelper;
    }

    public void setTracker(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    protected void trackEvent(String eventCode) {
        // Exceptions from the tracker are caught and printed so they do not propagate into the
        // purchase or race flow that called this.
        try {
            if (this.soundManager != null) {
                this.soundManager.getEffectStatus(eventCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBusy(boolean z) {
        this.busy = z;
    }

    public void onStep(int i) {
    }

    protected void onProgress(int i) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void bindListeners() {
    }

    public void onRoadSelected(Stage road, boolean z, boolean z2) {
        // Does nothing while the fragment is detached. With no selected car, it shows a toast and
        // switches the listener to SPEED_RACER mode.
        if (getActivity() != null) {
            if (GameData.getSelectedCar() == null) {
                Toast.makeText(getActivity(), getString(R.string.no_choice_driver_info), Toast.LENGTH_SHORT).show();
                gameListener.onModeAction(RaceMode.SPEED_RACER);
                return;
            }
            // Looks up SpecialAttr by the selected car's index; only the gold-magnet entry sets
            // the paused flag.
            if (SpecialAttr.values()[GameData.getSelectedCar().getIndex()] == SpecialAttr.goldMagnetSpecialAttr) {
                GameData.setPaused(true);
            }
            GameData.setGameMode(GameMode.Normal);
            if (!road.isUnlocked()) {
                logger.debug("zhangsan-roadGotoClick: ", "road.isUnlock=" + road.isUnlocked());
                // In diamond mode, a locked road is handed to UnlockDialogHelper and no level
                // points are checked.
                if (GameConfig.diamondMode) {
                    UnlockDialogHelper unlockDialogHelper = new UnlockDialogHelper();
                    unlockDialogHelper.setListener(new OptionChoiceListener(this));
                    unlockDialogHelper.showUnlockPrompt(getActivity(), road);
                } else {
                    logger.debug("zhangsan-roadGotoClick: ", "road.isUnlock=" + road.isUnlocked());
                    // Example: if the bonus amount for the current car price's raw rate is 30 and
                    // the level count is 40, pendingUnlock becomes true and purchaseRoad spends
                    // points instead of starting a payment.
                    if (GameData.getBonusAmount(DefaultPrices.currentCarPrice().getRawRate()) <= GameData.getLevelCount()) {
                        this.pendingUnlock = true;
                    } else {
                        this.pendingUnlock = false;
                    }
                    // A licensed SDK shows the ROAD_NO_COIN dialog, and DialogResultListener
                    // handles its confirm. An unlicensed SDK goes straight to purchaseRoad(false).
                    if (SdkHelper.checkLicense((Context) getActivity())) {
                        MessageDialog dispatchBuyAction = new BuyDialogManager(getActivity()).dispatchBuyAction(PurchaseSource.ROAD_NO_COIN, null, null, GameData.getCurRoad(), -1, 0);
                        dispatchBuyAction.setConfirmCallback(new DialogResultListener(this));
                        dispatchBuyAction.applyButtonStyles();
                        return;
                    }
                    purchaseRoad(false);
                }
                return;
            }
            // This check uses getCurCar, not the getSelectedCar checked above. A locked current
            // car sends the player to car selection, a rating of 500 or more opens the maintenance
            // dialog, and otherwise a race starts only when z2 is true.
            MotoModel selectedCar = GameData.getCurCar();
            if (!selectedCar.isUnlocked()) {
                gameListener.onModeAction(RaceMode.SELECT_CAR);
                ToastUtil.show(getActivity(), R.string.car_unlock_tip);
            } else if (selectedCar.getRating() >= 500) {
                this.carShopHelper.showMaintainDialog();
            } else if (z2) {
                // When z is true, a repeat tap within 2000 ms is ignored; when z is false, no gate
                // applies.
                if (z) {
                    if (!TimeGate.isRepeatClickWithin(2000L)) {
                        checkQualityAndStart();
                    }
                } else {
                    checkQualityAndStart();
                }
            }
        }
    }

    void purchaseRoad(boolean z) {
        // With enough level points, the road price is paid in points and the roads unlock
        // immediately. Otherwise a payment starts with code applyBonus(z, 34) and amount 600, and
        // ConfirmChoiceListener handles the result.
        if (this.pendingUnlock) {
            GameData.spendLevelPoints((long) GameData.getBonusAmount(DefaultPrices.currentCarPrice().getRawRate()), true);
            unlockAllRoads();
            return;
        }
        BuyDialogManager buyDialogManager = new BuyDialogManager(getActivity());
        buyDialogManager.startPayment(buyDialogManager.applyBonus(z, 34), 600);
        buyDialogManager.setListener(new ConfirmChoiceListener(this));
    }

    // Not completeRoadUnlock: the tabs use that name for re-binding their views on resume.
    void unlockAllRoads() {
        // Records a road cost of 600, the same amount purchaseRoad charges, then calls
        // resetAllRoads, credits 50000 coins with a save, moves the subclass to step 1, shows
        // success and reports selection 0. It calls soundManager without a null check, so
        // setTracker must have run first.
        PlayDataManager.getPlayData().recordCost(CostType.COST_ROAD, 600L);
        this.soundManager.getEffectStatus("race3d_click_ok");
        GameData.resetAllRoads();
        GameData.addCoinsAndSave(50000L, true);
        onStep(1);
        new BuyDialogManager(getActivity()).showDiamondBuySuccess();
        this.gameListener.onSelectionAction(0);
    }

    public void onRelease() {
    }

    public SoundManager getTracker() {
        return this.soundManager;
    }
}
