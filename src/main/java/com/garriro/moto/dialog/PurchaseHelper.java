/*
 * Handles the case where the player lacks coins for an amount. requestPurchase looks up the coin
 * tier that covers the amount and then either opens the shop notice, shows a not-enough-coins
 * dialog or a buy-props dialog, or starts the purchase directly. The package-private callbacks
 * call back into tryPurchase, deductGold and purchaseItem, and they report outcomes through the
 * shared listener field, with 3 meaning cancelled. The affordable flag is set by requestPurchase
 * and read later by tryPurchase. A second request made before the first dialog is answered
 * therefore overwrites the flag.
 */
package com.garriro.moto.dialog;

import android.content.Context;

import com.garriro.moto.base.AppActions;
import com.garriro.moto.base.AssetTemplateLoader;
import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.config.KeyKind;
import com.garriro.moto.config.PurchaseSource;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.PlayerStats;
import com.hzlh.blmthd.R;

import java.util.HashMap;
import java.util.Map;

public class PurchaseHelper {
    /**
     * True when the tier's bonus amount fits within the player's level count, so tryPurchase can
     * pay with level points instead of starting a payment.
     */
    private boolean affordable;
    /**
     * Set at the start of each requestPurchase call and used by every dialog and BuyDialogManager
     * that this helper or its callbacks create.
     */
    Context context;
    /**
     * Read by each callback when a result arrives, so setting it after requestPurchase still takes
     * effect for results that have not yet arrived.
     */
    OnFrameSelectedListener listener;

    /**
     * Opens the shop screen through AppActions with the notice type and the caller's message id.
     */
    private void showNotice(int noticeType, int messageId) {
        AppActions.startShop(this.context, noticeType, messageId);
    }

    /**
     * When affordable, it spends the tier's bonus amount of level points and credits the coins at
     * once. Otherwise it starts a purchase with the tier's raw rate, and PurchaseResultCallback
     * finishes the crediting when the result is 2.
     */
    void tryPurchase(int type, PlayerStats item) {
        if (this.affordable) {
            GameData.spendLevelPoints((long) GameData.getBonusAmount(item.getRawRate()), true);
            deductGold(item);
            return;
        }
        BuyDialogManager buyManager = new BuyDialogManager(this.context);
        buyManager.purchaseItem(type, item.getRawRate());
        buyManager.setListener(new PurchaseResultCallback(this, item));
    }

    /**
     * Records the purchase cost, credits the tier's play count as coins, and then shows either the
     * first-charge dialog or, when handleFirstCharge returns false, the success dialog.
     */
    void deductGold(PlayerStats item) {
        PlayDataManager.getPlayData().recordCost(CostType.COST_BUY_PROPS_BUY_GOLD, item.getRawRate());
        GameData.addCoinsAndSave(item.getPlayCount(), false);
        BuyDialogManager buyManager = new BuyDialogManager(this.context);
        buyManager.setListener(new PurchaseForwardCallback(this));
        if (!buyManager.handleFirstCharge(item)) {
            buyManager.showDiamondBuySuccess();
        }
    }

    /**
     * Starts a diamond payment whose result goes to PurchaseBuyCallback. That callback credits the
     * coins when the result is 2 and forwards every result.
     */
    final void purchaseItem(PlayerStats item, int requestCode, boolean showPrompt, boolean autoClose) {
        BuyDialogManager buyManager = new BuyDialogManager(this.context);
        buyManager.requestDiamondPayment(item, requestCode, showPrompt, autoClose);
        buyManager.setListener(new PurchaseBuyCallback(this, item));
    }

    /**
     * Sets the context first, because each later step, including the callbacks, builds dialogs
     * from it. The keyKind argument is not read in this method.
     */
    public void requestPurchase(Context context, KeyKind keyKind, long amountNeeded, int messageId, boolean fullUnlock) {
        this.context = context;
        // May be null when no tier covers the amount; both branches check for this.
        PlayerStats playerStats = GameData.findVehicleForSpeed(amountNeeded);
        // Every branch below runs only when coins fall short of the amount needed.
        if (GameData.getCoins() < amountNeeded) {
            if (GameConfig.compactUnits) {
                if (playerStats == null) {
                    showNotice(0, messageId);
                } else {
                    MessageDialog messageDialog = new MessageDialog(this.context);
                    messageDialog.applyButtonStyles();
                    Map hashMap = new HashMap();
                    hashMap.put("cost", String.valueOf(amountNeeded));
                    hashMap.put("gold", String.valueOf(GameData.formatCoins()));
                    // Worked example: with 300 coins and 800 needed, costMin is 500. For a tier
                    // with a play count of 1000 and a bonus of 200, changeCoin is "1,200" and
                    // hasCoin is 1200 + 300 - 800 = "700".
                    hashMap.put("costMin", String.valueOf(amountNeeded - GameData.getCoins()));
                    hashMap.put("gamePoint", String.valueOf(playerStats.getRawRate()));
                    hashMap.put("rmb", String.valueOf(playerStats.getRateText()));
                    // The tier's coins plus its bonus, printed with grouping separators.
                    hashMap.put("changeCoin", String.format("%,d", Long.valueOf((long) (playerStats.getPlayCount() + playerStats.getBonusCount()))));
                    hashMap.put("hasCoin", String.format("%,d", Long.valueOf(((long) (playerStats.getPlayCount() + playerStats.getBonusCount()) + GameData.getCoins()) - amountNeeded)));
                    if (GameConfig.compactUnits) {
                        if (playerStats.getBonusCount() > 0) {
                            hashMap.put("give", "(" + this.context.getString(R.string.gift_diamond_num, Integer.valueOf(playerStats.getBonusCount())) + ")");
                        } else {
                            hashMap.put("give", "");
                        }
                        hashMap.put("diamond", String.valueOf(playerStats.getPlayCount()));
                        messageDialog.setMessageHtml(AssetTemplateLoader.loadTemplate(this.context, "buyGold.html", hashMap));
                    } else {
                        if (playerStats.getBonusCount() > 0) {
                            hashMap.put("give", "(" + this.context.getString(R.string.gift_diamond_num, Integer.valueOf(playerStats.getBonusCount())) + ")");
                        } else {
                            hashMap.put("give", "");
                        }
                        hashMap.put("diamond", String.valueOf(playerStats.getPlayCount()));
                        messageDialog.setMessageHtml(AssetTemplateLoader.loadTemplate(this.context, "buyGold0.html", hashMap));
                    }
                    // The confirm action starts a diamond payment through PurchaseConfirmListener.
                    // A back-press cancel and the cancel button each report result 3.
                    messageDialog.setTitle(R.string.no_enough_gold);
                    messageDialog.setConfirmCallback(new PurchaseConfirmListener(this, messageDialog, playerStats, messageId, fullUnlock));
                    messageDialog.setOnCancelListener(new PurchaseCancelListener(this));
                    messageDialog.setCancelClickListener(new PurchaseCloseListener(this));
                    messageDialog.show();
                }
            } else {
                // With no matching tier, show the shop notice as the compactUnits branch does.
                if (playerStats == null) {
                    showNotice(0, messageId);
                    return;
                }
                // For example, a bonus amount of 60 with a level count of 100 sets affordable, and
                // a bonus amount of 120 clears it. An equal value counts as affordable.
                if (GameData.getBonusAmount(playerStats.getRawRate()) <= GameData.getLevelCount()) {
                    this.affordable = true;
                } else {
                    this.affordable = false;
                }
                PlayerStats propsStats = GameData.findVehicleForSpeed(amountNeeded);
                // When the license check passes, the player sees a confirmation dialog first. The
                // Alipay option is offered only when level points cannot cover the cost.
                if (SdkHelper.checkLicense(this.context)) {
                    MessageDialog buyPropsDialog = new BuyDialogManager(this.context).dispatchBuyAction(PurchaseSource.BUY_PROPS, propsStats, null, null, messageId, amountNeeded);
                    if (this.affordable) {
                        buyPropsDialog.setConfirmText(R.string.confirm_2);
                        buyPropsDialog.setShowAlipay(false);
                    } else {
                        buyPropsDialog.setConfirmText(R.string.buy_blank);
                        buyPropsDialog.setShowAlipay(true);
                    }
                    buyPropsDialog.applyButtonStyles();
                    // Confirming retries the purchase through tryPurchase. The default action
                    // dismisses the dialog and reports result 3.
                    buyPropsDialog.setConfirmCallback(new PurchaseRetryListener(this, messageId, propsStats));
                    buyPropsDialog.setDefaultCallback(new PurchaseDismissListener(this));
                } else {
                    // When the license check fails, there is no confirmation dialog, and the
                    // purchase goes straight to level points or a payment.
                    tryPurchase(messageId, propsStats);
                }
            }
        } else if (GameData.getCoins() < amountNeeded) {
            GameData.toCoinValue((long) GameData.getLevelCount());
        }
    }

    /**
     * Replaces any earlier listener; results that arrive after this call go to the new one.
     */
    public void setListener(OnFrameSelectedListener onFrameSelectedListener) {
        this.listener = onFrameSelectedListener;
    }

}
