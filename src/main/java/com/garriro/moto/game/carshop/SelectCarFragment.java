/*
 * Car selection screen that shows the current car's stats, price, arrows and refit and maintain
 * buttons around a 3D preview, all read from the shared GameData car list and current index.
 * onStep is the central refresh: it redraws text, buttons, price and arrows in that order and then
 * tells gameListener. selectCar and the posted refresh tasks lead into that refresh. The 3D view
 * is paused and hidden in onStart and shown again only by completeRoadUnlock, while purchaseRoad
 * routes the start button to maintenance, purchase or the game listener.
 */
package com.garriro.moto.game.carshop;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.garriro.moto.base.AnimationDriver;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.base.TimeGate;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.config.RaceMode;
import com.garriro.moto.config.ScreenLayout;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.GuideActivity;
import com.garriro.moto.game.view.CarSelectView;
import com.garriro.moto.model.WindowBounds;

public class SelectCarFragment extends BaseRaceFragment {
    // 车细节信息
    private void bindCarInfo() {
        // Reads the car at the current index on every call; the front value is truncated to an
        // int, and the rear value is divided by 10, so a rear value of 85 shows as 8.5.
        views.maxSpeedText.setText(StringUtils.format(getActivity(),
                com.hzlh.blmthd.R.string.car_max_speed, ((int) GameData.cars[GameData
                        .getCurCarIndex()].getFrontValue())));
        views.addSpeedText.setText(StringUtils.format(getActivity(),
                com.hzlh.blmthd.R.string.car_add_speed, GameData.cars[GameData.getCurCarIndex()]
                        .getRearValue() / 10F));
        views.manipulatText.setText(String.valueOf(GameData.cars[GameData.getCurCarIndex()]
                .getBodyValue()));
        views.degreeWearText.setText(String.valueOf(GameData.cars[GameData.getCurCarIndex()]
                .getRating()));
        views.carNameImage.setImageResource(GameData.cars[GameData.getCurCarIndex()]
                .getNameIconRes());
    }

    // 右箭头闪烁，左右箭头显示
    private void updateArrowAnimation() {
        // 右闪烁
        if (views.carAdapter != null
                && GameData.getCurCarIndex() >= views.carAdapter.getCount() - 1) {
            // On the last adapter item or beyond, the right arrow hides and its blink is cancelled
            // and dropped, so the else branch builds a fresh one when the arrow returns; with no
            // adapter the right arrow is left as it was.
            views.rightButton.setVisibility(View.GONE);
            if (views.fadeAnimation != null) {
                views.fadeAnimation.cancel();
                views.rightButton.clearAnimation();
                views.fadeAnimation = null;
            }
        } else if (views.carAdapter != null) {
            views.rightButton.setVisibility(View.VISIBLE);
            // Built once, then restarted on every refresh: a fade from opaque to clear over 1172
            // ms, repeated from the start forever.
            if (views.fadeAnimation == null) {
                // 右箭头闪烁
                views.fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
                views.fadeAnimation.setDuration(1172);
                views.fadeAnimation.setInterpolator(new com.garriro.moto.Widgets.StepInterpolator());
                views.fadeAnimation.setRepeatMode(Animation.RESTART);
                views.fadeAnimation.setRepeatCount(Animation.INFINITE);
                views.fadeAnimation.setFillAfter(false);
                views.rightButton.setAnimation(views.fadeAnimation);
            }
            views.fadeAnimation.start();
        }
        // 左箭头显示
        if (GameData.getCurCarIndex() <= 0) {
            views.leftButton.setVisibility(View.GONE);
        } else {
            views.leftButton.setVisibility(View.VISIBLE);
        }
    }

    // 售价显示与3D区域点击状态更新
    private void updateRefitButton() {
        // 当前车辆未解锁
        if (!GameData.cars[GameData.getCurCarIndex()].isUnlocked()) {
            // A locked car shows its comma-formatted price with a gold coin icon sized from the
            // scaled small-icon rectangle, and the 3D view becomes clickable; an unlocked car
            // hides the price and makes the 3D view not clickable.
            views.sellPriceText.setVisibility(View.VISIBLE);
            views.sellPriceLayout.setVisibility(View.VISIBLE);
            views.sellPriceText.setText(GameData.getCurCar().getPriceWithCommas());
            Drawable coinDrawable = getResources().getDrawable(
                    com.hzlh.blmthd.R.drawable.img_small_gold_coin);
            WindowBounds smallIconRect = helper.scaleBounds(ScreenLayout.smallIconRect);
            coinDrawable.setBounds(0, 0, smallIconRect.width, smallIconRect.height);
            views.sellPriceText.setCompoundDrawables(coinDrawable, null, null, null);
            views.sellPriceText.setCompoundDrawablePadding(helper.scaleSize(2));
            // 未解锁时3D区域可点击
            if (!views.glView.isClickable()) {
                views.glView.setClickable(true);
            }
        } else { // 车辆解锁
            views.sellPriceText.setVisibility(View.GONE);
            views.sellPriceLayout.setVisibility(View.GONE);
            if (views.glView.isClickable()) {
                views.glView.setClickable(false);
            }
        }
        scheduleRender();
    }


    // 刷新按钮
    private void refreshButtons() {
        if (GameData.cars[GameData.getCurCarIndex()].getRating() > 0) {
            views.maintainImage.setVisibility(View.VISIBLE);
        } else {
            views.maintainImage.setVisibility(View.GONE);
        }

        // For an unlocked car forced redraw is off and the refit image shows only while some
        // front, rear or body part is still locked; a locked car forces redraw and hides it. With
        // no renderer neither branch runs.
        if (GameData.getCurCar().isUnlocked() && views.glRenderer != null) {
            views.glRenderer.setForceRedraw(false);
            if (GameData.getCurCar().firstLockedFront() == null
                    && GameData.getCurCar().firstLockedRear() == null
                    && GameData.getCurCar().firstLockedBody() == null) {
                views.faceLiftingImage.setVisibility(View.GONE);
            } else {
                views.faceLiftingImage.setVisibility(View.VISIBLE);
            }
        } else if (views.glRenderer != null) {
            views.glRenderer.setForceRedraw(true);
            views.faceLiftingImage.setVisibility(View.GONE);
        }
        // setRefitButtonState runs last, so its choice replaces the visibility set just above: the
        // refit image stays shown only when busy is true and the car is unlocked.
        if (busy) {
            setRefitButtonState(View.VISIBLE);
        } else {
            setRefitButtonState(View.GONE);
        }
    }

    final GuideActivity getGuideActivity() {
        return ((GuideActivity) getActivity());
    }

    final void scheduleRefresh() {
        // The previous refresh task is removed before a new one is posted, so rapid repeated calls
        // leave only the latest ScreenReloadTask pending.
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
            refreshTask = null;
        }
        refreshTask = new ScreenReloadTask(this);
        handler.post(refreshTask);
    }

    final void scheduleRender() {
        // Does nothing before onCreateView has built the views; the driver is not kept in a field
        // and is unpaused at once.
        if (views != null) {
            AnimationDriver anim = new AnimationDriver(new ProgressAnimationListener(this), 500);
            anim.setInterpolator(new AccelerateInterpolator(1.0F));
            anim.setPaused(false);
        }
    }
    // 停止绘制
    @Override
    public void onReady() {
        stopRenderView();
        super.onReady();
    }
    // 停止绘制
    public void stopRenderView() {
        if (views != null && views.glView != null) {
            // Pauses the view's thread and makes it INVISIBLE rather than GONE, so it keeps its
            // layout space; completeRoadUnlock undoes both.
            views.glView.onPause();
            views.glView.setVisibility(View.INVISIBLE);
        }
    }
    // --------------------------------------------
    // 布局
    CarSelectView views;
    /**
     * Last task posted by scheduleRefresh, kept so the next call can remove it from the handler.
     */
    ScreenReloadTask refreshTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {

        // views stays null until this runs, which is why many methods check it; the custom view is
        // returned itself as the root, and the inflater and container only pass through to the
        // base class.
        views = new CarSelectView(getActivity());

        super.onCreateView(inflater, group, bundle);

        return views;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored; otherwise REFIT_RESULT is read with default 0 and only the
        // value 6 acts, sending selection action 0 to gameListener. Missing extras are only
        // logged.
        if (data != null) {

            // 数据
            Bundle bundle = data.getExtras();

            if (bundle != null) {

                // 改装结果
                int action = bundle.getInt("REFIT_RESULT", 0);

                switch (action) {

                    case 6:
                        if (gameListener != null) {
                            gameListener.onSelectionAction(0);
                        }
                        break;

                    default:
                        break;
                }
            } else {
                Log.e("WHB_", "~ getInt(REFIT_RESULT,0) ==null");
            }
        }
    }
    // 车辆变化
    @Override
    public void onStep(int step) {
        // The step argument is not used; every call rebuilds the whole screen from the current
        // car, then reports SELECT_CAR to gameListener with both times 0.
        if (views != null) {
            bindCarInfo();
            refreshButtons();
            updateRefitButton();
            updateArrowAnimation();
            if (gameListener != null) {
                gameListener.onTimedModeAction(RaceMode.SELECT_CAR, 0L, 0L);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // --------------------------------------------

    public void purchaseRoad(boolean isAlipay) {

        // 重复点击验证
        if (!TimeGate.isRepeatClick()) {

            trackEvent("race3d_button");

            final MotoModel car = GameData.getCurCar();
            // The helper's listener is set before either helper call, so the result is reported to
            // a StepCompleteListener for this fragment.
            carShopHelper.setListener(new StepCompleteListener(this));

            // 磨损值达到500
            if (car.getRating() >= 500) {

                carShopHelper.showMaintainDialog();

            } else if (!car.isUnlocked()) {

                // 车辆未解锁
                carShopHelper.requestCarPurchase();

            } else {

                // With the Alipay flag set the STAGE_MAGIC mode action is sent, otherwise
                // selection action 1; with no gameListener nothing is sent.
                if (isAlipay && gameListener != null) {
                    gameListener.onModeAction(RaceMode.STAGE_MAGIC);
                } else if (gameListener != null) {
                    gameListener.onSelectionAction(1);
                }
            }
        }
    }

    // 刷新改装按钮状态
    public void setRefitButtonState(int state) {
        // Only View.VISIBLE can show the image; any other value hides it. If the car is unlocked
        // and its front upgrade is not complete, the animated upgrade drawable is loaded once,
        // cached in views.carAnimation and made clickable. A complete front shows the finished
        // image, which is not clickable.
        if (views != null && views.faceLiftingImage != null) {
            if (state == View.VISIBLE) {
                if (GameData.getCurCar().isUnlocked()) {
                    views.faceLiftingImage.setVisibility(View.VISIBLE);
                    if (!GameData.getCurCar().isFrontComplete()) {
                        if (views.carAnimation == null) {
                            views.carAnimation = (AnimationDrawable) getResources().getDrawable(
                                    com.hzlh.blmthd.R.anim.upgrade_btn_anim);
                        }
                        views.faceLiftingImage.setBackgroundDrawable(views.carAnimation);
                        views.faceLiftingImage.setClickable(true);
                    } else {
                        views.faceLiftingImage
                                .setBackgroundResource(com.hzlh.blmthd.R.drawable.img_btn_refit_successful);
                        views.faceLiftingImage.setClickable(false);
                    }
                } else {
                    views.faceLiftingImage.setVisibility(View.GONE);
                }
            } else {
                views.faceLiftingImage.setVisibility(View.GONE);
            }
        }
    }
    // 开启或暂停3D绘制
    public void setRenderActive(boolean isActive) {
        // Only resumes or pauses the 3D view's thread; unlike stopRenderView and
        // completeRoadUnlock it leaves visibility and render mode alone.
        if (isActive) {
            if (views != null && views.glView != null) {
                views.glView.onResume();// 开启线程
            }
        } else {
            if (views != null && views.glView != null) {
                views.glView.onPause();// 停止线程
            }
        }
    }

    public void selectCar(int carIndex) {
        // carIndex is one-based: selectCar(3) stores index 2.
        GameData.setCurCarIdx(carIndex - 1);
        views.refreshCarItems(views.carsList);

        // Scrolls only at the visible edges: at or above the first visible row the car becomes the
        // top row; at or below the last visible row the list is set to index - slotCount + 1, so
        // index 7 with slotCount 4 selects row 4.
        if (GameData.getCurCarIndex() <= views.carsList.getFirstVisiblePosition()) {
            views.carsList.setSelection(GameData.getCurCarIndex());
        } else if (GameData.getCurCarIndex() >= views.carsList.getLastVisiblePosition()) {
            int num = GameData.getCurCarIndex() - views.slotCount + 1;
            views.carsList.setSelection(num);
        }

        scheduleRefresh();
    }
    @Override
    public void onResume() {
        Log.i("WHB_", "SelCarFragment onResume");
        super.onResume();
        // Each resume posts pollTask once, 500 ms later.
        handler.postDelayed(pollTask, 500L);
    }
    @Override
    public void onStart() {
        Log.i("WHB_", "SelCarFragment onResume");
        // Render mode 0 is set before the base onStart, and the view is then paused and hidden, so
        // the preview stays off until completeRoadUnlock sets mode 1 and resumes it.
        views.glView.setRenderMode(0);
        super.onStart();
        stopRenderView();
    }
    // 事件处理
    @Override
    public void bindListeners() {

        views.carsList.setOnItemClickListener(new CarItemClickListener(this));

        views.rightButton.setOnClickListener(new NextCarClickListener(this));

        views.leftButton.setOnClickListener(new PreviousCarClickListener(this));

        views.maintainImage.setOnClickListener(new RaceButtonClickListener(this));

        views.faceLiftingImage.setOnClickListener(new RefitClickListener(this));

        views.glView.setOnClickListener(new CloseClickListener(this));

        super.bindListeners();
    }

    // --------------------------------------------

    // 显示并开启3D绘制
    public void completeRoadUnlock() {
        // Shows the view, switches to render mode 1 and resumes its thread; any exception is
        // printed and swallowed.
        try {
            if (views != null && views.glView != null) {
                views.glView.setVisibility(View.VISIBLE);
                views.glView.setRenderMode(1);
                views.glView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRelease() {

        if (views != null) {
            views.initData();
        }
    }

    Handler handler3 = new Handler();
    Runnable pollTask = new PageRefreshTask(this);
}
