/*
 * Runs the main menu screen. A TabHost with six tabs and a RadioGroup of buttons choose which race
 * fragment is shown. A bottom panel shows the gold and diamond counters, a go-on button and a gift
 * image. switchTab swaps the fragment in the tab content area and hides the bottom panel;
 * showBottomPanel, hideBottomPanel and updateBottomPanel then bring the panel back in line with
 * the current tab tag. onCreate must build the listener, the controller and the fragment manager
 * before initLayout, because the first switchTab and refreshTabFragment use them. After that it
 * opens the first-gift, promotion and daily dialogs. The shared state is currentFragment,
 * lastTabIndex, bottomPanelHidden and the static bottomView.
 */
package com.garriro.moto.game;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.Widgets.BackgroundSurfaceView;
import com.garriro.moto.activity.WebActivity;
import com.garriro.moto.base.AnimationDriver;
import com.garriro.moto.base.GameActivity;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.base.TimeGate;
import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.config.RaceMode;
import com.garriro.moto.config.ScreenLayout;
import com.garriro.moto.config.Switches;
import com.garriro.moto.data.DailySign;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.AwardDialog;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.dialog.CustomerServiceDialog;
import com.garriro.moto.dialog.GiftDetailDialog;
import com.garriro.moto.dialog.MonthCardDialog;
import com.garriro.moto.game.carshop.BaseRaceFragment;
import com.garriro.moto.game.carshop.CarSelectFragment;
import com.garriro.moto.game.carshop.CarShopController;
import com.garriro.moto.game.carshop.ChampionshipFragment;
import com.garriro.moto.game.carshop.ChestFragment;
import com.garriro.moto.game.carshop.EmptyTabContentFactory;
import com.garriro.moto.game.carshop.RaceInfoFragment;
import com.garriro.moto.game.carshop.RaceMapFragment;
import com.garriro.moto.game.carshop.SelectCarFragment;
import com.garriro.moto.game.selcar.callback.SelectActionListener;
import com.garriro.moto.game.view.BottomView;
import com.garriro.moto.gl.ButtonView;
import com.garriro.moto.gl.LayerItem;
import com.garriro.moto.model.Coupon;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.ServerUrls;
import com.garriro.moto.model.WindowBounds;
import com.garriro.moto.network.ServerClient;
import com.garriro.moto.util.DateUtil;
import com.garriro.moto.util.ViewAnimUtil;
import com.hzlh.blmthd.R;
import com.threed.jpct.World;

import java.util.Map;

public class GuideActivity extends GameActivity {
    private static Logger2 logger = Logger2.getLogger(GuideActivity.class);


    protected TabHost tabHost;
    protected RadioGroup radioGroup;
    /**
     * Filled by setupTabs in array order, so a tab's position here is also the index checkTab uses
     * for radio buttons and the bound it checks codes against.
     */
    protected ButtonView[] tabItems;

    Fragment currentFragment;
    FragmentManager fragmentManager;
    TabHost.OnTabChangeListener tabChangeListener = new GuideTabChangeListener(this);
    private CustomerServiceDialog rewardDialog;
    private AnimationDrawable lightAnimation;
    protected BackgroundSurfaceView backgroundView;
    protected SelectActionListener tabListener;

    protected android.widget.AbsoluteLayout bottomLayout;
    /**
     * Static, so every instance shares one reference, and each call to initBottomLayout replaces
     * it.
     */
    protected static BottomView bottomView;
    private ImageView hotImage;
    private ImageView radioGroupBg;

    /**
     * Starts at -1, so the first switchTab to any code of 0 or more slides in from the right.
     */
    private int lastTabIndex = -1;
    /**
     * Set by hideBottomPanel and cleared only through clearBottomPanelHidden; while it is true,
     * refreshTabFragment leaves the bottom panel alone.
     */
    private boolean bottomPanelHidden = false;
    protected Animation goOnAnimation;
    protected CarShopController unlockManager;
    GiftDetailDialog noticeDialog;


    /**
     * Reposted every 250 ms by showBottomPanel while the panel is not visible; onDestroy removes
     * it.
     */
    Runnable showBottomTask = new Runnable() {

        @Override
        public void run() {
            showBottomPanel();
        }
    };


    /**
     * Reposted every 250 ms by hideBottomPanel while the panel is not visible; onDestroy removes
     * it.
     */
    Runnable hideBottomTask = new Runnable() {

        @Override
        public void run() {
            hideBottomPanel();
        }
    };
    /**
     * Posted once, 100 ms later, by checkNewUserDialog for returning players who have a pending
     * free badge.
     */
    Runnable showHintTask = new GuideEventDialogRunnable(this);
    private Handler handler = new Handler();
    /**
     * Attached to the guide_bottom_out animation in hideBottomPanel.
     */
    private Animation.AnimationListener hideAnimationListener = new GuideShowPanelAnimationListener(this);
    /**
     * Attached to the guide_bottom_in animation in showBottomPanel.
     */
    private Animation.AnimationListener showAnimationListener = new GuideClearPanelAnimationListener(this);

    /**
     * Appends the common request parameters to the feedback URL and opens it in WebActivity,
     * asking for landscape. If the caught exception type is thrown, it is printed and no page
     * opens.
     */
    final void openWebPage() {
        try {

            String url = ServerClient.appendQuery(ServerUrls.getFeedbackUrl(), ServerClient
                    .buildCommonParams((GameApplication)getApplicationContext(), (Map) null));
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("screenType", "landscape");
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);

        } catch (CrashHandler e) {
            e.printStackTrace();
        }
    }

    final void exitGuide() {

        // The current fragment gets onReady before the activity finishes. The exit transition
        // slides in the opposite direction from the one openWebPage uses.
        if (currentFragment != null) {
            ((BaseRaceFragment)currentFragment).onReady();
        }
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }



     /**
      * Decides where the race button leads. A car rated 500 or more gets the maintain dialog
      * whether or not it is unlocked. Otherwise a locked car shows a toast and moves to the car
      * tab, and an unlocked car moves to the STANDARD_MODE tab. Example: rating 499 and locked
      * gives the toast and SELECT_CAR.
      */
     final void startRaceMode() {
         gameView.getEffectStatus("race3d_button");
         MotoModel motoModel = GameData.getCarByIndex(GameData.getCurCarIndex());
         if (motoModel.getRating() >= 500) {
             unlockManager.showMaintainDialog();
         } else {
             if (!motoModel.isUnlocked()) {
                 ToastUtil.show(this, R.string.car_unlock_tip);
                 checkTab(RaceMode.SELECT_CAR);
             } else {
                 checkTab(RaceMode.STANDARD_MODE);
             }
         }
     }









    /**
     * Needs findViews first, because tabHost must already have had setup() before addTab works.
     */
    private void setupTabs() {

        tabItems = this.createTabItems();
        for (int i=0; i<tabItems.length; i++) {
            // The spec tag is the button title, and refreshTabFragment and updateBottomPanel later
            // turn getCurrentTabTag back into a RaceMode with fromName.
            TabHost.TabSpec spec = tabHost.newTabSpec(tabItems[i].getTitle());
            View view = createTabIndicator(tabItems[i]);
            spec.setIndicator(view);
            // The tab content is an empty placeholder; the real screen is the fragment that
            // switchTab puts into android.R.id.tabcontent.
            spec.setContent(new EmptyTabContentFactory(getBaseContext()));
            tabHost.addTab(spec);

            if (radioGroup != null) {
                // Reuses the radio button already at position i in the layout; a missing one is
                // created and tagged with the title.
                RadioButton rb1 = (RadioButton)radioGroup.getChildAt(i);
                if (rb1 == null) {
                    rb1 = new RadioButton(this);
                    rb1.setTag(tabItems[i].getTitle());
                }
                // The size comes from the item's size width and height; the left margin uses
                // getHeight and the right margin uses getWidth, all scaled through soundManager.
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                        soundManager.scaleX(tabItems[i].getSizeWidth()), soundManager.scaleY(tabItems[i].getSizeHeight()));
                lp.setMargins(soundManager.scaleX(tabItems[i].getHeight()), 0,
                              soundManager.scaleX(tabItems[i].getWidth()), 0);
                rb1.setLayoutParams(lp);
            }
        }
        soundManager.applyBounds(hotImage, new WindowBounds(37, 19, 631, 0));
    }





    /**
     * The order of this array sets the tab order: SELECT_CAR, SPEED_RACER, STANDARD_MODE, TASK1,
     * CHAMPION_SHIP, STAGE_MAGIC. The CHAMPION_SHIP icon uses the narrower horizontal inset pad1;
     * every other icon uses pad0.
     */
    private ButtonView[] createTabItems() {

        Rect pad0 = new Rect(45, 5, 45, 5);
        Rect pad1 = new Rect(35, 5, 35, 5);

        ButtonView[] items = {
                new ButtonView(this, RaceMode.SELECT_CAR.getName(),
                               createTabDrawables(R.drawable.img_tab_menu_blue,
                                       R.drawable.img_car_depot, pad0),
                               createTabDrawables(R.drawable.img_tab_menu_green,
                                               R.drawable.img_car_depot_check, pad0),
                               "车库", 0, 10, 0, ScreenLayout.tabSlot1Rect),
                new ButtonView(this, RaceMode.SPEED_RACER.getName(),
                               createTabDrawables(R.drawable.img_tab_menu_blue,
                                       R.drawable.img_speedracer_seclect, pad0),
                               createTabDrawables(R.drawable.img_tab_menu_green,
                                       R.drawable.img_speedracer_seclected, pad0),
                               "赛车手", 0, -20, 0, ScreenLayout.tabSlot2Rect),
                new ButtonView(this, RaceMode.STANDARD_MODE.getName(),
                               createTabDrawables(R.drawable.img_tab_menu_blue,
                                       R.drawable.img_racing_track, pad0),
                               createTabDrawables(R.drawable.img_tab_menu_green,
                                       R.drawable.img_racing_track_check, pad0),
                               "赛道", 0, -20, 0, ScreenLayout.tabSlot3Rect),
                new ButtonView(this, RaceMode.TASK1.getName(),
                               createTabDrawables(R.drawable.img_tab_menu_blue,
                                       R.drawable.img_task, pad0),
                               createTabDrawables(R.drawable.img_tab_menu_green,
                                       R.drawable.img_task_check, pad0),
                               "任务", 0, -20, 0, ScreenLayout.tabSlot6Rect),
                new ButtonView(this, RaceMode.CHAMPION_SHIP.getName(),
                               createTabDrawables(R.drawable.img_tab_menu_blue,
                                       R.drawable.img_tab_task, pad1),
                               createTabDrawables(R.drawable.img_tab_menu_green,
                                       R.drawable.img_tab_task_check, pad1),
                               "赢话费", 0, -20, 0, ScreenLayout.tabSlot4Rect),
                new ButtonView(this, RaceMode.STAGE_MAGIC.getName(),
                               createTabDrawables(R.drawable.img_tab_menu_blue,
                                       R.drawable.img_shopping_seclect, pad0),
                               createTabDrawables(R.drawable.img_tab_menu_green,
                                       R.drawable.img_shopping_seclected, pad0),
                               "商城", 0, -20, 0, ScreenLayout.tabSlot5Rect)
        };
        return items;
    }

    /**
     * The flag is set before the visibility test, so refreshTabFragment stops updating the panel
     * even while the hide is only scheduled. Fill-after keeps the panel at the end state of the
     * out animation. While the panel is not visible, the task posts itself again every 250 ms.
     */
    private void hideBottomPanel() {

        bottomPanelHidden = true;
        if (bottomView.getVisibility() == View.VISIBLE) {

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.guide_bottom_out);
            animation.setAnimationListener(hideAnimationListener);
            animation.setFillAfter(true);
            bottomView.startAnimation(animation);
        } else {
            handler.postDelayed(hideBottomTask, 250);
        }
    }

    /**
     * Refreshes the counters and the tab-specific controls first, then plays the in animation. On
     * the CHAMPION_SHIP tab updateBottomPanel sets the panel GONE, so this task keeps reposting
     * itself every 250 ms until it becomes visible or onDestroy removes it.
     */
    final void showBottomPanel() {

        // Zero previous values show both totals at once.
        long prevPrice = 0;
        long prevCash = 0;
        updateBottomPanel(prevPrice, prevCash);
        if (bottomView.getVisibility() == View.VISIBLE) {

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.guide_bottom_in);
            animation.setAnimationListener(showAnimationListener);
            bottomView.startAnimation(animation);
        } else {
            handler.postDelayed(showBottomTask, 250);
        }
    }

    final void clearBottomPanelHidden() {
        bottomPanelHidden = false;
    }



    /**
     * Builds an indicator that is separate from the RadioGroup buttons. Clipping is turned off so
     * the background drawable can draw past the container bounds. The transparent button drawable
     * leaves only the background visible.
     */
    private View createTabIndicator(ButtonView view) {
        RelativeLayout container = new RelativeLayout(this);
        container.setClipChildren(false);
        container.setClipToPadding(false);
        container.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        RadioButton radio = new RadioButton(this);
        radio.setButtonDrawable(android.R.color.transparent);
        radio.setBackgroundDrawable(view.getBackground());
        radio.setTag(view.getTitle());
        // The second tag replaces the title set just above
        radio.setTag(new Integer(0));
        container.addView(radio, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        return container;
    }






    /**
     * Starts the gold and diamond counters, then sets the panel controls by the current tab tag.
     * Returns at once if initBottomLayout never created the panel.
     */
    void updateBottomPanel(long previousPrice, long previousCash) {
        if (bottomView == null) {
            return;
        }
        if (bottomView.priceText != null) {

            // The counter shows the total at once when the previous value is 0, as callers in
            // this class always pass, and else counts up to it.
            new AnimationDriver(new GuideGoldCounterListener(this, previousPrice), 1000).setPaused
                    (previousPrice == 0);
        }
        if (bottomView.diamondText != null) {

            new AnimationDriver(new GuideCashCounterListener(this, previousCash), 1000).setPaused
                    (previousCash == 0);
        }




        // Each case below sets the visibility of the panel, the go-on button, the gift image and
        // the gift tip, and runs or stops the gift light. The final updateGoOnButton then shows or
        // hides the light layer to match the go-on button.
        RaceMode raceMode = RaceMode.fromName(tabHost.getCurrentTabTag());
        switch (raceMode) {

            case SELECT_CAR:
                bottomView.setVisibility(View.VISIBLE);

                if (bottomView.goOnButton != null) {

                    bottomView.goOnButton.setVisibility(View.VISIBLE);
                    // A locked car shows the unlock image in place of the continue image.
                    if (GameData.getCurCar().isUnlocked()) {
                        bottomView.goOnButton.setBackgroundResource(R.drawable.img_btn_continue);
                    } else {
                        bottomView.goOnButton.setBackgroundResource(R.drawable.img_btn_open_clock);
                    }
                }
                // With Switches.musicOn false, the gift image is hidden and the method returns
                // here, so updateGoOnButton is skipped for this tab.
                if (!Switches.musicOn) {
                    bottomView.giftImage.setVisibility(View.GONE);
                    return;
                } else {

                    // The gift image is shown for VIP players or when the month card is not
                    // bought, and hidden otherwise.
                    if (GameData.getPlayerInfo().isShowRecommend()) {
                        if (bottomView.giftImage.getVisibility() == View.GONE) {
                            bottomView.giftImage.setVisibility(View.VISIBLE);
                        }
                    } else if (!GameData.getSaveManager().isBought()) {
                        if (bottomView.giftImage.getVisibility() == View.GONE) {
                            bottomView.giftImage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (bottomView.giftImage.getVisibility() == View.VISIBLE) {
                            bottomView.giftImage.setVisibility(View.GONE);
                        }
                    }
                    updateTaskVisibility();
                    startLightAnimation();
                }
                break;

            case SPEED_RACER:
                bottomView.setVisibility(View.VISIBLE);
                if (bottomView.goOnButton != null) {
                    bottomView.goOnButton.setBackgroundResource(R.drawable.img_btn_continue);
                    bottomView.goOnButton.setVisibility(View.VISIBLE);
                }
                stopLightAnimation();
                bottomView.giftImage.setVisibility(View.GONE);
                bottomView.giftTipImage.setVisibility(View.GONE);
                break;

            case STANDARD_MODE:
                bottomView.setVisibility(View.VISIBLE);
                if (bottomView.goOnButton != null) {

                    bottomView.goOnButton.setVisibility(View.VISIBLE);
                    // Same unlock test as the car tab, but for the current road.
                    if (GameData.getCurRoad().isUnlocked()) {
                        bottomView.goOnButton.setBackgroundResource(R.drawable.img_btn_continue);
                    } else {
                        bottomView.goOnButton.setBackgroundResource(R.drawable.img_btn_open_clock);
                    }
                }
                stopLightAnimation();
                bottomView.giftImage.setVisibility(View.GONE);
                bottomView.giftTipImage.setVisibility(View.GONE);
                break;

            case TASK1:
                bottomView.setVisibility(View.VISIBLE);
                if (bottomView.goOnButton != null) {

                    bottomView.goOnButton.setBackgroundResource(R.drawable.img_btn_continue);
                    bottomView.goOnButton.setVisibility(View.VISIBLE);
                }
                stopLightAnimation();
                bottomView.giftImage.setVisibility(View.GONE);
                bottomView.giftTipImage.setVisibility(View.GONE);
                break;

            case CHAMPION_SHIP:
                // Clears any animation still attached, since the hide animation keeps its
                // fill-after end state, then hides the whole panel.
                if (bottomView.getAnimation() != null) {
                    bottomView.clearAnimation();
                }
                bottomView.setVisibility(View.GONE);
                bottomView.giftTipImage.setVisibility(View.GONE);
                stopLightAnimation();
                break;

            case STAGE_MAGIC:
                bottomView.setVisibility(View.VISIBLE);
                if (bottomView.goOnButton != null) {

                    // The shop tab keeps the panel but hides the go-on button, so updateGoOnButton
                    // below hides its light layer too.
                    bottomView.goOnButton.setVisibility(View.GONE);
                    bottomView.goOnButton.setBackgroundResource(R.drawable.img_btn_continue);
                }
                stopLightAnimation();
                bottomView.giftImage.setVisibility(View.GONE);
                bottomView.giftTipImage.setVisibility(View.GONE);
                break;
            default:
                break;

        }
        updateGoOnButton();
    }

    /**
     * Only returning players who have a current award get a dialog. An award whose show location
     * is "3" keeps that location; any other award uses the caller's mode. onCreate passes "1" and
     * the STAGE_MAGIC branch of switchTab passes "2". The award's add number goes to the callback
     * as its count time.
     */
    void showPromotionDialog(boolean isNewUser, String mode) {
        if (!isNewUser && GameData.getPlayerInfo() != null
                && GameData.getPlayerInfo().getCurrentAward() != null) {
            Coupon coupon = GameData.getPlayerInfo().getCurrentAward();
            String showLocal;
            if (coupon.getShowLocal().equals("3")) {
                showLocal = coupon.getShowLocal();

            } else {
                showLocal = mode;
            }
            long countTime = coupon.getAddNumber();

            BuyDialogManager buyDialogManager = new BuyDialogManager(this);
            buyDialogManager.setListener(new GuideTimedSelectCallback(this, countTime));
            buyDialogManager.showResumeDialogFor(showLocal);
        }
    }





    /**
     * Returns two layers: the background first, then the foreground. The foreground gets the inset
     * rect when one is given.
     */
    private LayerItem[] createTabDrawables(int bgResId, int fgResId, Rect fgRect) {

        LayerItem[] items;
        if (fgRect != null) {
            items = new LayerItem[] {
                    new LayerItem(bgResId),
                    new LayerItem(fgResId, fgRect)
            };
        } else {
            items = new LayerItem[] {
                    new LayerItem(bgResId),
                    new LayerItem(fgResId)
            };
        }

        return items;
    }



















    /**
     * Selects a tab only through radioGroup.check, which fires the check-change listener set in
     * bindTabListeners; checking the id that is already checked does nothing. Codes outside
     * 0..tabItems.length-1 are ignored. Example: a code of 6 with six items returns without a
     * change.
     */
    void checkTab(RaceMode tabType) {
        if (radioGroup == null || tabItems == null) {
            return;
        }

        int idx = tabType.getCode();
        if (idx < 0 || idx >= tabItems.length) {
            return;
        }

        View tab = radioGroup.getChildAt(idx);
        int checkedId = tab.getId();
        radioGroup.check(checkedId);
    }



     /**
      * TimeGate drops repeated clicks. A car rated 500 or more gets the maintain dialog. A locked
      * car starts a purchase with GuideBackListener as its listener. Only an unlocked car moves to
      * the tab, and only when showFragment is true.
      */
     final void startSpeedRacer(boolean showFragment) {

         if (TimeGate.isRepeatClick()) {
             return;
         }
         gameView.getEffectStatus("race3d_button");
         MotoModel selectedCar = GameData.getCurCar();
         if (selectedCar.getRating() >= 500) {
             unlockManager.showMaintainDialog();
         } else if (!selectedCar.isUnlocked()) {
             unlockManager.setListener(new GuideBackListener(this));
             unlockManager.requestCarPurchase();
         } else if (showFragment) {
             checkTab(RaceMode.SPEED_RACER);
         }
     }

    /**
     * Four modes share one background. Any mode not listed gives -1, which is not a resource id.
     */
    private int getTabBackground(RaceMode tabType) {
        int resId;
        switch (tabType) {

            case SELECT_CAR:
                resId = R.drawable.img_check_car_background;
                break;
            case SPEED_RACER:
            case STANDARD_MODE:
            case TASK1:
            case STAGE_MAGIC:
                resId = R.drawable.img_stages_magics_background;
                break;
            case CHAMPION_SHIP:
                resId = R.drawable.img_champion_ship_baground;
                break;
            default:
                resId = -1;
                break;
        }
        return resId;
    }



     /**
      * Unlike startSpeedRacer, this makes no rating or unlock check before moving to the tab.
      */
     final void startStandardMode(boolean showFragment) {
         if (TimeGate.isRepeatClick()) {
             return;
         }

         gameView.getEffectStatus("race3d_button");
         if (showFragment) {
             checkTab(RaceMode.STANDARD_MODE);
         }
     }

    /**
     * The sign-in hint shows only while today's date is not yet in the received dates and the
     * month card is not bought.
     */
    final void updateTaskVisibility() {
        if (GameData.getSaveManager().isBought()) {

            bottomView.giftTipImage.setVisibility(View.GONE);
        } else {

            String currentDate = DateUtil.getCurrentDate();
            // Looks up today's date, in the getCurrentDate format, with indexOf in the saved
            // receive times; -1 means it was not found.
            int index = GameData.getSaveManager().getReceiveTime().indexOf(currentDate);
            if (index == -1) {
                bottomView.giftTipImage.setVisibility(View.VISIBLE);
            } else {
                bottomView.giftTipImage.setVisibility(View.GONE);
            }
        }
    }

     /**
      * Built once in onCreate, before the layout exists. showEventDialog passes it into
      * MonthCardDialog, and stopBackgroundTasks calls applyLayout on it.
      */
     final void initNoticeDialog() {
         noticeDialog = new GiftDetailDialog(GuideActivity.this, gameView);
         noticeDialog.setListener(new GuideSelectCallback(this));
     }

    /**
     * Needs Switches.musicOn, the save manager's daily flag and the player's recommend flag all
     * true before the month card dialog opens.
     */
    final void showEventDialog() {

        if (!Switches.musicOn) {
            return;
        }
        boolean dailyEligible = GameData.getSaveManager().isShowDialog();
        if (dailyEligible && GameData.getPlayerInfo().isShowRecommend()) {
            MonthCardDialog dialog = new MonthCardDialog(GuideActivity.this, gameView, noticeDialog);
            dialog.setPurchaseCallback(new GuideSelectNavCallback(this));
            dialog.show();
        }
    }

    /**
     * Only shown on a first launch; otherwise returns null. The confirm button is hidden and the
     * cancel button is labelled confirm, so the dialog has one button, whose default callback is
     * GuideRaceStartListener. The text is formatted from a string resource and also set as HTML.
     * GameConfig.useAltCopy chooses which resource and argument list is used.
     */
    private Dialog showFirstGiftDialog() {
        MessageDialog dialog = null;


        if (GameData.first) {

            String appName = ((GameApplication)getApplication()).getAppName();

            String giftText;
            if (GameConfig.useAltCopy) {
                giftText = getString(R.string.first_give_gold, appName, 100000L, 10, 5, 5, 5);
            } else {
                giftText = getString(R.string.first_give_gold_0, appName, GameData.getCarByIndex(0).getName(this), 100000L, 5, 5, 5, GameData.getCarFromList(0).getName(this));
            }

            dialog = new MessageDialog(this, getString(R.string.tip), giftText);
            dialog.getConfirmButton().setVisibility(View.GONE);
            dialog.setCancelText(R.string.confirm);
            dialog.setMessageHtml(giftText);
            dialog.setWidth(450);
            dialog.setDefaultCallback(new GuideRaceStartListener(this, dialog));
            dialog.show();

        }

        return dialog;
    }





    /**
     * Returning players only. If today's compact date is missing from the sign data and at least
     * one sign-in exists, the award dialog opens. Otherwise a pending free badge, with music on,
     * schedules showHintTask after 100 ms. Example: signTimes 0 always takes the hint branch.
     */
    private void checkNewUserDialog() {
        if (!GameData.first) {
            final DailySign sign = new DailySign(this);
            String s = DateUtil.getCurrentDateCompact();
            int index = sign.getSignData().indexOf(s);
            if (index < 0 && sign.getSignTimes() > 0) {
                AwardDialog dialog = new AwardDialog(this);
                dialog.setListener(new GuideTimerListener(this));
                dialog.show();
            } else {
                boolean hasPendingHint = GameData.getPlayerInfo().isShowFreeBadge();
                if (hasPendingHint && Switches.musicOn) {
                    handler.postDelayed(showHintTask, 100);
                }
            }
        }
    }

    /**
     * The order matters: views and tabs first, then the tab listeners, then the bottom panel, and
     * only then the click listeners, which dereference bottomView. switchTab to SELECT_CAR then
     * hides the panel, and refreshTabFragment(1) steps the chosen fragment.
     */
    private void initLayout() {
        setContentView(R.layout.guide_activity_tab);
        initGameView();
        bindTabListeners();
        initBottomLayout();
        bindClickListeners();

        switchTab(RaceMode.SELECT_CAR);
        refreshTabFragment(1);
    }





    /**
     * tabHost.setup() is needed before tabs are added when the TabHost is not hosted by a
     * TabActivity.
     */
    private void findViews() {
        radioGroup = (RadioGroup)findViewById(R.id.radio_group);
        tabHost = (TabHost)findViewById(R.id.tab_main);
        tabHost.setup();
        radioGroupBg = (ImageView)findViewById(R.id.radio_group_bg);
        backgroundView = (BackgroundSurfaceView)findViewById(R.id.background);
        hotImage = (ImageView)findViewById(R.id.img_hot);
    }

    /**
     * Expects the gift image background to be an AnimationDrawable and caches it on the first
     * call. After that, start is called only when it is not already running.
     */
    private void startLightAnimation() {
        if (lightAnimation == null) {
            lightAnimation = (AnimationDrawable)bottomView.giftImage.getBackground();
        }
        if (!lightAnimation.isRunning()) {
            lightAnimation.start();
        }
    }

    private void stopLightAnimation() {
        if (lightAnimation != null && lightAnimation.isRunning()) {
            lightAnimation.stop();
        }
    }

    /**
     * Adds the light image only while btnAnimLayout is empty, so repeated calls reuse child 0. The
     * animation is loaded once and stays attached until updateGoOnButton clears goOnAnimation.
     */
    private void addGoOnButton() {
        if (bottomView == null) {
            return;
        }

        ImageView lightView;
        if (bottomView.btnAnimLayout.getChildCount() <= 0) {

            lightView = new ImageView(this);
            lightView.setBackgroundResource(R.drawable.img_btn_go_on_light);
            // The size is scaled from 64 by 50 units through soundManager.
            bottomView.btnAnimLayout.addView(lightView, soundManager.scaleX(64), soundManager.scaleY(50));
        } else {

            lightView = (ImageView)bottomView.btnAnimLayout.getChildAt(0);
        }

        if (lightView != null && goOnAnimation == null) {

            goOnAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_go_on_btn);
            lightView.setAnimation(goOnAnimation);
        }
    }

    /**
     * Keeps the light layer matched to the go-on button. When the button is hidden, the animation
     * is cancelled and set to null, so the next visible state loads a fresh one through
     * addGoOnButton.
     */
    private void updateGoOnButton() {
        if (bottomView == null || bottomView.goOnButton == null || bottomView.btnAnimLayout == null) {
            return;
        }

        if (bottomView.goOnButton.getVisibility() == View.VISIBLE) {
            bottomView.btnAnimLayout.setVisibility(View.VISIBLE);
            addGoOnButton();
        } else {
            if (goOnAnimation != null) {
                goOnAnimation.cancel();
                goOnAnimation = null;
            }
            ImageView lightView = (ImageView)bottomView.btnAnimLayout.getChildAt(0);

            bottomView.btnAnimLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires initBottomLayout to have created bottomView. The gold icon and text share one
     * listener type, and so do the diamond icon and text.
     */
    private void bindClickListeners() {
        bottomView.goOnButton.setOnClickListener(new GuideTabSwitchListener(this));
        bottomView.goBackButton.setOnClickListener(new GuideModeClickListener(this));
        bottomView.giftImage.setOnClickListener(new GuideOpenDialogClickListener(this));
        bottomView.customerServiceImage.setOnClickListener(new GuideStartClickListener(this));
        bottomView.goldCoinIcon.setOnClickListener(new GuideDialogClickListener(this));
        bottomView.priceText.setOnClickListener(new GuideDialogClickListener(this));
        bottomView.diamondIcon.setOnClickListener(new GuideRaceClickListener(this));
        bottomView.diamondText.setOnClickListener(new GuideRaceClickListener(this));
    }

     /**
      * Creates a new CustomerServiceDialog on each call and replaces the field.
      */
     final void showRewardDialog() {
         rewardDialog = new CustomerServiceDialog(GuideActivity.this, gameView);
         rewardDialog.setListener(new GuideMenuListener(this));
         rewardDialog.show();
     }

    /**
     * The bottom panel is refreshed only when no hide is pending. The fragment is found by the
     * current tab tag and falls back to currentFragment. That covers the first call from
     * initLayout, since a committed transaction runs later, so its fragment may not be found by
     * tag yet. Any exception is printed. initLayout passes 1 and onResume passes 0.
     */
    public void refreshTabFragment(int mode) {
        try {
            if (!bottomPanelHidden) {
                long prevGold = 0;
                long prevDiamond = 0;
                updateBottomPanel(prevGold, prevDiamond);
            }

            String currentTag = tabHost.getCurrentTabTag();

            RaceMode tabType = RaceMode.fromName(currentTag);
            Fragment fragment = fragmentManager.findFragmentByTag(tabType.getName());

            if (fragment == null) {
                logger.debugTag("WHB_", "updateShow " + tabType.getName());
                if (currentFragment == null) {
                    return;
                }
                fragment = currentFragment;
            }
            BaseRaceFragment raceFragment = (BaseRaceFragment)fragment;
            raceFragment.onStep(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchTab(RaceMode tabType) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        int newIndex = tabType.getCode();
        // Slide direction follows the order of the tabs
        if (newIndex >= lastTabIndex) {
            transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out,
                    R.anim.push_right_in, R.anim.push_left_out);
        } else {
            transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_right_out, R.anim.push_left_in,
                    R.anim.push_right_out);
        }
        // Updated even when the target fragment is already current.
        lastTabIndex = newIndex;

        // Because replace removes the fragment already in the container and adds no back stack
        // entry, a tab that was switched away from is usually not found here and is created again.
        // So the setup below, including the STAGE_MAGIC promotion and play-data refresh, runs on
        // each such visit.
        Fragment fragment = fragmentManager.findFragmentByTag(tabType.getName());
        // When the tag resolves to the current fragment, nothing is replaced and the panel is not
        // hidden.
        if (currentFragment == null || currentFragment != fragment) {
            if (fragment == null) {
                switch (tabType) {

                    case SELECT_CAR:
                        fragment = new SelectCarFragment();
                        break;
                    case SPEED_RACER:
                        fragment = new CarSelectFragment();
                        break;
                    case STANDARD_MODE:
                        fragment = new RaceMapFragment();
                        break;
                    case TASK1:
                        fragment = new RaceInfoFragment();
                        break;
                    case CHAMPION_SHIP:
                        fragment = new ChampionshipFragment();
                        break;
                    case STAGE_MAGIC:
                        fragment = new ChestFragment();
                        showPromotionDialog(false, "2");

                        PlayDataManager.getPlayData().refreshPlayData();
                        break;
                    default:
                        logger.error("Not found TabName");
                        return;
                }
                // Only new fragments get the tab listener, the car shop controller and the
                // tracker; a fragment found by tag keeps the ones it has.
                BaseRaceFragment fragment1 = (BaseRaceFragment)fragment;
                fragment1.setGameListener(tabListener);
                fragment1.setCarShopHelper(unlockManager);
                fragment1.setTracker(gameView);
            }
            transaction.replace(android.R.id.tabcontent, fragment, tabType.getName());
            ((BaseRaceFragment)fragment).setBusy(true);
            transaction.commit();
            hideBottomPanel();
            currentFragment = fragment;
        }
    }

    @Override
    protected void onLayoutSettled() {
        try {
            applyLayoutScale();
            stopBackgroundTasks();
            updateAllFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void finish() {
        super.finish();

    }

    public void initGameView() {
        findViews();
        setupTabs();
        // Runs the hot image shake right after the tabs are built, using the duration and timing
        // values passed here.
        ViewAnimUtil.shake(hotImage, 0, 3, 100000.0F, 60000000L);
    }

    public void initBottomLayout() {
        // When lay_bottom is missing, bottomView keeps whatever value it had, which is null before
        // any instance has run.
        bottomLayout = (android.widget.AbsoluteLayout)findViewById(R.id.lay_bottom);
        if (bottomLayout != null) {
            bottomView = new BottomView(this);
            bottomLayout.addView(bottomView, -1, -1);
        }
    }

    /**
     * Called in onCreate and again from onLayoutSettled.
     */
    public void applyLayoutScale() {
        soundManager.applyBounds(radioGroup, ScreenLayout.titleBarShadowRect);
        soundManager.applyBounds(radioGroupBg, ScreenLayout.titleBarDividerRect);
    }

    public void stopBackgroundTasks() {
        if (bottomView != null) {
            bottomView.initData();
        }
        if (noticeDialog != null) {
            noticeDialog.applyLayout();
        }
    }

    public void bindTabListeners() {
        if (radioGroup == null || tabHost == null) {
            return;
        }

        radioGroup.setOnCheckedChangeListener(new GuideRadioCheckListener(this));
        tabHost.setOnTabChangedListener(new GuideTabChangeListener2(this));
    }

    /**
     * Calls onRelease on each mode's fragment. For each mode whose fragment is not found,
     * currentFragment is used, so it can get onRelease once per such mode. Each mode catches its
     * own exception, so one failure does not stop the loop.
     */
    public void updateAllFragments() {
        for (RaceMode type : RaceMode.values()) {
            try {
                RaceMode tabType = RaceMode.fromName(type.getName());
                Fragment fragment = fragmentManager.findFragmentByTag(tabType.getName());
                if (fragment == null) {
                    logger.debugTag("WHB_", "updateShow " + tabType.getName());
                    if (currentFragment == null) {
                        continue;
                    }
                    fragment = currentFragment;
                    ((BaseRaceFragment)fragment).onRelease();
                } else {
                    ((BaseRaceFragment)fragment).onRelease();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The listener and the controller must exist before initLayout, because the first
        // switchTab hands them to the new SelectCarFragment.
        tabListener = new GuideSelectionCallback(this);

        unlockManager = new CarShopController(this, gameView);
        initNoticeDialog();
        SdkHelper.markInitialized(this);
        // Set before initLayout, because refreshTabFragment reads this field.
        fragmentManager = getSupportFragmentManager();
        initLayout();

        applyLayoutScale();

        // The dialogs below open after the layout is built, so several can be requested on one
        // launch: the first gift, pending offers, the promotion and the daily award.
        showFirstGiftDialog();
        unlockManager.showPendingOffers();
        showPromotionDialog(GameData.first, "1");
        checkNewUserDialog();
        updateTaskVisibility();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending panel and hint tasks so none of them runs after destruction.
        handler.removeCallbacks(hideBottomTask);
        handler.removeCallbacks(showBottomTask);
        handler.removeCallbacks(showHintTask);
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:

                // Back is handled on key up and consumed there, so super.onKeyUp never sees it.
                exitGuide();
                return true;
        }

        return super.onKeyUp(keyCode, msg);
    }

    @Override
    protected void onPause() {
        // Saves the game data first, then passes the pause on to the current fragment by hand
        // before the activity's own onPause.
        GameData.saveData();
        if (currentFragment != null) {
            currentFragment.onPause();
        }
        super.onPause();
        World.setDefaultThread(null);
    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }

    @Override
    protected void onResume() {

        super.onResume();
        logger.debug("onResume");
        // Steps the current fragment with mode 0, which also restarts the gift light on the car
        // tab when no panel hide is pending.
        refreshTabFragment(0);


        // A background pause recorded by MainActivity is consumed once and sends the screen back
        // to the car tab.
        if (MainActivity.isBackgroundPaused) {
            MainActivity.isBackgroundPaused = false;

            checkTab(RaceMode.SELECT_CAR);
        }

        if (goOnAnimation != null && !goOnAnimation.hasStarted()) {
            goOnAnimation.start();
        }
        logger.debug("onResume finished");
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();

        // Cancels the go-on light and stops the gift light. The gift light is started again by the
        // next updateBottomPanel on the car tab.
        if (goOnAnimation != null && !goOnAnimation.hasEnded()) {
            goOnAnimation.cancel();
        }
        if (lightAnimation != null) {
            lightAnimation.stop();
        }
    }

}
