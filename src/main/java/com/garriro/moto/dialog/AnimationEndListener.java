/*
 * Passes an animation's end event back to EndGameDialog, together with the view that was animated.
 * This lets the dialog clear that view and, when the gold coin row finishes, bring in the buttons.
 */
package com.garriro.moto.dialog;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener 
	implements Animation.AnimationListener 
{
	/**
	 * The dialog that receives the end event; the listener's other two callbacks do nothing.
	 */
	final EndGameDialog dialog;

	private View view;

	public AnimationEndListener(EndGameDialog dialog, View view)
	{
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(final Animation animation)
	{
		dialog.finishAnimation(view, animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
		// no impl
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		// no impl
	}
}
