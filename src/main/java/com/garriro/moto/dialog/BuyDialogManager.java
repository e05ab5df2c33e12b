/*
 * Builds the game's purchase dialogs for cars, roads, chests, props and the coin and diamond
 * shops, and starts payments through SdkHelper. Most entry points compare GameData.getBonusAmount
 * of a PlayerStats raw rate against GameData.getLevelCount(). When the level count covers it, the
 * confirm button reads confirm_2 and the Alipay option is hidden; otherwise the button reads
 * buy_blank and the option is shown. Button callbacks are small listener classes that hold this
 * manager as owner and read its context and listener fields, so setListener should be called
 * before any dialog or payment whose outcome the caller wants reported. Outcomes reach the
 * listener as integer codes through onFrameSelected.
 */
package com.garriro.moto.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.DefaultPrices;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.config.PurchaseSource;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.Coupon;
import com.garriro.moto.model.PlayerStats;
import com.garriro.moto.model.Stage;
import com.garriro.moto.model.UnlockMessages;
import com.garriro.moto.util.DateUtil;
import com.hzlh.blmthd.R;

import java.util.Date;

/**
 * 显示购买弹框
 */
public class BuyDialogManager {
    /**
     * Must be an Activity whenever a payment starts, because startPayment and
     * requestDiamondPayment cast it; the listener classes also read it through owner.context.
     */
    Context context;
    /**
     * Holds the result of the latest affordability check and is overwritten by
     * showBuyCarAllDialog, purchaseItem and showCoinShopDialog. It is true when the required bonus
     * amount is no more than GameData.getLevelCount().
     */
    boolean canAfford;
    /**
     * Can be null; the code here checks it before each call. It receives the integer codes
     * reported by dialog and payment callbacks.
     */
    OnFrameSelectedListener listener;

    public BuyDialogManager(Context context) {
        this.context = context;
    }

    public void setListener(OnFrameSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a single-button notice: the confirm button is hidden and the cancel button reads
     * confirm. Both the default and cancel callbacks dismiss the dialog and report code 2 to
     * listener.
     */
    public void showTipDialog(String message) {
        final MessageDialog alertDialog2 = new MessageDialog(context, context.getString(R.string.tip), message);
        alertDialog2.getConfirmButton().setVisibility(View.GONE);
        alertDialog2.setCancelText(R.string.confirm);
        alertDialog2.setDefaultCallback(new TipDismissListener(this));
        alertDialog2.setCancelCallback(new TipCancelListener(this));
        alertDialog2.show();
    }

    /**
     * Picks one of three outcomes for a car. With enough coins for car.getPrice(), it shows the
     * buy confirmation. Otherwise, if the level count covers the bonus amount of the vehicle
     * matched to that price, it converts level points into coins and shows a notice. In every
     * other case it shows the not-enough-coins dialog. Only the middle case returns null.
     */
    public MessageDialog showBuyCarAllDialog(MotoModel car) {
        PlayerStats carData = GameData.findVehicleForSpeed(car.getPrice());

        if (GameData.getBonusAmount(carData.getRawRate()) <= GameData.getLevelCount()) {
            canAfford = true;
        } else {
            canAfford = false;
        }
        MessageDialog alertDialog = null;
        // Example: with 5000 coins and a price of 3000, the buy confirmation is shown and the
        // level-point branch is skipped.
        if (GameData.getCoins() >= car.getPrice()) {
            alertDialog = showBuyCarDialog(car);
            // Replaces the plain-dismiss confirm callback set inside showBuyCarDialog, so
            // confirming deducts coins and unlocks the car. The dialog is already showing when the
            // callbacks are swapped.
            alertDialog.setConfirmCallback(new CarUnlockListener(this, car));
            alertDialog.setDefaultCallback(new ConfirmCloseHandler(this));
            alertDialog.setCancelCallback(new CancelHandler(this));
        } else {
            if (canAfford) {
                // Spends the matched vehicle's bonus amount as level points, then credits its play
                // count as coins.
                GameData.spendLevelPoints(GameData.getBonusAmount(GameData.findVehicleForSpeed(car.getPrice()).getRawRate()), true);
                GameData.addCoinsAndSave(GameData.findVehicleForSpeed(car.getPrice()).getPlayCount(), false);
                // A fresh manager shows the resulting notice; its listener is a PayResultForwarder
                // built around this manager.
                BuyDialogManager buyCarDialogManager = new BuyDialogManager(context);
                buyCarDialogManager.setListener(new PayResultForwarder(this));
                // handleFirstCharge returns true only when it consumed the one-time first-charge
                // flag and showed its own notice, and it credits the play count once more in that
                // case. Otherwise the diamond success tip is shown, so exactly one notice appears.
                if (!buyCarDialogManager.handleFirstCharge(GameData.findVehicleForSpeed(car.getPrice()))) {
                    buyCarDialogManager.showDiamondBuySuccess();
                }
            } else {
                alertDialog = showNoCoinCarDialog(car);
                // Replaces the dismiss-only confirm callback set in showNoCoinCarDialog with one
                // that receives the car and its matched stats.
                alertDialog.setConfirmCallback(new PriceConfirmHandler(this, car, carData));
                alertDialog.setDefaultCallback(new DismissCloseHandler(this));
                alertDialog.setCancelCallback(new CancelDismissHandler(this));
            }
        }
        return alertDialog;
    }

    /**
     * Routes a PurchaseSource to the matching dialog. Each case reads only its own arguments: car
     * for the car cases, stats for the chest and shop cases, code for the shop cases, and price
     * for props. SHOP_BUY_COIN and SHOP_BUY_DIAMOND return null, because those methods show a
     * dialog or start payment without returning it. A value with no case also returns null.
     */
    public MessageDialog dispatchBuyAction(PurchaseSource action, PlayerStats stats, MotoModel car, Stage road, int code, long price) {
        MessageDialog result = null;
        switch (action) {
            case CAR_NO_COIN:
                result = showNoCoinCarDialog(car);
                break;
            case CAR_HAS_COIN:
                result = showBuyCarDialog(car);
                break;
            case BUY_CAR_ALL:
                result = showBuyCarAllDialog(car);
                break;
            case ROAD_NO_COIN:
                result = showRoadBuyDialog();
                break;
            case OPEN_CHEST_NO_COIN:
                result = showOpenChestDialog(stats);
                break;
            case SHOP_BUY_COIN:
                showCoinShopDialog(stats, code);
                break;
            case SHOP_BUY_DIAMOND:
                showDiamondShopDialog(stats, code);
                break;
            case BUY_PROPS:
                result = showPropsPurchaseDialog(price);
        }
        return result;
    }

    /**
     * Shows the not-enough-gold prompt with the price formatted by lockedCarTextByTime. Both
     * callbacks only dismiss the dialog, and it is returned so the caller can attach other
     * behaviour.
     */
    public MessageDialog showPropsPurchaseDialog(long price) {
        MessageDialog alertDialog2 = new MessageDialog(context);
        alertDialog2.applyButtonStyles();
        alertDialog2.setTitle(R.string.no_enough_gold);
        alertDialog2.setCancelText(R.string.cancel_2);
        alertDialog2.setMessageHtml(UnlockMessages.lockedCarTextByTime(context, price));
        alertDialog2.setConfirmCallback(new GoldDismissListener(this));
        alertDialog2.setDefaultCallback(new GoldCancelListener(this));
        alertDialog2.setConfirmText(R.string.buy);
        alertDialog2.show();
        return alertDialog2;
    }

    /**
     * Chooses the buttons from the bonus amount of the road matched to the car
     * (GameData.findRoadForCar). For example, a bonus amount of 20 against a level count of 30
     * gives confirm_2 with Alipay hidden, while a level count of 10 gives buy_blank with Alipay
     * shown. Confirm only dismisses unless a caller replaces the callback.
     */
    public MessageDialog showNoCoinCarDialog(MotoModel car) {
        long needBonus = GameData.getBonusAmount(GameData.findRoadForCar(car).getRawRate());
        MessageDialog alertDialog2 = new MessageDialog(context);
        alertDialog2.applyButtonStyles();
        if (needBonus <= GameData.getLevelCount()) {
            alertDialog2.setConfirmText(R.string.confirm_2);
            alertDialog2.setShowAlipay(false);
        } else {
            alertDialog2.setConfirmText(R.string.buy_blank);
            alertDialog2.setShowAlipay(true);
        }
        alertDialog2.setWidth(450);
        alertDialog2.setTitle(R.string.no_enough_gold);
        alertDialog2.setCancelText(R.string.cancel_2);
        alertDialog2.setMessageHtml(UnlockMessages.lockedRoadTextByTime(context, car.getPrice()));
        alertDialog2.setConfirmCallback(new NoCoinCarDismissListener(this));
        alertDialog2.show();
        return alertDialog2;
    }

    /**
     * Fills the buy_car string with the car's short price and localized name. Confirm only
     * dismisses, so a caller that wants the purchase to happen, such as showBuyCarAllDialog, must
     * replace the confirm callback.
     */
    public MessageDialog showBuyCarDialog(MotoModel car) {
        MessageDialog alertDialog2 = new MessageDialog(context);
        alertDialog2.setMessageHtml(context.getString(R.string.buy_car, String.valueOf(car.getPriceShort()), car.getName(context)));
        alertDialog2.setConfirmText(R.string.confirm_2);
        alertDialog2.setCancelText(R.string.cancel_2);
        alertDialog2.setTitle(R.string.tip);
        alertDialog2.applyButtonStyles();
        alertDialog2.setConfirmCallback(new CarBuyDismissListener(this));
        alertDialog2.show();
        return alertDialog2;
    }

    /**
     * Builds the dialog through the title-and-message constructor, using lockedRoadText for stats.
     * No button text is set here, and confirm only dismisses.
     */
    public MessageDialog showOpenChestDialog(PlayerStats stats) {
        MessageDialog alertDialog2 = new MessageDialog(context, context.getString(R.string.no_enough_gold), UnlockMessages.lockedRoadText(context, stats));
        alertDialog2.applyButtonStyles();
        alertDialog2.setConfirmCallback(new NoGoldCloseListener(this));
        alertDialog2.show();
        return alertDialog2;
    }

    /**
     * Sends an SDK request for code with the stats' raw rate as a string. coinsPurchase becomes
     * the callback's useDiamond flag, and showSuccess decides whether the success dialogs follow a
     * paid result. Because context is cast to Activity, any other Context throws
     * ClassCastException.
     */
    public void requestDiamondPayment(final PlayerStats stats, final int code, final boolean coinsPurchase, final boolean showSuccess) {
        new SdkHelper((Activity) context)
                .createRaceRequest(code, String.valueOf(stats.getRawRate()))
                .setPayCallback(new DiamondPayCallback(this, code, stats, coinsPurchase, showSuccess));
    }

    /**
     * Gives the Alipay variant of a payment code by adding 100. For example, code 3 becomes 103
     * when isAlipay is true and stays 3 otherwise. ShopDiamondConfirmListener applies the same
     * offset inline.
     */
    public int applyBonus(boolean isAlipay, int code) {
        if (isAlipay) {
            code += 100;
        }
        return code;
    }

    /**
     * The listener is attached to the new manager only after startPayment returns, so it receives
     * only results reported after that point.
     */
    public void purchaseWithBonus(boolean isAlipay, int code, PlayerStats stats) {
        code = applyBonus(isAlipay, code);

        BuyDialogManager dialog = new BuyDialogManager(context);
        dialog.startPayment(code, stats.getRawRate());

        dialog.setListener(new PayResultHandler(this, stats));
    }

    /**
     * Runs a one-time reward while the static GameData.firstCharge flag is set. The flag is
     * cleared first, so a repeat call returns false. It then credits stats.getPlayCount() coins
     * and shows a single-button notice with the service number, whose callbacks report code 2. The
     * listener argument replaces this manager's field even when false is returned, and null is
     * accepted, as DiamondPayCallback passes.
     */
    public boolean showFirstChargeDialog(PlayerStats stats, OnFrameSelectedListener listener) {
        this.listener = listener;
        if (GameData.firstCharge) {
            GameData.firstCharge = false;

            GameData.addCoinsAndSave(stats.getPlayCount(), false);

            final MessageDialog alertDialog2 = new MessageDialog(context, context.getString(R.string.tip), context.getString(R.string.first_charge_tip_success, GameData.getServiceNumber()));
            alertDialog2.getConfirmButton().setVisibility(View.GONE);
            alertDialog2.setCancelText(R.string.confirm);
            alertDialog2.setDefaultCallback(new FirstChargeConfirmListener(this));
            alertDialog2.setOnCancelListener(new FirstChargeCancelListener(this));
            alertDialog2.show();

            return true;
        } else return false;
    }

    /**
     * Runs the same one-time flow as showFirstChargeDialog but keeps the existing listener field.
     * It returns whether the notice was shown.
     */
    public boolean handleFirstCharge(PlayerStats stats) {
        if (GameData.firstCharge) {
            GameData.firstCharge = false;

            GameData.addCoinsAndSave(stats.getPlayCount(), false);

            final MessageDialog alertDialog2 = new MessageDialog(context, context.getString(R.string.tip), context.getString(R.string.first_charge_tip_success, GameData.getServiceNumber()));
            alertDialog2.getConfirmButton().setVisibility(View.GONE);
            alertDialog2.setCancelText(R.string.confirm);
            alertDialog2.setDefaultCallback(new FirstChargeRewardConfirmListener(this));
            alertDialog2.setOnCancelListener(new FirstChargeRewardCancelListener(this));
            alertDialog2.show();

            return true;
        } else return false;
    }

    /**
     * Looks up stats for targetSpeed and records affordability. When
     * SdkHelper.checkLicense(context) is true, a dialog is shown whose confirm goes to
     * RetryConfirmHandler with code and stats. Otherwise no dialog appears and the outcome is
     * decided at once: code 5 goes to the listener when level points cover the bonus amount, and
     * in any other case a payment starts for code at the raw rate.
     */
    public void purchaseItem(int code, long targetSpeed) {
        final PlayerStats stats = GameData.findVehicleForSpeed(targetSpeed);
        if (GameData.getBonusAmount(stats.getRawRate()) <= GameData.getLevelCount()) {
            canAfford = true;
        } else {
            canAfford = false;
        }
        if (SdkHelper.checkLicense(context)) {
            String message = UnlockMessages.lockedCarText(context, stats);
            final MessageDialog alertDialog2 = new MessageDialog(context, context.getString(R.string.no_enough_gold), message);
            alertDialog2.applyButtonStyles();
            if (canAfford) {
                alertDialog2.setConfirmText(R.string.confirm_2);
                alertDialog2.setShowAlipay(false);
            } else {
                alertDialog2.setConfirmText(R.string.buy_blank);
                alertDialog2.setShowAlipay(true);
            }
            alertDialog2.setConfirmCallback(new RetryConfirmHandler(this, alertDialog2, code, stats));
            alertDialog2.setCancelCallback(new CancelDismissHandler2(this));
            alertDialog2.setDefaultCallback(new ResultCloseHandler(this));
            alertDialog2.show();
        } else {
            if (canAfford) {
                if (listener != null) {
                    listener.onFrameSelected(5);
                }
            } else {
                startPayment(code, stats.getRawRate());
            }
        }
    }

    /**
     * Branches the same way as purchaseItem for a shop coin pack. When licensed, it shows a
     * shop_coin dialog whose button text is set through Html.fromHtml, with confirm going to
     * RetryConfirmHandler2. Only a confirm callback is attached here.
     */
    public void showCoinShopDialog(final PlayerStats stats, final int code) {
        if (GameData.getBonusAmount(stats.getRawRate()) <= GameData.getLevelCount()) {
            canAfford = true;
        } else {
            canAfford = false;
        }
        if (SdkHelper.checkLicense(context)) {
            String message = UnlockMessages.shopGoldBuyText(context, stats);
            final MessageDialog alertDialog2 = new MessageDialog(context, context.getString(R.string.shop_coin), message);
            alertDialog2.applyButtonStyles();
            if (canAfford) {
                alertDialog2.getConfirmButton().setText(Html.fromHtml(context.getString(R.string.confirm_2)));
                alertDialog2.setShowAlipay(false);
            } else {
                alertDialog2.getConfirmButton().setText(Html.fromHtml(context.getString(R.string.buy_blank)));
                alertDialog2.setShowAlipay(true);
            }
            alertDialog2.setConfirmCallback(new RetryConfirmHandler2(this, alertDialog2, code, stats));
            alertDialog2.show();
        } else {
            if (canAfford) {
                if (listener != null) {
                    listener.onFrameSelected(5);
                }
            } else {
                startPayment(code, stats.getRawRate());
            }
        }
    }

    /**
     * Sends a payment request for code with price as a decimal string, and attaches a callback
     * holding the same code and price. context must be an Activity.
     */
    public void startPayment(int code, int price) {
        new SdkHelper((Activity) context)
                .createRaceRequest(code, String.valueOf(price))
                .setPayCallback(new PayCallbackImpl(this, code, price));
    }

    /**
     * Diamond packs get no affordability check. When licensed, the buy button and Alipay choice
     * are always shown, and confirm pays with code or code + 100. When unlicensed, payment starts
     * at once with the plain code.
     */
    public void showDiamondShopDialog(final PlayerStats stats, final int code) {
        if (SdkHelper.checkLicense(context)) {
            String message = UnlockMessages.shopDiamondBuyText(context, stats);
            final MessageDialog alertDialog2 = new MessageDialog(context, context.getString(R.string.shop_diamond), message);
            alertDialog2.applyButtonStyles();
            alertDialog2.getConfirmButton().setText(Html.fromHtml(context.getString(R.string.buy_blank)));
            alertDialog2.setShowAlipay(true);
            alertDialog2.setConfirmCallback(new ShopDiamondConfirmListener(this, alertDialog2, code, stats));
            alertDialog2.show();
        } else {
            startPayment(code, stats.getRawRate());
        }
    }

    /**
     * The button choice depends on the bonus amount of DefaultPrices.currentCarPrice() against the
     * level count; nothing road-specific is passed in. Confirm only dismisses unless the caller
     * replaces it.
     */
    public MessageDialog showRoadBuyDialog() {
        MessageDialog alertDialog2 = new MessageDialog(context);
        alertDialog2.applyButtonStyles();
        alertDialog2.setTitle(R.string.buy_road_title);
        if (GameData.getBonusAmount(DefaultPrices.currentCarPrice().getRawRate()) <= GameData.getLevelCount()) {
            alertDialog2.setShowAlipay(false);
            alertDialog2.setConfirmText(R.string.confirm_2);
        } else {
            alertDialog2.setShowAlipay(true);
            alertDialog2.setConfirmText(R.string.buy_blank);
        }
        alertDialog2.setCancelText(R.string.cancel_2);
        alertDialog2.setMessageHtml(UnlockMessages.roadUnlockText(context));
        alertDialog2.setConfirmCallback(new RoadBuyDismissListener(this, alertDialog2));
        alertDialog2.show();
        return alertDialog2;
    }

    /**
     * Reuses showTipDialog, so closing the tip reports code 2 to listener.
     */
    public void showDiamondBuySuccess() {
        String message = context.getString(R.string.diamond_buy_success, GameData.getServiceNumber());
        showTipDialog(message);
    }

    /**
     * Uses the same single-button layout as showTipDialog, but both callbacks report code 4
     * instead of 2.
     */
    public void showDiamondBuyError() {
        final MessageDialog alertDialog2 = new MessageDialog(context, context.getString(R.string.tip), context.getString(R.string.diamond_buy_error, GameData.getServiceNumber()));
        alertDialog2.getConfirmButton().setVisibility(View.GONE);
        alertDialog2.setCancelText(R.string.confirm);
        alertDialog2.setDefaultCallback(new DiamondErrorConfirmListener(this));
        alertDialog2.setCancelCallback(new DiamondErrorCancelListener(this));
        alertDialog2.show();
    }

    /**
     * Shows the player's current award offer only when the player info, the award and its message
     * all exist, today falls within its optional date range, and max times exceeds used times.
     * Confirm goes to GiftBuyConfirmHandler with the coupon, and the cancel button reads
     * continue_game.
     */
    public void showResumeDialog() {
        if (GameData.getPlayerInfo() != null && GameData.getPlayerInfo().getCurrentAward() != null) {
            final Coupon coupon = GameData.getPlayerInfo().getCurrentAward();
            if (!StringUtils.isEmpty(GameData.getPlayerInfo().getCurrentAward().getMsg())) {
                // 只在有效日期内显示
                try {
                    // Dates are compared in yyyy-MM-dd form through DateUtil, and an empty start
                    // or end date leaves that side open. A negative result means today is before
                    // the start date, so nothing is shown yet.
                    if (!StringUtils.isEmpty(GameData.getPlayerInfo().getCurrentAward().getStartDate()) &&
                            DateUtil.compareDateWithFormat(DateUtil.formatDate(new Date(), "yyyy-MM-dd"), GameData.getPlayerInfo().getCurrentAward().getStartDate(), "yyyy-MM-dd") < 0) {
                        return;
                    }
                    // A positive result means today is past the end date, so the offer has
                    // expired.
                    if (!StringUtils.isEmpty(GameData.getPlayerInfo().getCurrentAward().getEndDate()) &&
                            DateUtil.compareDateWithFormat(DateUtil.formatDate(new Date(), "yyyy-MM-dd"), GameData.getPlayerInfo().getCurrentAward().getEndDate(), "yyyy-MM-dd") > 0) {
                        return;
                    }

                } catch (Exception error) {

                    // On a comparison error the trace is printed and the method goes on to the
                    // usage check, so the offer can still be shown.
                    error.printStackTrace();
                }
                // Example: maxTimes 3 with usedTimes 3 shows nothing, while usedTimes 2 shows the
                // dialog.
                if (coupon.getMaxTimes() > GameData.getPlayerInfo().getCurrentAward().getUsedTimes()) {
                    MessageDialog alertDialog2 = new MessageDialog(context);
                    alertDialog2.setConfirmText(coupon.getButtonText());
                    alertDialog2.setMessageHtml(GameData.getPlayerInfo().getCurrentAward().getMsg());
                    alertDialog2.setCancelText(R.string.continue_game);
                    alertDialog2.layoutButtons();
                    alertDialog2.setConfirmCallback(new GiftBuyConfirmHandler(this, coupon));
                    alertDialog2.show();
                }
            }
        }
    }

    /**
     * Applies the same checks as showResumeDialog to the next award and adds a placement filter on
     * its show-local value. Confirm goes to DiamondBuyConfirmHandler.
     */
    public void showResumeDialogFor(String luckyInsurance) {
        if (GameData.getPlayerInfo() != null && GameData.getPlayerInfo().getNextAward() != null) {
            final Coupon coupon = GameData.getPlayerInfo().getNextAward();
            if (!StringUtils.isEmpty(GameData.getPlayerInfo().getNextAward().getMsg())) {
                // 只在有效日期内显示
                try {
                    if (!StringUtils.isEmpty(GameData.getPlayerInfo().getNextAward().getStartDate()) &&
                            DateUtil.compareDateWithFormat(DateUtil.formatDate(new Date(), "yyyy-MM-dd"), GameData.getPlayerInfo().getNextAward().getStartDate(), "yyyy-MM-dd") < 0) {
                        return;
                    }
                    if (!StringUtils.isEmpty(GameData.getPlayerInfo().getNextAward().getEndDate()) &&
                            DateUtil.compareDateWithFormat(DateUtil.formatDate(new Date(), "yyyy-MM-dd"), GameData.getPlayerInfo().getNextAward().getEndDate(), "yyyy-MM-dd") > 0) {
                        return;
                    }

                } catch (Exception error) {

                    error.printStackTrace();
                }
                if (coupon.getMaxTimes() > GameData.getPlayerInfo().getNextAward().getUsedTimes()) {
                    // "-1" matches any placement; otherwise the value must equal luckyInsurance.
                    // For example, "2" against an argument of "1" returns early. luckyInsurance
                    // must not be null, since equals is called on it.
                    if (!"-1".equals(GameData.getPlayerInfo().getNextAward().getShowLocal()) && !luckyInsurance.equals(GameData.getPlayerInfo().getNextAward().getShowLocal())) {
                        return;
                    }
                    MessageDialog alertDialog2 = new MessageDialog(context);
                    alertDialog2.setConfirmText(coupon.getButtonText());
                    alertDialog2.setMessageHtml(GameData.getPlayerInfo().getNextAward().getMsg());
                    alertDialog2.setCancelText(R.string.continue_game);
                    alertDialog2.layoutButtons();
                    alertDialog2.setConfirmCallback(new DiamondBuyConfirmHandler(this, coupon));
                    alertDialog2.show();
                }
            }
        }
    }
}
