/*
 * A background worker fetches a chest award from the server, grants each listed reward to
 * GameData, charges the chest's cost, and posts the result UI to the fragment's handler. The
 * cancelled flag, set from the progress dialog's cancel listener, is checked between stages, so a
 * cancel stops any later granting, charging or dialog. A null award, a price other than "0" or
 * "1", or a thrown CrashHandler posts NoNetworkRunnable, and a failed charge posts
 * ChestResultRunnable. When the network check fails at the start, the worker returns without
 * posting anything.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.ItemDetail;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.Purchase;
import com.garriro.moto.network.NetworkUtils;
import com.garriro.moto.network.ServerClient;
import com.hzlh.blmthd.R;

class ChestOpenThread extends Thread {
    boolean cancelled = false;
    /**
     * Despite its name, this flag controls whether the chest's cost is charged after the rewards;
     * it does not control the result dialog.
     */
    boolean showDialog = true;
    final ChestFragment activity;

    public ChestOpenThread(ChestFragment activity, boolean open) {
        super();
        this.activity = activity;
        this.showDialog = open;
    }

    @Override
    public void run() {
        try {
            if (cancelled || !NetworkUtils.isNetworkAvailable((GameApplication) activity.getActivity().getApplication())) {
                return;
            }
            ItemDetail car = ServerClient.fetchAwards((GameApplication) activity.getActivity().getApplication());
            if (car == null) {
                activity.handler.post(new NoNetworkRunnable(activity));
                return;
            }
            if (cancelled) {
                return;
            }
            // The award's subtitle becomes the player name and its original price becomes
            // playerId, before the price check below.
            GameData.setPlayerName(car.getSubtitle());
            GameData.playerId = car.getOriginalPrice();
            // Only a price of "0" or "1" leads to rewards; any other value skips to the no-network
            // toast at the end of the try block.
            if ("0".equals(car.getPrice()) || "1".equals(car.getPrice())) {
                if (cancelled) {
                    return;
                }
                // A visible award is reported by its title on a separate ChestReportThread, which
                // this thread does not wait for.
                if (car.isVisible()) {
                    (new ChestReportThread(this, car)).start();
                }
                if (car.getTags() != null && !car.getTags().isEmpty()) {
                    // Each tag is granted by its product kind, and kinds not listed in the switch
                    // are ignored. Every amount except the coin amount is cast to int.
                    for (Purchase tmp : car.getTags()) {
                        switch (tmp.getProduct()) {
                            case KEY_COIN:
                                GameData.addCoinsAndSave(tmp.getAmountLong(), true);
                                break;
                            case KEY_DIAMOND:
                                // In debug mode diamonds go in as level points; otherwise they are
                                // converted with toCoinValue and added as coins.
                                if (GameConfig.debugMode) {
                                    GameData.addLevelPoints((int) tmp.getAmountLong(), false);
                                } else {
                                    GameData.addCoinsAndSave(GameData.toCoinValue((int) tmp.getAmountLong()), false);
                                }
                                break;
                            case KEY_ROCKET:
                                GameData.addCredits((int) tmp.getAmountLong(), false);
                                break;
                            case KEY_SAFE:
                                GameData.addFuel((int) tmp.getAmountLong(), false);
                                break;
                            case KEY_SPEED:
                                GameData.addTokens((int) tmp.getAmountLong(), false);
                                break;
                            case KEY_RANDOM:
                                // Random key: 25 in 40 rocket, 10 in 40 safe, 5 in 40 speed
                                int ran = (int) (Math.random() * 40);
                                // A ran of 0–24 adds credits, 25–34 adds fuel and 35–39 adds
                                // tokens.
                                if (ran < 25) {
                                    GameData.addCredits((int) tmp.getAmountLong(), false);
                                } else if (ran < 35) {
                                    GameData.addFuel((int) tmp.getAmountLong(), false);
                                } else {
                                    GameData.addTokens((int) tmp.getAmountLong(), false);
                                }
                                break;
                            case KEY_GIFT:
                                GameData.addCreditsLevel((int) tmp.getAmountLong(), false);
                                break;

                        }
                    }
                }

                if (cancelled) {
                    return;
                }
                // The rewards above are already granted when this charge runs. The cost is
                // recorded before the coin spend, and a failed spend posts ChestResultRunnable and
                // returns, so no result dialog is shown.
                if (showDialog) {
                    switch (car.getProduct()) {
                        case KEY_COIN:
                            PlayDataManager.getPlayData().recordCost(CostType.COST_CHEST, car.getDuration());
                            if (!GameData.spendCoins(car.getDuration(), true)) {
                                activity.handler.post(new ChestResultRunnable(activity, car));
                                return;
                            }
                            break;
                        case KEY_DIAMOND:
                            if (!GameData.spendLevelPoints(car.getDuration(), true)) {
                                activity.handler.post(new ChestResultRunnable(activity, car));
                                return;
                            }
                            break;
                    }
                }
                GameData.canSpendLevelPoints();
                // Runs on the UI thread and checks the fragment's current chestThread, which is
                // not necessarily this thread.
                activity.handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (!activity.chestThread.cancelled) {
                            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                                activity.progressDialog.dismiss();
                            }
                            // The message is built from the formatted image URL, each tag's note,
                            // and the formatted tagline, one per line.
                            StringBuffer meg = new StringBuffer();
                            meg.append(StringUtils.formatText(car.getImageUrl()) + "\n");

                            // getTags is null-checked here, like the reward loop above.
                            for (int h = 0; car.getTags() != null && h < car.getTags().size(); h++) {
                                Purchase tags = car.getTags().get(h);
                                meg.append(tags.getNote() + "\n");
                            }

                            meg.append(StringUtils.formatText(car.getTagline()) + "\n");

                            MessageDialog dialog = new MessageDialog(activity.getActivity(), activity.getActivity().getString(R.string.chest), meg.toString());
                            // The confirm button is hidden, so the cancel button, labelled
                            // confirm, is the only button left; onStep(0) then redraws the
                            // counters.
                            dialog.getConfirmButton().setVisibility(View.INVISIBLE);
                            dialog.setCancelText(R.string.confirm);
                            dialog.show();
                            activity.onStep(0);
                        }
                    }

                });
                return;

            }
            activity.handler.post(new NoNetworkRunnable(activity));
        } catch (CrashHandler e) {
            // A CrashHandler thrown by the network calls is caught here and shown as the
            // no-network toast.
            activity.handler.post(new NoNetworkRunnable(activity));
        }

    }
}
