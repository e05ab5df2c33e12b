/*
 * Shows a static end-of-round screen with the default dialog theme. onCreate sizes every view to
 * EndGoldLayout in the scaled 800 by 480 space, binds the three buttons to the listener given
 * beforehand, draws the gold total as digit images and records a finished play. Nothing is hidden
 * or animated in; the only ongoing animation is the flake view, paused in onStop and resumed in
 * onStart, and setCoins lets the caller change the shown total after creation.
 */
package com.garriro.moto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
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

public class EndGoldDialog extends Dialog {
	
	ImageView 	backgroundView; 
	ImageView	persistentEffortsView;
	ImageView	completeView;
	ImageView 	goldCoinView;

	LinearLayout	goldCoinLayout;
	
	ImageButton	goBackButton;
	ImageButton	restartButton;
	ImageButton	nextButton;
	
	FlakeView flakeView;
	ImageView flakeGoldCoinView;
	
	protected ScreenScaler scaler;
	private boolean flakesVisible;
	private RoundResult session;
	/**
	 * Receives back-key presses, reported as clicks on goBackButton; setClickListener sets this
	 * and buttonListener to the same object.
	 */
	private android.view.View.OnClickListener backListener;
	/**
	 * Bound directly to the buttons in onCreate, so setClickListener must come before show for the
	 * buttons to use it.
	 */
	private android.view.View.OnClickListener buttonListener;
	private View mainLayout;

	private void refreshGold() {
		updateGoldCoins();
	}

	private void drawNumberPicture(LinearLayout layout, final String num, int w,
			int h) {
		ScreenScaler ss = ScreenScaler.getInstance(getContext());
		System.out.println("drawNumPicture");
		SpriteFrame info = new SpriteFrame(0, 0, 30, 44, 16, 0, 1);
		// Splits the digit sprite sheet on every call; sprite j is the image for DIGITS[j].
		List<Bitmap> numeBitmaps =BitmapLoader.splitSprites(getContext(), R.drawable.gold_dig_font_big, info);

		String[] numtag = StringUtils.splitChars(num);
		// A zero in either size selects the 30 by 44 default; updateGoldCoins passes 29 by 43,
		// which is scaled as given.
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
		// One ImageView is added per character that matches a DIGITS entry; unmatched characters
		// add nothing.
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
		// The total is stored coins plus award, e.g. 80 + 20 shows "100"; callers must ensure
		// session is non-null.
		int c = session.getGoldCoin() + session.getCurAward();
		String cs = String.valueOf(c);
		if(goldCoinLayout != null){
			// Clearing first keeps a redraw, such as one from setCoins, from appending digits
			// after the old ones.
			goldCoinLayout.removeAllViews();
			drawNumberPicture(goldCoinLayout, cs, 29, 43);	
		}
	}
	
	private void updateFlakes() {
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
		mainLayout = (AbsoluteLayout) findViewById(R.id.main_lay);
		backgroundView = (ImageView) findViewById(R.id.bg_view1);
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
		final int w = scaler.scaleWidth(800);
		final int h = scaler.scaleHeight(480);
		// The root takes the scaled reference size, and each child takes its EndGoldLayout box in
		// that space, with the background covering all of it.
		mainLayout.setLayoutParams(new FrameLayout.LayoutParams(w, h));
		scaler.applyBounds(this.backgroundView, EndGoldLayout.rootBounds);
		scaler.applyBounds(persistentEffortsView, EndGoldLayout.persistentEffortsBounds);
		scaler.applyBounds(completeView, EndGoldLayout.completeBounds);
		scaler.applyBounds(goldCoinView, EndGoldLayout.goldCoinBounds);
		scaler.applyBounds(goldCoinLayout, EndGoldLayout.goldCoinLayoutBounds);
		scaler.applyBounds(goBackButton, EndGoldLayout.goBackBounds);
		scaler.applyBounds(restartButton, EndGoldLayout.restartBounds);
		scaler.applyBounds(nextButton, EndGoldLayout.nextBounds);
		scaler.applyBounds(flakeView, EndGoldLayout.flakeBounds);
		scaler.applyBounds(flakeGoldCoinView, EndGoldLayout.flakeGoldCoinBounds);
	}
	
	private void bindButtons() {
		goBackButton.setOnClickListener(buttonListener);
		nextButton.setOnClickListener(buttonListener);
		restartButton.setOnClickListener(buttonListener);
	}
	
	protected EndGoldDialog(Context context) {
		super(context);
	}

	public void setSession(RoundResult session) {
		this.session = session;
	}

	public void setClickListener(View.OnClickListener backListener) {
		this.backListener = backListener;
		this.buttonListener = backListener;
	}

	public void setCoins(int coins) {
		// Skips the redraw when the value is unchanged or no session is set; before onCreate only
		// the session is updated, since goldCoinLayout is still null.
		if(session != null && session.getGoldCoin() != coins) {
			session.setGoldCoin(coins);
			updateGoldCoins();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.end_gold_game_dialog);
		scaler = ScreenScaler.getInstance(getContext());
		
		findViews();
		layoutViews();
		bindButtons();

		// Gold digits and flake visibility are applied only with a session; otherwise the layout's
		// defaults remain.
		if(session != null) {
			refreshGold();
			updateFlakes();
		}
		
		// Runs once per dialog instance, as Dialog calls onCreate only on its first show.
		PlayDataManager.getPlayData().recordPlayFinish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is reported as a click on goBackButton; super still runs, so default back handling
		// also applies.
		if(keyCode == KeyEvent.KEYCODE_BACK && backListener != null)
			backListener.onClick(goBackButton);
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if(flakesVisible && flakeView != null)
			flakeView.resume();
	}
	
	@Override
	protected void onStop() {
		if(flakeView != null)
			flakeView.pause();
		super.onStop();
	}
	
}
