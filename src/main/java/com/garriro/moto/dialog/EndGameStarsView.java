/*
 * Animates four star images inside an absolute layout. starViews, starBounds, starDrawables and
 * starAnimations are parallel arrays indexed 0 to 3, and every loop is hard-coded to 4, so all
 * four must keep that length. Each constructor creates the images with their drawables, and
 * setPostions places them. show makes the view visible and runs the show animation with
 * StarsAnimationListener attached, and startStarAnimations gives each star its own linear
 * animation. pauseAnimations and resumeAnimations cancel and restart those animations and track a
 * paused flag.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.model.WindowBounds;
import com.hzlh.blmthd.R;

public class EndGameStarsView extends AbsoluteLayout {
	private ImageView[] starViews;
	/**
	 * While set, applyAnimations only attaches each animation so that resumeAnimations can start
	 * it later.
	 */
	private boolean paused = false;
	private Animation.AnimationListener animationListener = new StarsAnimationListener(this);

	private static final WindowBounds[] starBounds = new WindowBounds[] {
			new WindowBounds(51, 51, 221, 96), new WindowBounds(51, 51, 530, 92), new WindowBounds(40, 39, 292, 11),
			new WindowBounds(41, 41, 497, 27) };

	private static final int[] starDrawables = new int[] { R.drawable.img_endgame_star1, R.drawable.img_endgame_star1,
			R.drawable.img_endgame_star2, R.drawable.img_endgame_star3 };

	private static final int[] starAnimations = new int[] { R.anim.endgame_start_rot_anim,
			R.anim.endgame_start_rot_reverse, R.anim.endgame_start_rot_reverse, R.anim.endgame_start_rot_anim };

	public EndGameStarsView(Context context) {
		super(context);
		initStarViews();
	}

	public EndGameStarsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStarViews();
	}

	public EndGameStarsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStarViews();
	}

	/**
	 * The images are added unpositioned; setPostions must run with a ScreenScaler to place them.
	 */
	private void initStarViews() {
		starViews = new ImageView[4];
		for (int i = 0; i < 4; i++) {
			final ImageView imageView = new ImageView(getContext());
			imageView.setBackgroundResource(starDrawables[i]);
			addView(imageView);
			starViews[i] = imageView;
		}
	}

	final void startStarAnimations() {
		applyAnimations();
	}

	private void applyAnimations() {
		for (int i = 0; i < 4; i++) {
			final Animation animation = AnimationUtils.loadAnimation(getContext(), starAnimations[i]);
			animation.setInterpolator(new LinearInterpolator());
			if (this.paused) {
				starViews[i].setAnimation(animation);
			} else {
				starViews[i].startAnimation(animation);
			}
		}
	}

	/**
	 * Sets the flag before the null check so that a later applyAnimations still sees it, then
	 * cancels each star's current animation.
	 */
	public void pauseAnimations() {
		paused = true;
		if (starViews == null)
			return;

		for (int i = 0; i < 4; i++) {
			final View view = starViews[i];
			if (view != null) {
				final Animation animation = view.getAnimation();
				if (animation != null) {
					animation.cancel();
				}
			}
		}
	}

	/**
	 * Clears the flag and starts each animation attached to a star, including ones attached but
	 * not started while paused.
	 */
	public void resumeAnimations() {
		paused = false;
		if (starViews == null)
			return;

		for (int i = 0; i < 4; i++) {
			final View view = starViews[i];
			if (view != null) {
				final Animation animation = view.getAnimation();
				if (animation != null) {
					animation.start();
				}
			}
		}
	}

	public void show() {
		this.setVisibility(View.VISIBLE);
		final Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.endgame_star_show_anim);
		showAnimation.setAnimationListener(animationListener);
		this.startAnimation(showAnimation);
	}

	public void setPostions(ScreenScaler scaler) {
		for (int i = 0; i < 4; i++)
			scaler.scaleView(this.starViews[i], starBounds[i]);
	}
}
