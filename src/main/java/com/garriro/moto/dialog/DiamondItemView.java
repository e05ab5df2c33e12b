/*
 * Defines a single diamond shop item inflated from diamond_shop_view, with an image, a count text
 * and a buy label. It fills in the hooks of BaseAbsoluteLayout. initViews looks up the children
 * and sets their text sizes in pixels from scaled bases of 16 and 15. loadData places the children
 * using DiamondItemLayout, and bindEvents and onLayoutReady do nothing.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.moto.gl.BaseAbsoluteLayout;
import com.hzlh.blmthd.R;

public class DiamondItemView extends BaseAbsoluteLayout {

	private AbsoluteLayout itemLayout;
	private ImageView diamondImage;
	private TextView diamondNumText;
	private TextView buyButtonText;

	public DiamondItemView(Context context) {
		super(context, R.layout.diamond_shop_view);
	}

	@Override
	public void initViews() {
		this.itemLayout = (AbsoluteLayout) this.findView(R.id.absLay);
		this.diamondImage = (ImageView) this.findView(R.id.imgDiamond);
		this.diamondNumText = (TextView) this.findView(R.id.tvDiaNum);
		this.buyButtonText = (TextView) this.findView(R.id.tvBtn);
		this.diamondNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenScaler.scaleText(16, false));
		this.buyButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenScaler.scaleText(15, false));
	}

	@Override
	public void bindEvents() {
	}

	@Override
	public void loadData() {
		this.scaleView(this.diamondImage, DiamondItemLayout.diamondImageBounds);
		this.scaleView(this.diamondNumText, DiamondItemLayout.diamondNumBounds);
		this.scaleView(this.buyButtonText, DiamondItemLayout.buyButtonBounds);
	}

	@Override
	public void onLayoutReady() {
	}

	/**
	 * Relies on initViews having assigned diamondNumText.
	 */
	public void setDiamondNum(String num) {
		this.diamondNumText.setText(num);
	}
}
