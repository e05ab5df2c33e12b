/*
 * Runs the end-of-round screen. onCreate inflates the layout, looks up the views, sizes them from
 * the 800×480 design bounds in ViewBounds, wires the buttons, fills the digit rows from the
 * RoundResult and starts a timed reveal. startAnimations hides everything and then posts three
 * steps to a Handler: the ranking image at 42 ms, the trophy and stars at 336 ms, and the six
 * label and digit items at 672 ms. When the gold coin row's animation ends, the buttons slide in
 * and the animating flag drops. That stops the 16 ms redraw loop that began with the ranking step.
 */
package com.garriro.moto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garriro.moto.base.BitmapLoader;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.base.SpriteFrame;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.DigitStrings;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.RoundResult;
import com.hzlh.blmthd.R;

import java.util.List;

public class EndGameDialog extends Dialog {
    ImageView persistentEffortsView;
    ImageView completeView;
    ImageView bestRankingView;
    ImageView curRankingView;
    ImageView goldCoinView;
    LinearLayout bestRankingLayout;
    LinearLayout curRankingLayout;
    LinearLayout goldCoinLayout;
    ImageView bgView;
    ImageView bgLine2View;
    ImageView bgLine1View;
    ImageButton goBackButton;
    ImageButton uploadButton;
    ImageButton restartButton;

    /**
     * Running this replays the whole reveal from the hidden state.
     */
    Runnable startRunnable = new EndGameStartRunnable(this);

    /**
     * Created in startAnimations, so the three reveal steps and StarsRefreshRunnable can only post
     * once that method has run.
     */
    Handler handler;
    /**
     * Receives button taps from ButtonClickListener, and back key releases as if goBackButton had
     * been tapped.
     */
    View.OnClickListener externalClickListener;
    View mainLayout;
    /**
     * True from showRanking until showButtons; StarsRefreshRunnable keeps reposting itself only
     * while this holds.
     */
    boolean animating = false;

    private View.OnClickListener buttonClickListener = new ButtonClickListener(this);

    protected ScreenScaler scaler;
    private EndGameStarsView starsView;

    public EndGameDialog(Context context) {
        super(context, R.style.QuickMenuDialog_Transparent);
    }

    public void setClickListener(View.OnClickListener listener) {
        externalClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before bindViews, because findViewById searches this content.
        setContentView(R.layout.end_chamption_game_dialog);

        scaler = ScreenScaler.getInstance(getContext());
        bindViews();
        layoutViews();
        setListeners();

        // Without a result the digit rows stay empty; setGameResult has to come before the first
        // show, or refreshAllRankings must be called afterwards.
        if (gameResult != null) {
            refreshAllRankings();
            onContentReady();
        }
        startAnimations();
        // Recorded each time the dialog is created, not each time it is shown.
        PlayDataManager.getPlayData().recordPlayFinish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is reported as a goBackButton tap and still reaches the default Dialog handling
        // below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (externalClickListener != null) {
                externalClickListener.onClick(goBackButton);
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The stars' animations follow the dialog's visibility: they resume in onStart and pause
        // in onStop.
        if (starsView != null) {
            starsView.resumeAnimations();
        }
    }

    @Override
    protected void onStop() {
        if (starsView != null) {
            starsView.pauseAnimations();
        }

        super.onStop();
    }

    private void refreshBestRanking() {
        if (bestRankingLayout != null) {
            // Clearing first keeps a second refresh from adding digits after the old ones.
            bestRankingLayout.removeAllViews();
            String bestRanking = String.valueOf(gameResult.getBestScore());
            drawNumberImages(bestRankingLayout, bestRanking, 19, 28);
        }
    }

    private void refreshCurRanking() {
        if (curRankingLayout != null) {
            curRankingLayout.removeAllViews();
            String curRanking = Integer.toString(gameResult.getCurScore());
            drawNumberImages(curRankingLayout, curRanking, 19, 28);
        }
    }

    private void refreshGoldCoin() {
        // The shown total is the stored coins plus this round's award, e.g. 120 + 30 gives the
        // string "150".
        String goldConin = String.valueOf(gameResult.getGoldCoin() + gameResult.getCurAward());

        if (goldCoinLayout != null) {
            goldCoinLayout.removeAllViews();
            drawNumberImages(goldCoinLayout, goldConin, 19, 28);
        }
    }

    // Shows the view and plays the animation; finishAnimation runs when it ends.
    private void showWithAnimation(final View view, final int animId) {
        final Animation animation = loadAnimation(animId);
        animation.reset();
        // A fresh listener per call carries the view, so finishAnimation knows which item ended.
        animation.setAnimationListener(new AnimationEndListener(this, view));
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * Drops the listener and the finished animation so the view keeps its plain visible state.
     */
    void finishAnimation(View view, Animation animation) {
        animation.setAnimationListener(null);
        view.clearAnimation();
        // the gold coin row comes in last, so the buttons follow it
        if (view == goldCoinLayout) {
            showButtons();
        }
    }

    private Animation loadAnimation(int animId) {
        return AnimationUtils.loadAnimation(getContext(), animId);
    }

    final void startAnimations() {
        // Hiding first lets a replay start from a blank screen.
        hideViews();

        handler = new Handler();
        // The delays stagger the reveal: ranking image, then trophy and stars, then the items.
        handler.postDelayed(new ShowRankingRunnable(this), 42);
        handler.postDelayed(new ShowTrophyRunnable(this), 336);
        handler.postDelayed(new ShowItemsRunnable(this), 672);
    }

    private void hideViews() {
        // If a view is missing, the exception is caught and the views after it keep their current
        // visibility.
        try {
            // hides all the views
            persistentEffortsView.setVisibility(View.GONE);
            completeView.setVisibility(View.GONE);
            bestRankingView.setVisibility(View.GONE);
            curRankingView.setVisibility(View.GONE);
            goldCoinView.setVisibility(View.GONE);
            bestRankingLayout.setVisibility(View.GONE);
            curRankingLayout.setVisibility(View.GONE);
            goldCoinLayout.setVisibility(View.GONE);
            goBackButton.setVisibility(View.GONE);
            uploadButton.setVisibility(View.GONE);
            restartButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All six start together; only the gold coin row's end, seen in finishAnimation, brings the
     * buttons in.
     */
    final void animateItemsIn() {
        showWithAnimation(bestRankingView, R.anim.endgame_left_in);
        showWithAnimation(bestRankingLayout, R.anim.endgame_left_in);
        showWithAnimation(curRankingView, R.anim.endgame_bottom_in);
        showWithAnimation(curRankingLayout, R.anim.endgame_bottom_in);
        showWithAnimation(goldCoinView, R.anim.endgame_btn_right_in);
        showWithAnimation(goldCoinLayout, R.anim.endgame_btn_right_in);
    }

    private void showButtons() {
        // Clearing the flag ends the redraw loop, since StarsRefreshRunnable stops reposting once
        // it sees false.
        animating = false;
        goBackButton.setVisibility(View.VISIBLE);
        goBackButton.startAnimation(loadAnimation(R.anim.endgame_btn_left_in));
        uploadButton.setVisibility(View.VISIBLE);
        uploadButton.startAnimation(loadAnimation(R.anim.endgame_btn_bottom_in_2));
        restartButton.setVisibility(View.VISIBLE);
        restartButton.startAnimation(loadAnimation(R.anim.endgame_btn_right_in));
    }

    final void showTrophy() {
        if (gameResult != null) {
            gameResult.getOrder();
        }
        persistentEffortsView.setVisibility(View.VISIBLE);
        persistentEffortsView.startAnimation(loadAnimation(R.anim.endgame_cup_anim));
        // starsView is shown together with the trophy image.
        starsView.show();
    }

    final void showRanking() {
        completeView.setVisibility(View.VISIBLE);
        completeView.startAnimation(loadAnimation(R.anim.endgame_ranking_anim));
        // The flag must be set before the post, or the first run would not repost itself.
        animating = true;
        handler.post(starsRefreshTask);
    }

    private void onContentReady() {
    }

    /**
     * The casts depend on the layout's element types; lay_stars must be an EndGameStarsView.
     */
    private void bindViews() {
        mainLayout = (AbsoluteLayout) findViewById(R.id.main_lay);
        bgView = (ImageView) findViewById(R.id.bg_view1);
        persistentEffortsView = (ImageView) findViewById(R.id.img_make_persistent_efforts);
        completeView = (ImageView) findViewById(R.id.img_complete);
        bestRankingView = (ImageView) findViewById(R.id.img_best_ranking);
        curRankingView = (ImageView) findViewById(R.id.img_cur_ranking);
        goldCoinView = (ImageView) findViewById(R.id.img_gold_coin);
        bestRankingLayout = (LinearLayout) findViewById(R.id.lay_best_ranking);
        curRankingLayout = (LinearLayout) findViewById(R.id.lay_cur_ranking);
        goldCoinLayout = (LinearLayout) findViewById(R.id.lay_gold_coin);
        bgLine2View = (ImageView) findViewById(R.id.bg_line_2);
        bgLine1View = (ImageView) findViewById(R.id.bg_line_1);
        goBackButton = (ImageButton) findViewById(R.id.btn_go_back);
        uploadButton = (ImageButton) findViewById(R.id.btn_Upload);
        restartButton = (ImageButton) findViewById(R.id.btn_restart_game);
        starsView = (EndGameStarsView) findViewById(R.id.lay_stars);
    }

    private void layoutViews() {
        // The root view takes the scaler's conversion of the full 800×480 design size; each child
        // is then placed by its own ViewBounds entry.
        int toScaleWidth = scaler.scaleWidth(800);
        int toScaleHeight = scaler.scaleHeight(480);
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(toScaleWidth, toScaleHeight));

        scaler.scaleView(bgView, ViewBounds.fullScreenBounds);
        scaler.scaleView(persistentEffortsView, ViewBounds.titleBounds);
        scaler.scaleView(completeView, ViewBounds.trophyBounds);
        scaler.scaleView(bestRankingView, ViewBounds.cupBounds);
        scaler.scaleView(curRankingView, ViewBounds.leftRankingBounds);
        scaler.scaleView(goldCoinView, ViewBounds.rightRankingBounds);
        scaler.scaleView(bestRankingLayout, ViewBounds.bestRankingBounds);
        scaler.scaleView(curRankingLayout, ViewBounds.curRankingBounds);
        scaler.scaleView(goldCoinLayout, ViewBounds.goldCoinBounds);
        scaler.scaleView(bgLine2View, ViewBounds.topLineBounds);
        scaler.scaleView(bgLine1View, ViewBounds.topRightLineBounds);
        scaler.scaleView(goBackButton, ViewBounds.goBackBounds);
        scaler.scaleView(uploadButton, ViewBounds.uploadBounds);
        scaler.scaleView(restartButton, ViewBounds.restartBounds);
        // The stars view positions its own contents through the same scaler.
        starsView.setPostions(scaler);
    }

    private void setListeners() {
        goBackButton.setOnClickListener(buttonClickListener);
        uploadButton.setOnClickListener(buttonClickListener);
        restartButton.setOnClickListener(buttonClickListener);
    }

    /**
     * Stays null until setGameResult; every refresh method reads it without a null check.
     */
    private RoundResult gameResult;

    /**
     * Each row is cleared and redrawn from gameResult, so the views must already be bound.
     */
    public void refreshAllRankings() {
        refreshCurRanking();
        refreshBestRanking();
        refreshGoldCoin();
    }

    public void setGameResult(RoundResult result) {
        gameResult = result;
    }

    /**
     * Cuts the gold_dig_font_big sheet into frames with SpriteFrame and splits the text into
     * characters. For each character, it adds the frame whose index matches that character's
     * position in DigitStrings.digits. For "150", that adds three ImageViews: the frames at the
     * indexes of "1", "5" and "0". The sheet is split again on every call.
     */
    private void drawNumberImages(LinearLayout layout, String canvasString, int viewWidth, int viewHeight) {
        ScreenScaler screenScaler = ScreenScaler.getInstance(this.getContext());

        System.out.println("drawNumPicture");
        SpriteFrame spriteFrame = new SpriteFrame(0, 0, 30, 44, 16, 0, 1);
        List<Bitmap> resources = BitmapLoader.splitSprites(this.getContext(), R.drawable.gold_dig_font_big, spriteFrame);
        String[] keyChars = StringUtils.splitChars(canvasString);

        // A zero in either size falls back to the scaled 30×44 frame size; the callers here pass
        // 19×28.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = screenScaler.scaleWidth(30);
            viewHeight = screenScaler.scaleHeight(44);
        } else {
            if (viewWidth > 0) {
                viewWidth = screenScaler.scaleWidth(viewWidth);
            }

            if (viewWidth > 0) {
                viewHeight = screenScaler.scaleHeight(viewHeight);
            }
        }

        // A character with no entry in DigitStrings.digits adds no image.
        for (int i = 0; i < keyChars.length; i++) {
            for (int j = 0; j < DigitStrings.digits.length; j++) {
                if (keyChars[i].equals(DigitStrings.digits[j])) {
                    System.out.println(keyChars[i]);
                    ImageView curView = new ImageView(this.getContext());
                    // Assumes the sheet yields at least as many frames as DigitStrings.digits has
                    // entries.
                    curView.setImageBitmap(resources.get(j));
                    curView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // FIT_XY stretches each frame to fill the scaled size passed here.
                    layout.addView(curView, viewWidth, viewHeight);
                }
            }
        }
    }

    private int[] winnerNumberIds = {
            R.drawable.img_game_end_winer_no_1_new,
            R.drawable.img_game_end_winer_no_2_new,
            R.drawable.img_game_end_winer_no_3_new,
            R.drawable.img_game_end_winer_no_4_new,
            R.drawable.img_game_end_winer_no_5_new,
            R.drawable.img_game_end_winer_no_6_new,
            R.drawable.img_game_end_winer_no_7_new,
            R.drawable.img_game_end_winer_no_8_new
    };

    private int[] trophyIds = {
            R.drawable.img_game_end_view_trophy_gold_2,
            R.drawable.img_game_end_view_trophy_silver_2,
            R.drawable.img_game_end_view_trophy_copper_2
    };

    /**
     * One shared instance, so each repost continues the same loop instead of starting another.
     */
    private Runnable starsRefreshTask = new StarsRefreshRunnable(this);
}
