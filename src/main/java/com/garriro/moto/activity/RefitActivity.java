/*
 * Builds a car refit screen entirely in code. An AbsoluteLayout holds a background, a translucent
 * GL surface that draws the car, four stat rows (each a text and a progress bar), refit and back
 * buttons, and a success badge. onCreate loads the car list, builds everything through initGlView
 * (which calls initViews), binds clicks, fills the stats, and reads the "from" extra. The upgrade
 * flow starts in onUpgradeClick, which ends in a dialog or a purchase request. onUpgradeConfirm
 * then records the cost, upgrades the current car and refreshes all four rows. The view holder and
 * the cached percentage bases are shared across these methods.
 */
package com.garriro.moto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriro.moto.Widgets.BackgroundSurfaceView;
import com.garriro.moto.base.AnimationDriver;
import com.garriro.moto.base.GameActivity;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.base.TimeGate;
import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.config.DefaultPrices;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.config.SettingsLayoutBounds;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data2.AnimatedPanel;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.gl.DrawNotifyingSurfaceView;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.UnlockMessages;
import com.hzlh.blmthd.R;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

public class RefitActivity extends GameActivity {
    static Logger2 LOG = Logger2.getLogger(RefitActivity.class);
    /**
     * Taken from GameData in onCreate and indexed with GameData.getCurCarIndex() wherever the
     * stats are read.
     */
    private MotoModel[] cars;
    private AbsoluteLayout layout;
    RefitViewHolder viewHolder = null;
    RefitCarRenderer masterRenderer = null;
    AnimatedPanel animatedPanel;
    /**
     * Read from the intent extra "from" with a default of 0. onUpgradeConfirm uses it to pick the
     * cost type, and any value other than 0 or 1 records no cost.
     */
    private int from = 0;
    FrameBuffer frameBuffer = null;
    World world = null;
    /**
     * The three base percentages are computed lazily on the first refresh that finds them at 0,
     * then reused. A computed result of 0 is recomputed on the next refresh.
     */
    private float maxSpeedBase = 0;
    private float addSpeedBase = 0;
    private float timeBase = 0;
    /**
     * Set by onUpgradeClick, from the bonus amount for the current car's price compared with the
     * level count. It picks the dialog's confirm text and whether the Alipay option shows.
     */
    boolean canAfford;

    // 0: max speed, 1: acceleration, 2: handling, 5: everything
    private void applyRefitStep(int refitPosition) {
        try {
            if(this.viewHolder != null) {
                // Steps 3 and 4 and any other value refresh no stat row. They only update the
                // success badge below.
                switch(refitPosition) {
                    case 0:
                        this.refreshMaxSpeed();
                        break;
                    case 1:
                        this.refreshAddSpeed();
                        break;
                    case 2:
                        this.refreshTurbo();
                        break;
                    case 5:
                        this.refreshMaxSpeed();
                        this.refreshAddSpeed();
                        this.refreshTurbo();
                        this.refreshPropTime();
                        break;
                }

                // The badge is re-synced after every step, so it follows the car's refitted state
                // once the upgrade has happened.
                if(GameData.getCurCar().isRefitted()) {
                    this.viewHolder.refitSuccessButton.setVisibility(View.VISIBLE);
                } else {
                    this.viewHolder.refitSuccessButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void initViews() {
        // The layout and holder are reused when they already exist. createViews must run before
        // styleViews, because styleViews applies bounds to the views it creates.
        if(this.layout == null) {
            this.layout = new AbsoluteLayout(this);
        }

        if(this.viewHolder == null) {
            this.viewHolder = new RefitViewHolder(this);
        }

        this.createViews();
        this.styleViews();
        this.setContentView(this.layout);
    }

    private void createViews() {
        // With no layout this does nothing, and styleViews would then meet null views.
        if(this.layout != null) {
            this.viewHolder.background = new BackgroundSurfaceView(this);
            this.viewHolder.background.setBackBitmap(R.drawable.img_check_car_background);
            this.layout.addView(this.viewHolder.background);
            this.viewHolder.glContainer = new RelativeLayout(this);
            this.layout.addView(this.viewHolder.glContainer);
            this.viewHolder.logo = new ImageView(this);
            this.viewHolder.logo.setBackgroundResource(R.drawable.img_car_refit_logo);
            this.layout.addView(this.viewHolder.logo);
            this.viewHolder.carFlag = new ImageView(this);
            this.viewHolder.carFlag.setImageResource(R.drawable.moto_chijin_flag);
            this.viewHolder.carFlag.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.layout.addView(this.viewHolder.carFlag);
            this.viewHolder.carName = new ImageView(this);
            this.viewHolder.carName.setImageResource(R.drawable.moto_chijin_name);
            this.viewHolder.carName.setScaleType(ImageView.ScaleType.FIT_START);
            this.layout.addView(this.viewHolder.carName);
            this.viewHolder.upgradeBackground = new ImageView(this);
            this.viewHolder.upgradeBackground.setBackgroundResource(R.drawable.img_upgrade_background);
            this.layout.addView(this.viewHolder.upgradeBackground);
            this.viewHolder.maxSpeedText = new TextView(this);
            // 19 is Gravity.LEFT (3) combined with Gravity.CENTER_VERTICAL (16). A colour of -1 is
            // opaque white.
            this.viewHolder.maxSpeedText.setGravity(19);
            this.viewHolder.maxSpeedText.setSingleLine(true);
            this.viewHolder.maxSpeedText.setTextColor(-1);
            this.viewHolder.maxSpeedText.setText("0.0");
            // MATCH_PARENT in both directions with weight 1.0. applyBounds in styleViews sets the
            // final position and size.
            this.viewHolder.maxSpeedText.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0F));
            this.layout.addView(this.viewHolder.maxSpeedText);
            this.viewHolder.maxSpeedBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            this.viewHolder.maxSpeedBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.style_playing_progress_seek_bar));
            this.viewHolder.maxSpeedBar.setProgress(0);
            this.layout.addView(this.viewHolder.maxSpeedBar);
            this.viewHolder.addSpeedText = new TextView(this);
            this.viewHolder.addSpeedText.setGravity(19);
            this.viewHolder.addSpeedText.setSingleLine(true);
            this.viewHolder.addSpeedText.setTextColor(-1);
            this.viewHolder.addSpeedText.setText("0.0");
            this.viewHolder.addSpeedText.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0F));
            this.layout.addView(this.viewHolder.addSpeedText);
            this.viewHolder.addSpeedBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            this.viewHolder.addSpeedBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.style_playing_progress_seek_bar));
            this.viewHolder.addSpeedBar.setProgress(0);
            this.layout.addView(this.viewHolder.addSpeedBar);
            this.viewHolder.manipulateText = new TextView(this);
            this.viewHolder.manipulateText.setGravity(19);
            this.viewHolder.manipulateText.setSingleLine(true);
            this.viewHolder.manipulateText.setTextColor(-1);
            this.viewHolder.manipulateText.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0F));
            this.layout.addView(this.viewHolder.manipulateText);
            this.viewHolder.manipulateBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            this.viewHolder.manipulateBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.style_playing_progress_seek_bar));
            this.viewHolder.manipulateBar.setProgress(0);
            this.layout.addView(this.viewHolder.manipulateBar);
            this.viewHolder.propTimeText = new TextView(this);
            this.viewHolder.propTimeText.setGravity(19);
            this.viewHolder.propTimeText.setSingleLine(true);
            this.viewHolder.propTimeText.setTextColor(-1);
            this.viewHolder.propTimeText.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0F));
            this.layout.addView(this.viewHolder.propTimeText);
            this.viewHolder.propTimeBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            this.viewHolder.propTimeBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.style_playing_progress_seek_bar));
            this.viewHolder.propTimeBar.setProgress(0);
            this.layout.addView(this.viewHolder.propTimeBar);
            this.viewHolder.refitButton = new ImageButton(this);
            this.viewHolder.refitButton.setBackgroundResource(R.drawable.img_btn_refit);
            // These Integer tags, 6 for refit and 4 for back, are the only thing set here that
            // tells the two buttons apart. Both get a RefitToolbarClickListener in bindClicks.
            this.viewHolder.refitButton.setTag(new Integer(6));
            this.layout.addView(this.viewHolder.refitButton);
            this.viewHolder.backButton = new ImageButton(this);
            this.viewHolder.backButton.setBackgroundResource(R.drawable.img_btn_back);
            this.viewHolder.backButton.setTag(new Integer(4));
            this.layout.addView(this.viewHolder.backButton);
            this.viewHolder.refitSuccessButton = new ImageButton(this);
            this.viewHolder.refitSuccessButton.setBackgroundResource(R.drawable.img_btn_refit_successful);
            this.layout.addView(this.viewHolder.refitSuccessButton);
            // The badge starts out matching the current car's refitted state. applyRefitStep and
            // onUpgradeConfirm update it later.
            if(GameData.getCurCar().isRefitted()) {
                this.viewHolder.refitSuccessButton.setVisibility(View.VISIBLE);
            } else {
                this.viewHolder.refitSuccessButton.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Creates the scaler lazily, because this can run before the base class has set soundManager.
     */
    private void styleViews() {
        if(this.soundManager == null) {
            this.soundManager = ScreenScaler.getInstance(this);
        }

        this.soundManager.applyBounds(this.viewHolder.background, SettingsLayoutBounds.screen);
        this.soundManager.applyBounds(this.viewHolder.glContainer, SettingsLayoutBounds.centerDialog);
        this.soundManager.applyBounds(this.viewHolder.logo, SettingsLayoutBounds.logo);
        this.soundManager.applyBounds(this.viewHolder.carFlag, SettingsLayoutBounds.headerCenter);
        this.soundManager.applyBounds(this.viewHolder.carName, SettingsLayoutBounds.titleBar);
        this.soundManager.applyBounds(this.viewHolder.upgradeBackground, SettingsLayoutBounds.sidePanelTall);
        this.soundManager.applyBounds(this.viewHolder.maxSpeedText, SettingsLayoutBounds.field1);
        this.soundManager.applyBounds(this.viewHolder.maxSpeedBar, SettingsLayoutBounds.label1);
        this.soundManager.applyBounds(this.viewHolder.addSpeedText, SettingsLayoutBounds.field2);
        this.soundManager.applyBounds(this.viewHolder.addSpeedBar, SettingsLayoutBounds.label2);
        this.soundManager.applyBounds(this.viewHolder.manipulateText, SettingsLayoutBounds.field3);
        this.soundManager.applyBounds(this.viewHolder.manipulateBar, SettingsLayoutBounds.label3);
        this.soundManager.applyBounds(this.viewHolder.propTimeText, SettingsLayoutBounds.field4);
        this.soundManager.applyBounds(this.viewHolder.propTimeBar, SettingsLayoutBounds.label4);
        this.soundManager.applyBounds(this.viewHolder.refitButton, SettingsLayoutBounds.bottomButtonRight);
        this.soundManager.applyBounds(this.viewHolder.backButton, SettingsLayoutBounds.bottomButtonLeft);
        this.soundManager.applyBounds(this.viewHolder.refitSuccessButton, SettingsLayoutBounds.cornerIcon);
    }

    private void initGlView() {
        // All of this runs only when no holder exists yet. The holder is made here first, so
        // initViews reuses it rather than making a second one.
        if(this.viewHolder == null) {
            this.viewHolder = new RefitViewHolder(this);
            ScreenScaler scaler = ScreenScaler.getInstance(this);
            this.initViews();
            this.viewHolder.glView = new DrawNotifyingSurfaceView(this);
            this.viewHolder.glView.setZOrderMediaOverlay(true);
            // -3 is PixelFormat.TRANSLUCENT. With media-overlay Z order and an RGBA 8888 config
            // with 16-bit depth and no stencil, the GL car draws over the background image.
            this.viewHolder.glView.getHolder().setFormat(-3);
            this.viewHolder.glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            this.viewHolder.renderer = new RefitCarRenderer(this);
            this.viewHolder.glView.setRenderer(this.viewHolder.renderer);
            this.viewHolder.glContainer.addView(this.viewHolder.glView);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled size is applied as raw pixels to
            // all four stat texts.
            int textSize = scaler.scaleSize(12, false);
            this.viewHolder.maxSpeedText.setTextSize(0, textSize);
            this.viewHolder.addSpeedText.setTextSize(0, textSize);
            this.viewHolder.manipulateText.setTextSize(0, textSize);
            this.viewHolder.propTimeText.setTextSize(0, textSize);
            scaler.scaleSize(18, true);
            // These maxima set each bar's full scale: 500 for max speed, 100 for acceleration, 25
            // for handling, and the integer part of GameData.getSpeedSum(0) for the fourth row.
            this.viewHolder.maxSpeedBar.setMax(500);
            this.viewHolder.addSpeedBar.setMax(100);
            this.viewHolder.manipulateBar.setMax(25);
            this.viewHolder.propTimeBar.setMax((int)GameData.getSpeedSum(0));
        }

    }

    private void refreshAll() {
        try {
            if(this.viewHolder != null) {
                this.refreshMaxSpeed();
                this.refreshAddSpeed();
                this.refreshTurbo();
                this.refreshPropTime();
                // The flag and name images are swapped to those of the current car, replacing the
                // default images set in createViews.
                this.viewHolder.carFlag.setImageResource(this.cars[GameData.getCurCarIndex()].getFlagRes());
                this.viewHolder.carName.setImageResource(this.cars[GameData.getCurCarIndex()].getNameIconRes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void refreshMaxSpeed() {
        try {
            if(this.viewHolder != null) {
                if(this.maxSpeedBase == 0) {
                    // For example, a front total of 300 against a front value of 200 gives 150.
                    // The text then shows "200" and "150", both truncated to int.
                    this.maxSpeedBase = this.computePercent(this.cars[GameData.getCurCarIndex()].getFrontTotal(), this.cars[GameData.getCurCarIndex()].getFrontValue());
                }

                // The formatted string is parsed as HTML before it is set, so the resource text
                // can carry styling.
                this.viewHolder.maxSpeedText.setText(Html.fromHtml(this.getString(R.string.refit_max_speed_now, new Object[]{String.valueOf((int)this.cars[GameData.getCurCarIndex()].getFrontValue()), String.valueOf((int)this.maxSpeedBase)})));
                this.animateMaxSpeed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void animateMaxSpeed() {
        if(this.viewHolder != null && this.viewHolder.maxSpeedBar != null) {
            // Each call builds a new driver that runs for 500 with an accelerate factor of 1.0,
            // unpaused at once. The driver is not kept in a field.
            AnimationDriver anim = new AnimationDriver(new RefitProgressListener(this),500);
            anim.setInterpolator(new AccelerateInterpolator(1.0F));
            anim.setPaused(false);
        }
    }

    private void refreshAddSpeed() {
        try {
            if(this.viewHolder != null) {
                if(this.addSpeedBase == 0) {
                    // The rear total is negated before the percentage is taken. For example, a
                    // rear total of -50 with an acceleration of 25 gives computePercent(50, 25) =
                    // 200.
                    this.addSpeedBase = this.computePercent(-this.cars[GameData.getCurCarIndex()].getRearTotal(), this.cars[GameData.getCurCarIndex()].getAcceleration());
                }

                // Acceleration is shown divided by 10, so a stored 35 appears as "3.5".
                this.viewHolder.addSpeedText.setText(Html.fromHtml(this.getString(R.string.refit_add_speed_now, new Object[]{String.valueOf(this.cars[GameData.getCurCarIndex()].getAcceleration() / 10.0F), String.valueOf((int)this.addSpeedBase)})));
                this.animateAddSpeed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void animateAddSpeed() {
        if(this.viewHolder != null && this.viewHolder.addSpeedBar != null) {
            AnimationDriver anim = new AnimationDriver(new RefitSpeedBarUpdater(this),500);
            anim.setInterpolator(new AccelerateInterpolator(1.0F));
            anim.setPaused(false);
        }
    }

    private void refreshPropTime() {
        try {
            if(this.viewHolder != null) {
                // timeBase is shared with refreshTurbo, and both derive it from the body total and
                // handling. Whichever of the two runs first sets it.
                if(this.timeBase == 0) {
                    this.timeBase = this.computePercent(this.cars[GameData.getCurCarIndex()].getBodyTotal(), this.cars[GameData.getCurCarIndex()].getHandling());
                }

                // This row's text takes no format arguments, so only its bar animation reflects
                // the car.
                this.viewHolder.propTimeText.setText(Html.fromHtml(this.getString(R.string.refit_proptime_now)));
                this.animatePropTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void animatePropTime() {
        if(this.viewHolder != null && this.viewHolder.propTimeBar != null) {
            AnimationDriver anim = new AnimationDriver(new RefitGravityBarUpdater(this),500);
            anim.setInterpolator(new AccelerateInterpolator(1.0F));
            anim.setPaused(false);
        }
    }

    private void refreshTurbo() {
        try {
            if(this.viewHolder != null) {
                if(this.timeBase == 0) {
                    this.timeBase = this.computePercent(this.cars[GameData.getCurCarIndex()].getBodyTotal(), this.cars[GameData.getCurCarIndex()].getHandling());
                }

                // The handling value and the shared timeBase are both truncated to int for
                // display.
                this.viewHolder.manipulateText.setText(Html.fromHtml(this.getString(R.string.refit_manipulat_now, new Object[]{String.valueOf((int)this.cars[GameData.getCurCarIndex()].getHandling()), String.valueOf((int)this.timeBase)})));
                this.animateTurbo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void animateTurbo() {
        if(this.viewHolder != null && this.viewHolder.manipulateBar != null) {
            AnimationDriver anim = new AnimationDriver(new RefitTurboBarUpdater(this),500);
            anim.setInterpolator(new AccelerateInterpolator(1.0F));
            anim.setPaused(false);
        }
    }

    private void bindClicks() {
        if(this.viewHolder != null) {
            // Each button gets its own listener instance. The tags set in createViews are what
            // distinguish them.
            this.viewHolder.backButton.setOnClickListener(new RefitToolbarClickListener(this));
            this.viewHolder.refitButton.setOnClickListener(new RefitToolbarClickListener(this));
        }

    }

    final int getRequestCode() {
        // A fixed code, 23, passed to BuyDialogManager.purchaseItem for the upgrade purchase.
        return 23;
    }

    final void onUpgradeClick() {
        // When the front, rear and body parts are all unlocked, nothing is left to upgrade and
        // only a toast is shown.
        if(GameData.getCurCar().firstLockedFront() == null && GameData.getCurCar().firstLockedRear() == null && GameData.getCurCar().firstLockedBody() == null) {
            ToastUtil.show(this, R.string.upgrade_last_level);
        } else {
            if(GameData.getBonusAmount(DefaultPrices.currentCarPrice().getRawRate()) <= GameData.getLevelCount()) {
                this.canAfford = true;
            } else {
                this.canAfford = false;
            }

            // When the license check passes, a MessageDialog confirms the upgrade. Otherwise a
            // purchase request goes straight through BuyDialogManager, unless TimeGate reports a
            // repeated click.
            if(SdkHelper.checkLicense((Context) this)) {
                MessageDialog dialog = new MessageDialog(this, this.getString(R.string.tip), UnlockMessages.carUpgradeText(this));
                if(this.canAfford) {
                    dialog.setConfirmText(R.string.confirm_2);
                    dialog.setShowAlipay(false);
                } else {
                    dialog.setConfirmText(R.string.buy_blank);
                    dialog.setShowAlipay(true);
                }

                dialog.applyButtonStyles();
                dialog.setConfirmCallback(new RefitConfirmDialogListener(this));
                dialog.show();
            } else if(!TimeGate.isRepeatClick()) {
                BuyDialogManager manager = new BuyDialogManager(this);
                manager.setListener(new RefitSelectionListener(this));
                manager.purchaseItem(this.getRequestCode(), DefaultPrices.currentCarPrice().getRawRate());
            }
        }

    }

    final void onUpgradeConfirm() {
        if(this.gameView != null) {
            this.gameView.playSound("race3d_click_ok");
        }

        if(this.from == 0) {
            // The cost is recorded before the upgrade, using the raw rate of the current car's
            // price. The source screen in from chooses which cost type is used.
            PlayDataManager.getPlayData().recordCost(CostType.COST_UPGRADE_CAR, DefaultPrices.currentCarPrice().getRawRate());
        } else if(this.from == 1) {
            PlayDataManager.getPlayData().recordCost(CostType.COST_UPGRADE_CAR_1, DefaultPrices.currentCarPrice().getRawRate());
        }

        GameData.getCurCar().upgrade();
        // Step 5 refreshes all four stat rows so they show the upgraded values, and it also
        // re-syncs the badge.
        this.applyRefitStep(5);
        if(GameData.getCurCar().isRefitted()) {
            if(this.viewHolder != null && this.viewHolder.refitSuccessButton != null) {
                this.viewHolder.refitSuccessButton.setVisibility(View.VISIBLE);
            }
        } else if(this.viewHolder != null && this.viewHolder.refitSuccessButton != null) {
            this.viewHolder.refitSuccessButton.setVisibility(View.GONE);
        }

        BuyDialogManager manager = new BuyDialogManager(this);
        manager.showDiamondBuySuccess();
    }

    public float computePercent(float total, float current) {
        // This is total divided by current, times 100. For example, total 150 and current 100 give
        // 150.0. With float arithmetic a current of 0 yields infinity or NaN rather than throwing.
        return total / current * 100.0F;
    }

    @Override
    protected void onLayoutSettled() {
        // Bounds are reapplied only once the layout exists, and the base class handling runs only
        // in that case too.
        if(this.layout != null) {
            this.initGameView();
            super.onLayoutSettled();
        }

    }

    public void initGameView() {
        this.styleViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.cars = GameData.getCars();
        this.initGlView();
        this.bindClicks();
        this.refreshAll();
        this.from = this.getIntent().getIntExtra("from", 0);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.gameView.playSound("race3d_button");
            // The back key returns result code 1 with REFIT_RESULT set to 6 before finishing. The
            // event is still passed to the base class afterwards.
            Intent rs = new Intent();
            rs.putExtra("REFIT_RESULT", 6);
            this.setResult(1, rs);
            this.finish();
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving comes after the base pause handling, so car changes made on this screen are
        // stored each time it is left.
        GameData.saveData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // The holder's animation is started before the base onStart and stopped before the base
        // onStop, and only when its running state calls for it.
        if(this.viewHolder.animation != null && !this.viewHolder.animation.isRunning()) {
            this.viewHolder.animation.start();
        }

        super.onStart();
    }

    @Override
    protected void onStop() {
        if(this.viewHolder.animation != null && this.viewHolder.animation.isRunning()) {
            this.viewHolder.animation.stop();
        }

        super.onStop();
    }
}
