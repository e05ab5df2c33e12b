/*
 * Base AbsoluteLayout that stores a ScreenScaler for its context in config; subclasses fill the
 * empty initViews and initData hooks.
 */
package com.garriro.moto.game.view;

import android.content.Context;
import android.widget.AbsoluteLayout;

import com.garriro.moto.base.ScreenScaler;

public class BaseLayout extends AbsoluteLayout {

	ScreenScaler config;

	public BaseLayout(Context context) {
		super(context);
		config = ScreenScaler.getInstance(context);
	}

	public void initViews() {

	}

	public void initData() {

	}
 
}
