/*
 * Runs the car shop's money flows: buying a car with coins, level points or a payment, repairing
 * the current car, and offering locked cars. Each flow opens a MessageDialog, HintDialog or
 * BuyDialogManager and passes its result to one of the small listener classes in this package,
 * which call back into the controller. Outcomes reach the screen through listener as frame codes:
 * 0 after an unlock or repair, and 2 after a level-point purchase. requestCarPurchase stores
 * canAfford and confirmCarPurchase later reads it, so for a given car the two must run in that
 * order.
 */
package com.garriro.moto.game.carshop;

import android.content.Context;

import com.garriro.moto.base.AppActions;
import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.config.PurchaseSource;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.dialog.HintDialog;
import com.garriro.moto.dialog.ShopDialog;
import com.garriro.moto.game.SoundManager;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.PlayerStats;
import com.hzlh.blmthd.R;

public class CarShopController {
    /**
     * True when the level count covers the bonus amount for the car's road pack. It is written
     * only in requestCarPurchase and read in confirmCarPurchase to skip the payment; it defaults
     * to false.
     */
    private boolean canAfford;
    public Context context;
    /**
     * Package-visible so the callback classes can forward frame codes to it. It may be null, and
     * each use in these classes checks for that first.
     */
    OnFrameSelectedListener listener;
    SoundManager tracker;
    public CarShopController(Context context, SoundManager tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    /**
     * Returns null rather than throwing when there is no context, so dialog text built from it
     * becomes null.
     */
    private String getString(int stringId) {
        if (this.context != null) {
            return this.context.getResources().getString(stringId);
        }
        return null;
    }

    private String getString(int stringId, Object... params) {
        if (this.context != null) {
            return this.context.getResources().getString(stringId, params);
        }
        return null;
    }

    void purchaseCar(PlayerStats car) {
        // Records the pack's raw rate as a gold-buy cost, credits the pack's play count in coins,
        // then shows the first-charge dialog. ForwardCallback relays that dialog's result to
        // listener.
        PlayDataManager.getPlayData().recordCost(CostType.COST_CAR_BUY_GOLD, car.getRawRate());
        trackEvent("race3d_click_ok");
        GameData.addCoinsAndSave(car.getPlayCount(), false);
        new BuyDialogManager(this.context).showFirstChargeDialog(car, new ForwardCallback(this));
    }

    void showPurchaseDialog(MotoModel motoModel, PlayerStats rate, int carTag) {
        MessageDialog alertDialog2 = new MessageDialog(this.context);
        alertDialog2.setTitle(R.string.sale_price_buy_car);
        // Diamond mode uses the message whose first value is the play count; the other mode uses
        // msg0, which omits it. The bracketed gift text appears only when bonusCount is above 0,
        // and an empty string fills that slot otherwise; for example, bonusCount 5 inserts "("
        // plus the gift text for 5 plus ")". The rate text fills two slots.
        if (GameConfig.diamondMode) {
            if (rate.getBonusCount() > 0) {
                alertDialog2.setMessageHtml(getString(R.string.sale_price_buy_car_msg, Integer.valueOf(rate.getPlayCount()), "(" + getString(R.string.gift_diamond_num, Integer.valueOf(rate.getBonusCount())) + ")", Integer.valueOf(rate.getRawRate()), rate.getRateText(), rate.getRateText(), GameData.getServiceNumber()));
            } else {
                alertDialog2.setMessageHtml(getString(R.string.sale_price_buy_car_msg, Integer.valueOf(rate.getPlayCount()), "", Integer.valueOf(rate.getRawRate()), rate.getRateText(), rate.getRateText(), GameData.getServiceNumber()));
            }
        } else if (rate.getBonusCount() > 0) {
            alertDialog2.setMessageHtml(getString(R.string.sale_price_buy_car_msg0, "(" + getString(R.string.gift_diamond_num, Integer.valueOf(rate.getBonusCount())) + ")", Integer.valueOf(rate.getRawRate()), rate.getRateText(), rate.getRateText(), GameData.getServiceNumber()));
        } else {
            alertDialog2.setMessageHtml(getString(R.string.sale_price_buy_car_msg0, "", Integer.valueOf(rate.getRawRate()), rate.getRateText(), rate.getRateText(), GameData.getServiceNumber()));
        }
        // BuyClickListener starts the payment with carTag, adding 100 when Alipay is checked.
        alertDialog2.setConfirmClickListener(new BuyClickListener(this,alertDialog2,carTag,rate));
        alertDialog2.show();
    }

    private void showUnlockDialog(MotoModel motoModel, PlayerStats selectDialog, int carTag, int backgroundId) {
        // Marks an offer as pending so that showPendingOffers stops offering for status codes "0"
        // and "1".
        GameData.unlockPending = true;
        HintDialog hintDialog = new HintDialog(this.context);
        hintDialog.getBackgroundView().setImageResource(backgroundId);
        // Buying from the hint dismisses it and, unless the click is a repeat, opens
        // showPurchaseDialog with the same car, pack and tag.
        hintDialog.setActionListener(new BuyCarConfirmListener(this, hintDialog, motoModel, selectDialog, carTag));
        hintDialog.show();
    }


    private void trackEvent(String str) {
        try {
            if (this.tracker != null) {
                this.tracker.getEffectStatus(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long getRepairCost() {
        // The repair price is the current car's computed price; showRepairConfirm and repairCar
        // both use it.
        return GameData.getCurCar().getComputedPrice();
    }

    final void repairCar() {
        long repairCost = getRepairCost();
        PlayerStats playerStats = GameData.findVehicleForSpeed(repairCost);
        trackEvent("race3d_button");
        // With too few coins, nothing is repaired. The coin shop opens with the pack
        // findVehicleForSpeed matched to the cost, and RepairPurchaseCallback only credits coins,
        // so the player has to confirm the repair again.
        if (GameData.getCoins() < repairCost) {
            BuyDialogManager buyDialogManager = new BuyDialogManager(this.context);
            buyDialogManager.showCoinShopDialog(playerStats, 20);
            buyDialogManager.setListener(new RepairPurchaseCallback(this, playerStats));
            return;
        }
        PlayDataManager.getPlayData().recordCost(CostType.COST_REPAIR_CAR, repairCost);
        // Resetting the rating to 0 clears the 500 threshold that makes onRoadSelected demand
        // maintenance; the recorded cost and spent coins both equal repairCost.
        GameData.getCurCar().setRating(0);
        GameData.spendCoins(repairCost, true);
        if (this.listener != null) {
            this.listener.onFrameSelected(0);
        }
    }

    private void showNextPurchaseOffer() {
        // Checks cars 6, 7 and then 9, and offers only the first locked one; the car-count test
        // guards each array index. For example, with 8 cars, car 6 unlocked and car 7 locked, car
        // 7 is offered with tag 92; car 9 is reached only when there are at least 10 cars.
        if (GameData.getCarCount() > 6 && !GameData.cars[6].isUnlocked()) {
            showUnlockDialog(GameData.cars[6], new PlayerStats(600, 0, 0), 90, R.drawable.img_temporary_background);
        } else if (GameData.getCarCount() > 7 && !GameData.cars[7].isUnlocked()) {
            showUnlockDialog(GameData.cars[7], new PlayerStats(1000, 0, 0), 92, R.drawable.img_temporary_background01);
        } else if (GameData.getCarCount() > 9 && !GameData.cars[9].isUnlocked()) {
            showUnlockDialog(GameData.cars[9], new PlayerStats(3000, 0, 0), 93, R.drawable.img_temporary_background02);
        }
    }

    public void showMaintainDialog() {
        // Shows the current rating, the wear value that triggered this dialog. Confirming leads
        // through RepairClickListener to showRepairConfirm, and from there to repairCar.
        MessageDialog alertDialog2 = new MessageDialog(this.context, getString(R.string.tip), getString(R.string.cat_must_maintain, Integer.valueOf(GameData.getCurCar().getRating())));
        alertDialog2.setConfirmText(R.string.maintain);
        alertDialog2.setConfirmClickListener(new RepairClickListener(this, alertDialog2));
        alertDialog2.show();
    }

    public void showMessage(int messageText, int carTag) {
        // Opens the shop screen through AppActions with the given message and car tag.
        AppActions.startShop(this.context, messageText, carTag);
    }

    public void setListener(OnFrameSelectedListener frameSelectedListener) {
        this.listener = frameSelectedListener;
    }

    public void confirmCarPurchase(boolean useDiamond, PlayerStats roadRate) {
        // Paid in level points: spends the bonus amount for the pack's raw rate, grants the car
        // through purchaseCar and reports 2.
        if (this.canAfford) {
            GameData.spendLevelPoints((long) GameData.getBonusAmount(roadRate.getRawRate()), true);
            //买车
            purchaseCar(roadRate);
            if (this.listener != null) {
                this.listener.onFrameSelected(2);
                return;
            }
            return;
        }
        BuyDialogManager buyDialogManager = new BuyDialogManager(this.context);
        // Payment code is applyBonus(useDiamond, car index + 70), so index 3 gives base 73. The
        // amount is the pack's raw rate, and BuyCarCallback grants the car on code 2.
        buyDialogManager.startPayment(buyDialogManager.applyBonus(useDiamond, GameData.getCurCarIndex() + 70), roadRate.getRawRate());
        buyDialogManager.setListener(new BuyCarCallback(this, roadRate));
    }

    public void showRepairConfirm() {
        long repairCost = getRepairCost();
        // The cost is formatted through StringUtils for the message. Confirming runs repairCar
        // through RepairDialogListener, which checks coins again.
        MessageDialog alertDialog2 = new MessageDialog(this.context, getString(R.string.tip), getString(R.string.repair_tip_confirm, StringUtils.format(repairCost, this.context)));
        alertDialog2.setConfirmCallback(new RepairDialogListener(this));
        alertDialog2.show();
    }

    public void unlockCar() {
        trackEvent("race3d_click_ok");
        // Spends the car's price in coins, unlocks the car and tells listener 0, then records the
        // cost, saves, and shows a success tip that names the car.
        GameData.spendCoins((long) GameData.getCurCar().getPrice(), false);
        GameData.getCurCar().setUnlocked(true);
        if (this.listener != null) {
            this.listener.onFrameSelected(0);
        }
        PlayDataManager.getPlayData().recordCost(CostType.COST_CAR, GameData.getCurCar().getPrice());
        GameData.saveData();
        new BuyDialogManager(this.context).showTipDialog(getString(R.string.car_unlock_success, getString(GameData.getCurCar().getNameRes())));
    }

    public void requestCarPurchase() {
        // With enough coins, the CAR_HAS_COIN dialog appears and its confirm calls unlockCar.
        if (GameData.getCoins() >= GameData.getCurCar().getPrice()) {
            BuyDialogManager buyDialogManager = new BuyDialogManager(this.context);
            MessageDialog dialog = buyDialogManager.dispatchBuyAction(PurchaseSource.CAR_HAS_COIN, null, GameData.getCurCar(), null, GameData.getCurCarIndex() + 70, 0);
            dialog.applyButtonStyles();
            dialog.setConfirmCallback(new UnlockCarDialogListener(this));
            return;
        }

        PlayerStats playerStats=GameData.findRoadForCar(GameData.getCurCar());
        // With no matching pack, a ShopDialog opens with type index + 70 and UnlockCarCallback
        // handles its result.
        if(playerStats==null){
            ShopDialog shopDialog = new ShopDialog(this.context, this.tracker);
            shopDialog.setDismissType(GameData.getCurCarIndex() + 70);
            shopDialog.setListener(new UnlockCarCallback(this));
            shopDialog.show();
        }else{
            if (GameData.getBonusAmount(playerStats.getRawRate()) <= GameData.getLevelCount()) {
                this.canAfford = true;
            }else{
                this.canAfford = false;
            }
            // A licensed SDK shows the CAR_NO_COIN dialog. When affordable it hides Alipay and
            // shows confirm_2; otherwise it shows Alipay and buy_blank. An unlicensed SDK goes
            // straight to confirmCarPurchase(false, pack).
            if (SdkHelper.checkLicense(this.context)) {
                BuyDialogManager buyDialogManager = new BuyDialogManager(this.context);
                MessageDialog dialog = buyDialogManager.dispatchBuyAction(PurchaseSource.CAR_NO_COIN, null, GameData.getCurCar(), null, GameData.getCurCarIndex() + 70, 0L);
                if (this.canAfford) {
                    dialog.setShowAlipay(false);
                    dialog.setConfirmText(R.string.confirm_2);
                } else {
                    dialog.setShowAlipay(true);
                    dialog.setConfirmText(R.string.buy_blank);
                }
                dialog.applyButtonStyles();
                dialog.setConfirmCallback(new CarPurchaseDialogListener(this, playerStats));
                return;
            }
            confirmCarPurchase(false, playerStats);
        }
    }

    // Offers the next locked car depending on the player's status code
    public void showPendingOffers() {
        // No offer is made for a null, empty or "2" status, or for any value other than "0", "1"
        // or "3". For "0", an offer is made only when none is pending and GameData.first is set;
        // for "1", only when none is pending; for "3", every time.
        if (!(GameData.getPlayerInfo() == null || "".equals(GameData.getPlayerInfo().getExtra()) || "2".equals(GameData.getPlayerInfo().getExtra()))) {
            if (GameData.getPlayerInfo().getExtra().equals("0")) {
                if (!GameData.unlockPending && GameData.first) {
                    showNextPurchaseOffer();
                }
            } else if (GameData.getPlayerInfo().getExtra().equals("1")) {
                if (!GameData.unlockPending) {
                    showNextPurchaseOffer();
                }
            } else if (GameData.getPlayerInfo().getExtra().equals("3")) {
                showNextPurchaseOffer();
            }
        }
    }
}
