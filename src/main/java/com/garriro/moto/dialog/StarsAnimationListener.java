/*
 * Calls startStarAnimations on the owning EndGameStarsView whenever an animation it listens to
 * ends; start and repeat events do nothing.
 */
package com.garriro.moto.dialog;

import android.view.animation.Animation;

class StarsAnimationListener implements Animation.AnimationListener {
	final EndGameStarsView owner;

	StarsAnimationListener(EndGameStarsView endGameStarsView) {
		owner = endGameStarsView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.startStarAnimations();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
