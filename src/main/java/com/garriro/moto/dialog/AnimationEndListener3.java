/*
 * Relays the end of an animation, with the view it was started on, to
 * EndGameDialog4.onAnimationFinished, which starts the next step of the reveal chain; start and
 * repeat events are ignored.
 */
package com.garriro.moto.dialog;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener3 implements Animation.AnimationListener {
	private View animatedView;
	final EndGameDialog4 dialog;

	public AnimationEndListener3(EndGameDialog4 dialog, View animatedView) {
		this.dialog = dialog;
		this.animatedView = animatedView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.onAnimationFinished(animatedView, animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// NO OP
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// NO OP
	}

}
