/*
 * Base dialog that inflates one layout, sets it as the content and scales views through
 * ScreenScaler. The two-argument constructor uses a transparent style; the other takes any style.
 * setDialogWidth and setDialogHeight store their sizes in fields and re-set the content view with
 * the current pair, so the later call also applies the size stored by the earlier one.
 */
package com.garriro.moto.gl;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.model.RoundResult;
import com.garriro.moto.model.WindowBounds;
import com.hzlh.blmthd.R;

/**
 * 基类对话框
 *
 */
public class BaseDialog extends Dialog {
	/**
	 * Both start at 0, so calling setDialogWidth before setDialogHeight briefly sets params with
	 * height 0 until the height is set.
	 */
	private int dialogWidth = 0;
	private int dialogHeight = 0;
	public Context context;
	protected View contentView;
	protected ScreenScaler screenScaler;

	public BaseDialog(Context context, int layoutId) {
		super(context, R.style.QuickMenuDialog_Transparent);
		this.context = context;
		screenScaler = ScreenScaler.getInstance(context);
		contentView = LayoutInflater.from(context).inflate(layoutId, null);
		setContentView(this.contentView);
	}

	public BaseDialog(Context context, int layoutId, int style) {
		super(context, style);
		this.context = context;
		screenScaler = ScreenScaler.getInstance(context);
		contentView = LayoutInflater.from(context).inflate(layoutId, null);
		setContentView(this.contentView);
	}

	public View findView(int id) {
		return this.contentView.findViewById(id);
	}

	protected void scaleView(View view, WindowBounds bounds) {
		this.screenScaler.applyBounds(view, bounds);
	}

	protected void setScaledTextSize(TextView textView, int sizeMult) {
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled size is applied in raw pixels.
		textView.setTextSize(0, this.screenScaler.scaleTextSize(sizeMult, true));
	}

	/**
	 * Empty by default; subclasses can override these to react to game events and visibility
	 * changes.
	 */
	public void onGameEvent(RoundResult result) {
	}

	public void onVisibilityChanged(boolean visible) {
	}

	protected void setDialogWidth(int width) {
		this.dialogWidth = width;
		// Positive widths are scaled, and 0 becomes the scaled default 520. Negative values stay
		// unscaled, such as -1 for MATCH_PARENT.
		if (this.dialogWidth > 0) {
			this.dialogWidth = this.screenScaler.scaleWidth(width);
		} else {
			if (this.dialogWidth == 0) {
				this.dialogWidth = this.screenScaler.scaleWidth(520);
			} else {
				this.dialogWidth = width;
			}
		}
		// Only values below -3 reset the content view without params. For example, -5 leaves
		// layout to the style, while -1 and any scaled width go into new RelativeLayout params
		// together with the stored height.
		if (this.dialogWidth < -3) {
			setContentView(this.contentView);
		} else {
			setContentView(this.contentView, new RelativeLayout.LayoutParams(this.dialogWidth, this.dialogHeight));
		}
	}

	protected void setDialogHeight(int height) {
		this.dialogHeight = height;
		if (this.dialogHeight > 0) {
			this.dialogHeight = this.screenScaler.scaleHeight(height);
		} else {
			// Same rule as the width: 0 becomes the scaled default 412, and a negative height is
			// kept as given.
			if (this.dialogHeight == 0) {
				this.dialogHeight = this.screenScaler.scaleHeight(412);
			} else {
				this.dialogHeight = height;
			}
		}
		if (this.dialogHeight < -3) {
			setContentView(this.contentView);
		} else {
			setContentView(this.contentView, new RelativeLayout.LayoutParams(this.dialogWidth, this.dialogHeight));
		}
	}
}
