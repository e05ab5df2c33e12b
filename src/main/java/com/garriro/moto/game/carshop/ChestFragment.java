/*
 * Builds a race panel on a MagicStageView and wires its buttons each time the fragment resumes.
 * The exchange button opens a shop dialog, the chest button offers a chest opening that costs
 * 100000 coins, and three item buttons open item-buy dialogs. A chest opening either starts a
 * ChestOpenThread behind a cancellable progress dialog when coins suffice, or goes to a
 * level-point unlock or a payment through openCar. The inherited fields pendingUnlock,
 * progressDialog, handler and gameListener are shared with the helper classes in this package, and
 * the runnables they post read chestThread's cancelled flag. onStep redraws the counters from
 * GameData, and onPause resets the panel.
 */
package com.garriro.moto.game.carshop;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriro.moto.GameApplication;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.base.TimeGate;
import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.config.KeyKind;
import com.garriro.moto.config.PurchaseSource;
import com.garriro.moto.config.RaceMode;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.ShopDialog;
import com.garriro.moto.game.view.MagicStageView;
import com.garriro.moto.model.PlayerStats;
import com.hzlh.blmthd.R;

public class ChestFragment extends BaseRaceFragment {
    static Logger2 LOGGER = Logger2.getLogger(ChestFragment.class);

    private MagicStageView panel;

    @Override
    protected void onProgress(int i) {
        super.onProgress(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The panel is the fragment's root view and is created before the super call; the view
        // that super.onCreateView returns is discarded.
        panel = new MagicStageView(getActivity());
        super.onCreateView(inflater, container, savedInstanceState);
        return panel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached on every resume rather than at creation, and each call replaces
        // the previous listener, so they do not stack.
        completeRoadUnlock();
    }


    /**
     * Does nothing when the panel has not been created yet; otherwise it sets the click listener
     * on each of the panel's five buttons.
     */
    public void completeRoadUnlock() {
        if (panel != null) {
            panel.exchangeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TimeGate.isRepeatClick filters out rapid repeated taps, so one burst opens
                    // only one dialog.
                    if (!TimeGate.isRepeatClick()) {
                        trackEvent("race3d_button");
                        final ShopDialog popup = new ShopDialog(getActivity(), soundManager);
                        popup.setDismissType(31);
                        popup.setListener(new OnFrameSelectedListener() {
                            public void onFrameSelected(int choice) {
                                // Only choice 2 counts as confirmation; it forwards the selected
                                // item's play count to the game listener under STAGE_MAGIC.
                                if (choice == 2) {
                                    trackEvent("race3d_click_ok");
                                    gameListener.onTimedModeAction(RaceMode.STAGE_MAGIC, popup.getSelectedItem().getPlayCount(), 0L);
                                }
                            }
                        });
                        popup.show();
                    }

                }
            });
            panel.girlsBoxBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (!TimeGate.isRepeatClick()) {
                        trackEvent("race3d_button");
                        // The cost shown in the message is the same 100000 used below for the coin
                        // check and to pick the vehicle.
                        dialog = new MessageDialog(getActivity(), getString(R.string.tip),
                                getString(R.string.open_chest_msg, StringUtils.formatNumber(100000L, getActivity())));
                        dialog.setConfirmText(R.string.open_chest_button_open);
                        dialog.applyButtonStyles();
                        dialog.show();
                        // The width is applied after show().
                        dialog.setWidth(450);
                        dialog.setConfirmCallback(new DialogConfirmListener() {

                            @Override
                            public void onConfirm(MessageDialog dialog) {
                                dialog.dismiss();
                                // With no network nothing is charged or started; only a toast is
                                // shown.
                                if (((GameApplication) getActivity().getApplication()).isNetworkAvailable() == false) {
                                    ToastUtil.show(getActivity(), R.string.chest_no_network);

                                } else {

                                    // Vehicle chosen for the 100000 amount; it is used by both the
                                    // purchase path and the unlock path below.
                                    final PlayerStats car = GameData.findVehicleForSpeed(100000L);


                                    // Without enough coins, pendingUnlock decides whether openCar
                                    // spends level points or starts a payment. For example, a
                                    // bonus amount of 30 with a level count of 50 sets it true, so
                                    // the confirm text becomes confirm_2 and the Alipay option is
                                    // hidden.
                                    if (GameData.getCoins() < 100000L) {
                                        if (GameData.getBonusAmount(car.getRawRate()) <= GameData.getLevelCount()) {
                                            pendingUnlock = true;
                                        } else {
                                            pendingUnlock = false;
                                        }
                                        // When the license check fails, openCar runs at once with
                                        // autoUpgrade false and no purchase dialog.
                                        if (SdkHelper.checkLicense(ChestFragment.this.getActivity())) {
                                            BuyDialogManager checkDialog = new BuyDialogManager(ChestFragment.this.getActivity());
                                            MessageDialog buyCheck = checkDialog.dispatchBuyAction(PurchaseSource.OPEN_CHEST_NO_COIN, car, null, null, 4, 0);
                                            if (pendingUnlock) {
                                                buyCheck.setConfirmText(R.string.confirm_2);
                                                buyCheck.setShowAlipay(false);
                                            } else {
                                                buyCheck.setConfirmText(R.string.buy_blank);
                                                buyCheck.setShowAlipay(true);
                                            }
                                            buyCheck.applyButtonStyles();
                                            buyCheck.setConfirmCallback(new DialogConfirmListener() {

                                                @Override
                                                public void onConfirm(MessageDialog dialog) {
                                                    dialog.dismiss();
                                                    // The dialog's Alipay checkbox state becomes
                                                    // openCar's autoUpgrade flag, which picks the
                                                    // payment code.
                                                    openCar(car, dialog.isAlipayChecked());
                                                }
                                            });
                                        } else {
                                            ChestFragment.this.openCar(car, false);
                                        }

                                    } else {
                                        // With enough coins, cancelling the progress dialog sets
                                        // the worker's cancelled flag and interrupts it. Results
                                        // that are posted later check that flag and then do
                                        // nothing.
                                        progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.chest_opening), true, true);
                                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                if (chestThread != null) {
                                                    chestThread.cancelled = true;
                                                    chestThread.interrupt();
                                                }
                                                ToastUtil.show(getActivity(), R.string.open_chest_cancel);
                                                LOGGER.info("User cancel open chest!");
                                            }
                                        });
                                        // Each opening creates a new thread and replaces the
                                        // field. Passing true makes the thread charge the chest's
                                        // cost after it grants the rewards.
                                        chestThread = new ChestOpenThread(ChestFragment.this, true);
                                        chestThread.start();
                                    }
                                }

                            }

                        });

                    }
                }

            });

            // The last argument (3, 2, 1) is the count passed to PropBuyDialog for each key.
            panel.speenBtn.setOnClickListener(new ItemUseClickListener(this, KeyKind.KEY_SPEED, 3));
            panel.protectiveBtn.setOnClickListener(new ItemUseClickListener(this, KeyKind.KEY_SAFE, 2));
            panel.bombBtn.setOnClickListener(new ItemUseClickListener(this, KeyKind.KEY_ROCKET, 1));


        }

    }

    protected MessageDialog dialog;
    /**
     * Package-private so that the posted runnables can read its cancelled flag. It stays null
     * until the first opening that has enough coins.
     */
    ChestOpenThread chestThread;

    /**
     * Reads pendingUnlock as the chest handler last set it. When it is true, level points equal to
     * the car's bonus amount are spent and the car is selected at once. Otherwise a payment is
     * started, and the car is selected only if the payment reports choice 2.
     */
    public void openCar(final PlayerStats car, boolean autoUpgrade) {
        if (pendingUnlock) {
            GameData.spendLevelPoints((long) GameData.getBonusAmount(car.getRawRate()), true);
            selectCar(car);
        } else {
            BuyDialogManager checkDialog = new BuyDialogManager(getActivity());
            checkDialog.setListener(new OnFrameSelectedListener() {
                public void onFrameSelected(int choice) {
                    if (choice == 2) {
                        selectCar(car);
                    }
                }
            });
            if (autoUpgrade) {
                // autoUpgrade selects payment code 104; without it the code is 4. Both pass the
                // car's raw rate.
                checkDialog.startPayment(104, car.getRawRate());
            } else {
                checkDialog.startPayment(4, car.getRawRate());
            }
        }
    }

    /**
     * Credits coins equal to the car's play count, shows the first-charge dialog, and reports
     * SELECT_CAR with the same count to the game listener when one is set.
     */
    private void selectCar(PlayerStats car) {
        GameData.addCoinsAndSave(car.getPlayCount(), true);
        BuyDialogManager buyManager = new BuyDialogManager(getActivity());
        buyManager.showFirstChargeDialog(car, null);
        if (gameListener != null) {
            gameListener.onTimedModeAction(RaceMode.SELECT_CAR, car.getPlayCount(), 0L);
        }
    }

    /**
     * The type argument is not used. Each label reads its own GameData getter, the double-coin
     * icon follows isBoostActive, and the listener is then notified with STAGE_MAGIC and zero
     * values.
     */
    @Override
    public void onStep(int type) {
        if (panel != null) {
            try {

                panel.bombNum.setText(getActivity().getString(R.string.num_1, GameData.getGemCount()));
                panel.protectiveNum.setText(getActivity().getString(R.string.num_1, GameData.getFuelCount()));
                panel.speenNum.setText(getActivity().getString(R.string.num_1, GameData.getTokenCount()));

                panel.goldCoinText.setText(getActivity().getString(R.string.shop_coin));
                panel.girlsBoxNum.setText(getActivity().getString(R.string.num_1, GameData.getCreditCount()));


                if (!GameData.isBoostActive())
                    panel.doubleCoinIcon.setVisibility(View.GONE);
                else
                    panel.doubleCoinIcon.setVisibility(View.VISIBLE);
                if (gameListener != null)
                    gameListener.onTimedModeAction(RaceMode.STAGE_MAGIC, 0L, 0L);

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Resets the panel's data when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (panel != null) {
            panel.initData();
        }
    }


}
