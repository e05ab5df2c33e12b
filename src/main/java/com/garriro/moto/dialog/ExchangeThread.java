/*
 * Performs one redeem-code request off the UI thread. It checks the network, asks ServerClient to
 * redeem requestKey and stores the returned player name and id in GameData. On a price code of "0"
 * or "1", it records today's sign date and applies each tag's reward. It may then start an
 * ExchangeUpdateThread and posts the outcome to the owner's handler, which ExchangeHandler turns
 * into dialogs. The cancelled flag is checked before the request, after the reply and before
 * rewards are applied.
 */
package com.garriro.moto.dialog;

import android.os.Message;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.UserConfig;
import com.garriro.moto.model.ItemDetail;
import com.garriro.moto.model.Purchase;
import com.garriro.moto.network.NetworkUtils;
import com.garriro.moto.network.ServerClient;
import com.garriro.moto.util.DateUtil;

import java.util.List;

/**
 * Worker for one redeem-code exchange; it posts its outcome to owner.getResultHandler() as what 0
 * (granted) or what 2 (failure), and never touches views itself. Set requestKey before start().
 */
public class ExchangeThread extends Thread {
    /**
     * Set from outside to stop the exchange; a null reply or a caught CrashHandler still posts
     * what 2 whatever its value.
     */
    public boolean cancelled;
    public String requestKey;
    final ExchangeOwner owner;

    public ExchangeThread(ExchangeOwner redeemCodeDialog) {
        owner = redeemCodeDialog;
    }

    @Override
    public void run() {
        try {
            // If cancelled or offline, run returns without posting any message.
            if (!cancelled && NetworkUtils.isNetworkAvailable((GameApplication) owner.getContext().getApplicationContext())) {
                GameApplication gameApplication = (GameApplication) owner.getContext().getApplicationContext();
                ItemDetail redeemExcode = ServerClient.redeemExcode(gameApplication, this.requestKey);
                if (redeemExcode == null) {
                    owner.getResultHandler().sendEmptyMessage(2);
                } else if (!cancelled) {
                    UserConfig userConfig = UserConfig.getInstance(owner.getContext());
                    // Name and id are stored before the price code is checked, so they change even
                    // when the reply reports failure.
                    GameData.setPlayerName(redeemExcode.getSubtitle());
                    GameData.playerId = redeemExcode.getOriginalPrice();
                    // Only price codes "0" and "1" count as a grant; any other code is posted as
                    // what 2 with the reply attached.
                    if ("0".equals(redeemExcode.getPrice()) || "1".equals(redeemExcode.getPrice())) {
                        userConfig.addSignData(DateUtil.getCurrentDateCompact());
                        Message message = new Message();
                        message.obj = redeemExcode;
                        message.what = 0;
                        int random;
                        // A cancel that arrives here leaves the sign date recorded but applies no
                        // rewards and posts nothing.
                        if (!cancelled) {
                            if (redeemExcode.getTags() != null && !redeemExcode.getTags().isEmpty()) {
                                for (Purchase purchase : (List<Purchase>) redeemExcode.getTags()) {
                                    // Each tag's product picks one GameData change, with the tag's
                                    // amount cast to int for every case but KEY_COIN; unknown
                                    // products are ignored.
                                    switch (purchase.getProduct()) {
                                        case KEY_COIN:
                                            GameData.addCoinsAndSave(purchase.getAmountLong(), true);
                                            break;
                                        case KEY_GIFT:
                                            GameData.addCreditsLevel((int) purchase.getAmountLong(), false);
                                            // falls through: a gift also grants a random item
                                        case KEY_RANDOM:
                                            // Yields 0 to 39: 0 to 24 give credits (25 in 40), 25
                                            // to 34 give fuel (10 in 40) and 35 to 39 give tokens
                                            // (5 in 40); e.g. Math.random() 0.7 gives 28, so fuel.
                                            random = (int) (Math.random() * 40.0d);
                                            if (random < 25) {
                                                GameData.addCredits((int) purchase.getAmountLong(), false);
                                            } else if (random < 35) {
                                                GameData.addFuel((int) purchase.getAmountLong(), false);
                                            } else {
                                                GameData.addTokens((int) purchase.getAmountLong(), false);
                                            }
                                            break;
                                        case KEY_SPEED:
                                            GameData.addTokens((int) purchase.getAmountLong(), false);
                                            break;
                                        case KEY_ROCKET:
                                            GameData.addCredits((int) purchase.getAmountLong(), false);
                                            break;
                                        case KEY_SAFE:
                                            GameData.addFuel((int) purchase.getAmountLong(), false);
                                            break;
                                        case KEY_DIAMOND:
                                            // As the chest pays diamonds: level points in debug mode, else coins.
                                            if (GameConfig.debugMode) {
                                                GameData.addLevelPoints((int) purchase.getAmountLong(), false);
                                            } else {
                                                GameData.addCoinsAndSave(GameData.toCoinValue((int) purchase.getAmountLong()), false);
                                            }
                                            break;
                                        case KEY_UNLOCK_CAR:
                                            // Here the amount is used as a car index, not a
                                            // quantity.
                                            GameData.getCarByIndex((int) purchase.getAmountLong()).setUnlocked(true);
                                            break;
                                        case KEY_UNLOCK_ROAD:
                                            // Ignores the amount and applies to all roads.
                                            GameData.resetAllRoads();
                                            break;
                                        case KEY_WEAR:
                                            // Sets, rather than adds, the current car's rating to
                                            // the amount.
                                            GameData.getCurCar().setRating((int) purchase.getAmountLong());
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            // A visible result also gets a server-side verification on its own
                            // thread, started before the handler is told.
                            if (redeemExcode.isVisible()) {
                                new ExchangeUpdateThread(this, redeemExcode).start();
                            }
                            // Sent only after every reward is applied, so the dialog that
                            // ExchangeHandler shows reflects state already saved in GameData.
                            owner.getResultHandler().sendMessage(message);
                        }
                    } else {
                        Message message = new Message();
                        message.obj = redeemExcode;
                        message.what = 2;
                        owner.getResultHandler().sendMessage(message);
                    }
                }
            }
        } catch (CrashHandler e) {
            // Any CrashHandler thrown by the network or server calls becomes an empty what 2,
            // which shows the no-network dialog.
            owner.getResultHandler().sendEmptyMessage(2);
        }
    }
}
