/*
 * Builds one reward tile by inflating lay_award_item and adding the inflated tree as this layout's
 * only child. It keeps references to the background, icon and text views so callers can fill the
 * tile through the setters or reach the views through the getters. Five of the six views are
 * resized to fixed MainLayoutRects boxes by the shared ScreenScaler. coinFinish is not scaled and
 * keeps the size the layout file gives it.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.config.MainLayoutRects;
import com.hzlh.blmthd.R;

public class AwardItemView extends AbsoluteLayout {

	private ScreenScaler styler;

	private Context context;

	private AbsoluteLayout bg;

	private ImageView coinType;

	private ImageView goidProp;

	private TextView goidCoinTv;

	private TextView goidDay;

	private ImageView coinFinish;

	/**
	 * The scaler is fetched before initViews runs, because initViews uses it to size the child
	 * views.
	 */
	public AwardItemView(Context context) {
		super(context);
		this.styler = ScreenScaler.getInstance(context);
		this.context = context;
		initViews();
	}

	/**
	 * The layout is inflated with a null parent, so its root's layout attributes are not applied,
	 * and addView gives it default params. The views are looked up and scaled before the tree is
	 * attached.
	 */
	public void initViews() {
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.lay_award_item, null);
		this.bg = (AbsoluteLayout) view.findViewById(R.id.lay_main);
		this.coinType = (ImageView) view.findViewById(R.id.coin_type);
		this.goidProp = (ImageView) view.findViewById(R.id.goid_prop);
		this.goidCoinTv = (TextView) view.findViewById(R.id.goid_coin_tv);
		this.goidDay = (TextView) view.findViewById(R.id.goid_coin_day);
		this.coinFinish = (ImageView) view.findViewById(R.id.coin_finish);
		styler.scaleView(bg, MainLayoutRects.baseBox);
		styler.scaleView(coinType, MainLayoutRects.topBox);
		styler.scaleView(goidProp, MainLayoutRects.midBox);
		styler.scaleView(goidCoinTv, MainLayoutRects.lowBox);
		styler.scaleView(goidDay, MainLayoutRects.bottomBox);
		addView(view);
	}

	public AbsoluteLayout getBg() {
		return bg;
	}

	public ImageView getCoinFinish() {
		return coinFinish;
	}

	public ImageView getCoinType() {
		return coinType;
	}

	public TextView getGoidCoinTv() {
		return goidCoinTv;
	}

	public TextView getGoidDay() {
		return goidDay;
	}

	public ImageView getGoidProp() {
		return goidProp;
	}

	/**
	 * Takes a drawable resource id and applies it to the inner lay_main layout, not to this outer
	 * view.
	 */
	public void setBg(int resuource) {
		this.bg.setBackgroundResource(resuource);
	}

	/**
	 * The image setters only repoint the field; the view that is already inside the inflated
	 * layout stays where it is.
	 */
	public void setCoinFinish(ImageView coinFinish) {
		this.coinFinish = coinFinish;
	}

	public void setCoinType(ImageView coinType) {
		this.coinType = coinType;
	}

	public void setGoidCoinTv(String text) {
		this.goidCoinTv.setText(text);
	}

	public void setGoidDay(String text) {
		this.goidDay.setText(text);
	}

	public void setGoidProp(ImageView goidProp) {
		this.goidProp = goidProp;
	}
}
