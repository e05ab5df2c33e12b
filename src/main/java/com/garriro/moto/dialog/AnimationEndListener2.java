/*
 * Passes the end of one view's animation, together with that view, to
 * EndGameDialog3.onAnimationFinished so it knows which one finished; start and repeat events are
 * ignored.
 */
package com.garriro.moto.dialog;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener2 implements Animation.AnimationListener {
	final EndGameDialog3 owner;
	private View target;
	
	public AnimationEndListener2(EndGameDialog3 owner, View target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void onAnimationEnd(Animation a) {
		owner.onAnimationFinished(target, a);
	}

	@Override
	public void onAnimationRepeat(Animation a) {		
	}

	@Override
	public void onAnimationStart(Animation a) {
	}
	
}
