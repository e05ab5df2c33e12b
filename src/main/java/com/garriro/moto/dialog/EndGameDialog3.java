/*
 * Shows an animated end-of-round screen; the caller sets a RoundResult, a click listener and flake
 * visibility before showing it. onCreate lays out every view, draws the gold total as digit
 * images, hides the children and queues three staged reveals on a Handler. When the last reveal's
 * gold-coin row finishes animating, the three menu buttons come in. While the reveals run,
 * FlakeRefreshTask keeps invalidating the main layout, and onStop and onStart pause and resume
 * that loop, the flakes and the stars; the helper classes of this package call back into the
 * package-private members here.
 */
package com.garriro.moto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garriro.moto.Widgets.Droidflakes.FlakeView;
import com.garriro.moto.base.BitmapLoader;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.base.SpriteFrame;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.DigitStrings;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.RoundResult;
import com.hzlh.blmthd.R;

import java.util.List;

public class EndGameDialog3 extends Dialog {
	
	ImageView 	persistentEffortsView;
	ImageView	completeView;
	ImageView 	goldCoinView;

	LinearLayout	goldCoinLayout;
	
	ImageButton	goBackButton;
	ImageButton	restartButton;
	ImageButton	nextButton;
	
	FlakeView flakeView;
	ImageView flakeGoldCoinView;
	
	protected ScreenScaler scaler;
	private boolean flakesVisible = false;
	private RoundResult session;
	View.OnClickListener clickListener;
	
	/**
	 * Reads clickListener on each click, so setClickListener still takes effect after onCreate has
	 * bound the buttons.
	 */
	private View.OnClickListener innerClickListener = new DialogClickRelay(this);
	ViewGroup mainLayout;
	private EndGameStarsView starsView;
	/**
	 * Created in scheduleAnimations, so it is null until onCreate has run; onStart and onStop
	 * check for that.
	 */
	Handler handler;
	/**
	 * True from showRanking until showMenuButtons; it keeps FlakeRefreshTask reposting and lets
	 * onStart restart it.
	 */
	boolean animating = false;
	//持续刷新屏幕
	private Runnable refreshTask = new FlakeRefreshTask(this);
	
	public EndGameDialog3(Context context) {
		super(context, R.style.QuickMenuDialog_Transparent);
	}

	private Animation loadAnimation(int animId)
	{
		return AnimationUtils.loadAnimation(getContext(), animId);
	}
	
	private void refreshGold() {
		updateGoldCoins();
	}
	
	/**
	 * Each call attaches a fresh AnimationEndListener2 bound to this view, which is how
	 * onAnimationFinished learns which view finished.
	 */
	private void animateIn(View view, int animId) {
		Animation a = loadAnimation(animId);
		a.reset();
		a.setAnimationListener(new AnimationEndListener2(this, view));

		view.setVisibility(View.VISIBLE);
		view.startAnimation(a);
	}

	/**
	 * Of the two views animated by showButtons, only the gold-coin row's end brings in the menu
	 * buttons; the listener is detached and the animation cleared from the view first.
	 */
	void onAnimationFinished(final View v, Animation a) {
		a.setAnimationListener(null);
		v.clearAnimation();
		
		if(v == goldCoinLayout) {
			showMenuButtons();
		}
	}

	/**
	 * 挑出数字
	 */
	private void drawNumberPicture(LinearLayout layout, final String num, int w,
			int h) {
		//获得屏幕参数
		ScreenScaler ss = ScreenScaler.getInstance(getContext());
		System.out.println("drawNumPicture");
		// The digit sprite sheet is split again on every call; the sprite at index j is the image
		// for DIGITS[j].
		SpriteFrame info = new SpriteFrame(0, 0, 30, 44, 16, 0, 1);
		List<Bitmap> numeBitmaps =BitmapLoader.splitSprites(getContext(), R.drawable.gold_dig_font_big, info);

		String[] numtag = StringUtils.splitChars(num);
		// If either size is zero the 30 by 44 default is scaled instead; updateGoldCoins passes 29
		// by 43, which is scaled as given.
		if (w != 0 && h != 0) {
			if (w > 0) {
				w = ss.scaleWidth(w);
			}
			if (w > 0) {
				h = ss.scaleHeight(h);
			}
		} else {
			w = ss.scaleWidth(30);
			h = ss.scaleHeight(44);
		}
		// One ImageView is added per matching DIGITS entry, so "155" adds three images left to
		// right and an unmatched character adds nothing.
		for (int i = 0; i < numtag.length; i++) {
			for (int j = 0; j < DigitStrings.DIGITS.length; j++) {
				if (numtag[i].equals(DigitStrings.DIGITS[j])) {
					System.out.println(numtag[i]);
					ImageView iv = new ImageView(getContext());
					iv.setImageBitmap(numeBitmaps.get(j));
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
					layout.addView(iv, w, h);
				}
			}
		}
	}
	
	private void updateGoldCoins() {
		// Shows stored coins plus this round's award, e.g. 120 + 35 gives "155"; session must be
		// non-null, which onCreate checks first.
		int c = session.getGoldCoin() + session.getCurAward();
		String cs = String.valueOf(c);
		if(goldCoinLayout != null){
			goldCoinLayout.removeAllViews();
			drawNumberPicture(goldCoinLayout, cs, 29, 43);	
		}
	}
	
	private void updateFlakes() {
		// Before onCreate the views are still null, so a setFlakesVisible call then only records
		// the flag and onStart applies it.
		if(flakeView == null || flakeGoldCoinView == null)
			return;
		
		if(flakesVisible) {
			flakeView.setVisibility(View.VISIBLE);
			flakeView.resume();
			
			flakeGoldCoinView.setVisibility(View.VISIBLE);
		}
		else {
			flakeView.setVisibility(View.GONE);
			flakeGoldCoinView.setVisibility(View.GONE);
			flakeView.pause();
		}
	}
	
	private void findViews() {
		mainLayout = (ViewGroup) findViewById(R.id.main_lay);
		starsView = (EndGameStarsView) findViewById(R.id.lay_stars);
		
		persistentEffortsView = (ImageView) findViewById(R.id.img_make_persistent_efforts);
		completeView = (ImageView) findViewById(R.id.img_complete);
		goldCoinView = (ImageView) findViewById(R.id.img_gold_coin);
		goldCoinLayout = (LinearLayout) findViewById(R.id.lay_gold_coin);
		goBackButton = (ImageButton) findViewById(R.id.btn_go_back);
		restartButton = (ImageButton) findViewById(R.id.btn_restart_game);
		nextButton = (ImageButton) findViewById(R.id.btn_next_game);
		flakeView = (FlakeView) this.findViewById(R.id.bg_flake);
		flakeGoldCoinView = (ImageView) this.findViewById(R.id.bg_flake_gold_coin);
	}

	private void layoutViews() {
		// The root is sized to the scaled 800 by 480 reference area, and each child is placed with
		// its EndGameLayout box in that same space.
		final int w = scaler.scaleWidth(800);
		final int h = scaler.scaleHeight(480);
		mainLayout.setLayoutParams(new FrameLayout.LayoutParams(w, h));
		
		starsView.setPostions(scaler);
		
		scaler.applyBounds(persistentEffortsView, EndGameLayout.persistentEffortsBounds);
		scaler.applyBounds(completeView, EndGameLayout.completeBounds);
		scaler.applyBounds(goldCoinView, EndGameLayout.goldCoinBounds);
		scaler.applyBounds(goldCoinLayout, EndGameLayout.goldCoinLayoutBounds);
		scaler.applyBounds(goBackButton, EndGameLayout.goBackBounds);
		scaler.applyBounds(restartButton, EndGameLayout.restartBounds);
		scaler.applyBounds(nextButton, EndGameLayout.nextBounds);
		scaler.applyBounds(flakeView, EndGameLayout.flakeBounds);
		scaler.applyBounds(flakeGoldCoinView, EndGameLayout.flakeGoldCoinBounds);
	}
	
	private void bindButtons() {
		goBackButton.setOnClickListener(innerClickListener);
		nextButton.setOnClickListener(innerClickListener);
		restartButton.setOnClickListener(innerClickListener);
	}
	
	// staggered entry: ranking, then cup and stars, then gold coins
	private void scheduleAnimations() {
		// Delays are in milliseconds from onCreate: ranking at 42, cup and stars at 336, gold
		// coins at 672.
		handler = new Handler();
		handler.postDelayed(new RankingStartTask(this), 42);
		handler.postDelayed(new CupStartTask(this), 336);
		handler.postDelayed(new ButtonsStartTask(this), 672);
	}
	
	
	
	final void showRanking() {
		completeView.setVisibility(View.VISIBLE);
		completeView.startAnimation(loadAnimation(R.anim.endgame_ranking_anim));

		animating = true;
		handler.post(refreshTask);
	}
	
	final void showCup() {
		if(session != null)
			session.getOrder();
		View cupView = this.persistentEffortsView;
		cupView.setVisibility(View.VISIBLE);
		cupView.startAnimation(loadAnimation(R.anim.endgame_cup_anim));

		starsView.show();
	}
	
	final void showButtons() {
		animateIn(goldCoinView, R.anim.endgame_left_in);
		animateIn(goldCoinLayout, R.anim.endgame_btn_right_in);
	}
	
	private void hideChildren() {
		final int childCount = mainLayout.getChildCount();;
		for(int i = 0; i < childCount; i++) {
			View v = mainLayout.getChildAt(i);
			if(v != null)
				v.setVisibility(View.GONE);
		}
	}
	
	private void showMenuButtons() {
		// Clearing this ends FlakeRefreshTask at its next run instead of removing it from the
		// handler.
		animating = false;
		
		goBackButton.setVisibility(View.VISIBLE);
		goBackButton.startAnimation(loadAnimation(R.anim.endgame_btn_left_in));

		restartButton.setVisibility(View.VISIBLE);
		restartButton.startAnimation(loadAnimation(R.anim.endgame_btn_bottom_in));

		nextButton.setVisibility(View.VISIBLE);
		nextButton.startAnimation(loadAnimation(R.anim.endgame_btn_right_in));
	}
	
	public void setClickListener(View.OnClickListener backListener) {
		this.clickListener = backListener;
	}

	public void setSession(RoundResult session) {
		this.session = session;
	}

	public void setFlakesVisible(boolean visible) {
		flakesVisible = visible;
		updateFlakes();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.end_gold_game_dialog);
		//获得屏幕参数
		scaler = ScreenScaler.getInstance(getContext());
		
		findViews();
		layoutViews();
		bindButtons();

		if(session != null) {
			refreshGold();
			// Digits are drawn before the children are hidden, and the staged reveals later make
			// each view VISIBLE again; without a session nothing is hidden.
			hideChildren();
		}

		scheduleAnimations();	
		
		PlayDataManager.getPlayData().recordPlayFinish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is reported as a click on goBackButton so the listener treats both alike; super
		// still runs, so default back handling also applies.
		if(keyCode == KeyEvent.KEYCODE_BACK && clickListener != null)
			clickListener.onClick(goBackButton);
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onStart() {
	
		super.onStart();
		// Dialog calls onStart after onCreate, so a flag set before creation takes effect here; a
		// false flag changes nothing.
		if(flakesVisible && flakeView != null) {
			flakeView.setVisibility(View.VISIBLE);
			flakeView.resume();
			flakeGoldCoinView.setVisibility(View.VISIBLE);
		}
		
		if(starsView != null)
			starsView.resumeAnimations();
		
		// Restarts the redraw loop that onStop removed, but only while the reveal sequence is
		// still running.
		if(animating && handler != null)
			handler.post(refreshTask);
	}
	
	@Override
	protected void onStop() {
		if(flakeView != null)
			flakeView.pause();
		if(starsView != null)
			starsView.pauseAnimations();
		if(handler != null)
			handler.removeCallbacks(refreshTask);
		super.onStop();
	}
	
}
