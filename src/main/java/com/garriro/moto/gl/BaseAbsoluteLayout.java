/*
 * Base for screens built as an AbsoluteLayout around one inflated layout resource. The constructor
 * fixes the order: inflate, initViews, add the content, bindEvents, loadData, then onLayoutReady,
 * so findView already works in initViews. These hooks run inside the superclass constructor,
 * before any subclass field initializers, so subclass fields are still unset there.
 */
package com.garriro.moto.gl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.model.WindowBounds;

/**
 * 自定义AbsoluteLayout
 *
 */
public abstract class BaseAbsoluteLayout extends AbsoluteLayout {
	protected Context context;
	protected View contentView;
	protected ScreenScaler screenScaler;

	public BaseAbsoluteLayout(Context context, int resPageLayoutId) {
		super(context);
		this.context = context;
		this.screenScaler = ScreenScaler.getInstance(context);
		this.contentView = LayoutInflater.from(this.context).inflate(resPageLayoutId, null);
		initViews();
		// Width and height of -1 are MATCH_PARENT, so the inflated content fills this layout.
		addView(this.contentView, -1, -1);
		bindEvents();
		loadData();
		onLayoutReady();
	}

	public View findView(int resId) {
		return this.contentView.findViewById(resId);
	}

	protected AbsoluteLayout.LayoutParams createLayoutParams(int width, int height, int x, int y) {
		return new AbsoluteLayout.LayoutParams(width, height, x, y);
	}

	public abstract void initViews();

	protected void scaleView(View view, WindowBounds bounds) {
		this.screenScaler.applyBounds(view, bounds);
	}

	public abstract void bindEvents();

	public abstract void loadData();

	public abstract void onLayoutReady();
}
