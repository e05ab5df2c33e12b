package com.garriro.moto.activity;

import com.garriro.moto.base.LayoutChangeListener;

/**
 * Re-applies the shop's scaled bounds once its layout stops changing: every change of bounds
 * re-posts the one pending task.
 */
class RefitTaskHost extends LayoutChangeListener {
	final ShopActivity owner;

	RefitTaskHost(ShopActivity owner) {
		this.owner = owner;
		// Replaces the base task, which the base's no-activity constructor leaves unset.
		this.task = new DelayedRefreshTask(this);
	}
}
