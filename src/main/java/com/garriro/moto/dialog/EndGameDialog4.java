/*
 * Shows the end-of-round results in a transparent dialog. onCreate binds the round's RoundResult
 * into views, credits coins, hides every child of the layout, and then reveals the children in a
 * timed sequence. Three runnables posted on one Handler start the ranking, cup and current-ranking
 * animations. After that, each AnimationEndListener3 callback lands in onAnimationFinished, which
 * starts the next view until showButtons ends the chain. While animating is true, RedrawRunnable
 * invalidates the layout about every 16 ms, and onStart and onStop resume and pause that loop and
 * the stars view. setEndData must be called before the first show, because onCreate is the only
 * place the data is bound.
 */
package com.garriro.moto.dialog;

import static com.garriro.moto.dialog.EndGameLayoutPositions.*;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.RoundResult;
import com.hzlh.blmthd.R;

public class EndGameDialog4 extends Dialog{
	
	private RoundResult endData;
	protected ScreenScaler scaler;
	View.OnClickListener onBackClickListener;
	ViewGroup gameLayout;
	private EndGameStarsView starsView;
	private ImageView cupImage;
	private ImageView rankingImage;
	private ImageView persistentEffortsImage;
	private ImageView curRankingImage;
	private TextView curTimeText;
	private ImageView curAwardImage;
	private ImageView smallGoldCoinImage;
	private TextView curAwardText;
	private ImageView nextAwardImage;
	private ImageView smallNextAwardImage;
	private TextView nextAwardText;
	private ImageView nextGameImage;
	private ImageButton goBackButton;
	private ImageButton restartButton;
	private ImageButton nextGameButton;
	
	/**
	 * Indexed by finishing order minus one, so orders 1 to 8 map to entries 0 to 7; bindEndData
	 * skips any order outside that range.
	 */
	private int[] winnerRankImages = {R.drawable.img_game_end_winer_no_1_new, 
			R.drawable.img_game_end_winer_no_2_new, 
			R.drawable.img_game_end_winer_no_3_new, 
			R.drawable.img_game_end_winer_no_4_new, 
			R.drawable.img_game_end_winer_no_5_new, 
			R.drawable.img_game_end_winer_no_6_new, 
			R.drawable.img_game_end_winer_no_7_new,
			R.drawable.img_game_end_winer_no_8_new };

	/**
	 * Only the first three places get a trophy: orders 1 to 3 map to entries 0 to 2.
	 */
	private int[] trophyImages = { R.drawable.img_game_end_view_trophy_gold_2,
			R.drawable.img_game_end_view_trophy_silver_2,
			R.drawable.img_game_end_view_trophy_copper_2 };

	public EndGameDialog4(Context context) {
		super(context, R.style.QuickMenuDialog_Transparent);
	}

	private Animation loadAnimation(int resId) {
		return AnimationUtils.loadAnimation(getContext(), resId);
	}

	/**
	 * Returns at once when endData is null, which leaves the layout's default images and texts and
	 * credits no coins.
	 */
	private void bindEndData() {
		if (endData == null)
			return;
		int order = endData.getOrder();
		if (order >= 1 && order <= 3) {
			cupImage.setBackgroundResource(trophyImages[order - 1]);
		}
		if (order >= 1 && order <= 8) {
			rankingImage.setBackgroundResource(winnerRankImages[order - 1]);
		} 
		
		curTimeText.setText(StringUtils.formatTime(endData.getCurTime()));
		
		//检测一下coinRate , 加入coin
		GameData.addCoinsAndSave( (int) (endData.getCurAward() * (GameData.getSelectedCar().getGrip() / 100f) ), false);
		Log.i("mEndData.getCurAward()+mEndData.getGoldCoin();", endData.getCurAward() + "   and     " +endData.getGoldCoin());
		// The saved credit above is curAward scaled by the selected car's grip percent, while the
		// shown total adds the unscaled award and the gold coins too: with curAward 200, grip 50
		// and goldCoin 10, 100 coins are saved and 200 × 1.5 + 10 = 310 is displayed; the int
		// casts truncate toward zero.
		int curAwardSum = (int) (endData.getCurAward()* (GameData.getSelectedCar().getGrip() / 100f + 1) )+ endData.getGoldCoin();
		curAwardText.setText(String.valueOf(curAwardSum));
		nextAwardText.setText(String.valueOf(endData.getNextAward()));
	}
	
	/**
	 * Loads a fresh animation on each call and makes the view visible before starting it; the
	 * listener reports back to onAnimationFinished with this view, which is how the chain
	 * advances.
	 */
	private void showWithAnimation(View view, int animRes){
		Animation anim = loadAnimation(animRes);
		anim.reset();
		anim.setAnimationListener(new AnimationEndListener3(this, view));
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);
	}
	
	/**
	 * Picks the next step by the identity of the view that finished: current ranking, time, award
	 * image, coin icon, award text, and then either the next-award row and next-game image, or
	 * straight to the buttons when the next award is 0 or less or endData is null.
	 */
	void onAnimationFinished(View view, Animation anim){
		// Detaching the listener and clearing the finished animation first keeps this view from
		// being reported again.
		anim.setAnimationListener(null);
		view.clearAnimation();
		if(view == curRankingImage){
			showWithAnimation(curTimeText, R.anim.endgame_show_delay);
		}else if(view == curTimeText){
			showWithAnimation(curAwardImage, R.anim.endgame_left_in);
		}else if(view == curAwardImage){
			showWithAnimation(smallGoldCoinImage, R.anim.endgame_show_delay);
		}else if(view == smallGoldCoinImage) {
			showWithAnimation(curAwardText, R.anim.endgame_show_delay);
		}else if(view == curAwardText) {
			int award = endData != null? endData.getNextAward() : 0;
			if(award > 0){
				showWithAnimation(nextAwardImage, R.anim.endgame_left_in);
			}else{
				showButtons();
			}
		}else if(view == nextAwardImage){
			showWithAnimation(smallNextAwardImage, R.anim.endgame_show_delay);
		}else if(view == smallNextAwardImage){
			showWithAnimation(nextAwardText, R.anim.endgame_show_delay);
		}else if(view == nextAwardText){
			showWithAnimation(nextGameImage, R.anim.endgame_show_delay);
		}else if(view == nextGameImage){
			showButtons();
		}
	}
	
	/**
	 * Only direct children of gameLayout are set to GONE; each show method sets its view back to
	 * VISIBLE when its turn comes.
	 */
	private void hideAllChildren(){
		int count = gameLayout.getChildCount();
		for(int i = 0; i < count; i++){
			View child = gameLayout.getChildAt(i);
			if(child != null)
				child.setVisibility(View.GONE);
		}
	}
	
	private void findViews(){
		gameLayout = (ViewGroup) findViewById(R.id.lay_end_normal_game);
		starsView = (EndGameStarsView) findViewById(R.id.lay_stars);
		cupImage = (ImageView) findViewById(R.id.img_cup);
		rankingImage = (ImageView) findViewById(R.id.img_ranking);
		persistentEffortsImage = (ImageView) findViewById(R.id.img_make_persistent_efforts);
		// bringToFront moves these three views to the top of their parent's drawing order, so
		// later siblings do not cover them.
		cupImage.bringToFront();
		persistentEffortsImage.bringToFront();
		rankingImage.bringToFront();
		
		curRankingImage = (ImageView) findViewById(R.id.img_cur_ranking);
		curTimeText = (TextView) findViewById(R.id.tv_cur_time);
		curAwardImage = (ImageView) findViewById(R.id.img_cur_award);
		smallGoldCoinImage = (ImageView) findViewById(R.id.img_small_glod_gold_coin);
		curAwardText = (TextView) findViewById(R.id.tv_cur_award);
		nextAwardImage = (ImageView) findViewById(R.id.img_next_award);
		smallNextAwardImage = (ImageView) findViewById(R.id.img_small_glod_next_award);
		nextAwardText = (TextView) findViewById(R.id.tv_next_award);
		nextGameImage = (ImageView) findViewById(R.id.img_next_game);
		goBackButton = (ImageButton) findViewById(R.id.btn_go_back);
		restartButton = (ImageButton) findViewById(R.id.btn_restart_game);
		nextGameButton = (ImageButton) findViewById(R.id.btn_next_game);
	}
	
	/**
	 * Sizes gameLayout from an 800 by 480 design area through the scaler and places every view
	 * from EndGameLayoutPositions; text sizes are applied in pixels from the scaler's result.
	 */
	private void layoutViews(){
		int dialogWidth = scaler.scaleWidth(800);
		int dialogHeight = scaler.scaleHeight(480);
		gameLayout.setLayoutParams(new FrameLayout.LayoutParams(dialogWidth, dialogHeight));
		
		starsView.setPostions(scaler);
		scaler.scaleView(cupImage, cupBounds);
		scaler.scaleView(rankingImage, rankingBounds);
		scaler.scaleView(persistentEffortsImage, persistentEffortsBounds);
		scaler.scaleView(curRankingImage, curRankingBounds);
		scaler.scaleView(curTimeText, curTimeBounds);
		scaler.scaleView(curAwardImage, curAwardBounds);
		scaler.scaleView(smallGoldCoinImage, smallGoldCoinBounds);
		scaler.scaleView(curAwardText, curAwardTextBounds);
		scaler.scaleView(nextAwardImage, nextAwardBounds);
		scaler.scaleView(smallNextAwardImage, smallNextAwardBounds);
		scaler.scaleView(nextAwardText, nextAwardTextBounds);
		scaler.scaleView(nextGameImage, nextGameBounds);
		scaler.scaleView(goBackButton, goBackBounds);
		scaler.scaleView(restartButton, restartBounds);
		scaler.scaleView(nextGameButton, nextGameButtonBounds);
		
		int textSize = scaler.scaleTextSize(19, true);
		curTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		curAwardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		nextAwardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
	}
	
	/**
	 * One listener is shared by all three buttons and forwards to onBackClickListener, so the
	 * receiver tells the buttons apart by the view passed in.
	 */
	private View.OnClickListener buttonClickListener = new ForwardingClickListener(this);
	
	private void bindClickListeners(){
		goBackButton.setOnClickListener(buttonClickListener);
		restartButton.setOnClickListener(buttonClickListener);
		nextGameButton.setOnClickListener(buttonClickListener);
		
		// A click on the background only forces a redraw of the layout.
		gameLayout.setOnClickListener(new InvalidateClickListener(this));
	}
	
	/**
	 * Creates the Handler on the thread that runs onCreate and staggers the first three reveals at
	 * 42, 336 and 672 ms; the handler must exist before showRanking posts redrawRunnable.
	 */
	private void scheduleAnimations(){
		handler = new Handler();
		handler.postDelayed(new ShowRankingRunnable2(this), 42);
		handler.postDelayed(new ShowCupRunnable(this), 336);
		handler.postDelayed(new ShowCurRankingRunnable(this), 672);
	}
	
	/**
	 * Shared with RedrawRunnable; null until onCreate runs, which is why onStart and onStop check
	 * it.
	 */
	Handler handler;
	/**
	 * Starts the redraw loop: animating becomes true, and redrawRunnable keeps reposting itself
	 * until showButtons clears the flag.
	 */
	final void showRanking(){
		rankingImage.setVisibility(View.VISIBLE);
		rankingImage.startAnimation(loadAnimation(R.anim.endgame_ranking_anim));
		animating = true;
		handler.post(redrawRunnable);
	}
	
	/**
	 * Places 1 to 3 show the cup and the stars; places 4 to 8 show the persistent-efforts image
	 * with the stars hidden; any other order, including 0 when endData is null, shows neither
	 * image.
	 */
	final void showCup(){
		int order = endData != null ? endData.getOrder() : 0;
		View imageView = null;
		if (order >= 1 && order <= 3) {
			imageView = cupImage;
		}else if (order >= 1 && order <= 8) {
			imageView = persistentEffortsImage;
		}
		
		if (imageView != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.startAnimation(loadAnimation(R.anim.endgame_cup_anim));
		}
		if (order >= 1 && order <= 3) {
			starsView.show();
		}else{
			starsView.setVisibility(View.GONE);
		}
	}
	
	final void showCurRanking(){
		showWithAnimation(curRankingImage, R.anim.endgame_left_in);
	}
	
	/**
	 * RedrawRunnable reads this on each run to decide whether to post itself again.
	 */
	boolean animating = false;
	private Runnable redrawRunnable = new RedrawRunnable(this);
	/**
	 * Ends the chain: clearing animating lets the redraw loop stop after its next run, and the
	 * three buttons slide in from the left, bottom and right.
	 */
	private void showButtons() {
		animating = false;
		goBackButton.setVisibility(View.VISIBLE);
		goBackButton.startAnimation(loadAnimation(R.anim.endgame_btn_left_in));
		restartButton.setVisibility(View.VISIBLE);
		restartButton.startAnimation(loadAnimation(R.anim.endgame_btn_bottom_in));
		nextGameButton.setVisibility(View.VISIBLE);
		nextGameButton.startAnimation(loadAnimation(R.anim.endgame_btn_right_in));
		
		//最后的一个赛道了。。。
		if(GameData.getCurRoadIndex() == GameData.getRoadArray().length - 1){
			// With no next track, the restart button is moved into the slot of the hidden
			// next-game button.
			nextGameButton.setVisibility(View.GONE);
			scaler.scaleView(restartButton, nextGameButtonBounds);
		}
	}
	
	/**
	 * This listener receives clicks from all three buttons and back-key releases.
	 */
	public void setOnBackClickListener(
			View.OnClickListener onGoBackListener) {
		this.onBackClickListener = onGoBackListener;
	}

	/**
	 * Changing this after onCreate does not rebind the views, but showCup and the next-award check
	 * still read the new value.
	 */
	public void setEndData(RoundResult result) {
		this.endData = result;
	}
	
	/**
	 * Views must be found before layout and binding, hiding must follow layout, and scheduling
	 * comes last because its runnables use the views and the handler; recordPlay runs on each
	 * creation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.end_normal_game_dialog);
		scaler = ScreenScaler.getInstance(getContext());
		findViews();
		layoutViews();
		bindClickListeners();
		bindEndData();
		hideAllChildren();
		scheduleAnimations();
		PlayDataManager.getPlayData().recordPlay();
	}
	
	/**
	 * The back key acts like the go-back button by passing goBackButton to the listener; super
	 * still runs, so the dialog's default back handling follows.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK == keyCode){
			if(onBackClickListener != null){
				onBackClickListener.onClick(goBackButton);
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Resumes the redraw loop when the dialog returns; RedrawRunnable invalidates once and keeps
	 * going only while animating is true.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (starsView != null) {
			starsView.resumeAnimations();
		}
		if(handler != null){
			handler.post(redrawRunnable);
		}
	}

	/**
	 * Removes pending redraw posts so the loop does not run while the dialog is stopped.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (starsView != null) {
			starsView.pauseAnimations();
		}
		if(handler != null){
			handler.removeCallbacks(redrawRunnable);
		}
	}
}
