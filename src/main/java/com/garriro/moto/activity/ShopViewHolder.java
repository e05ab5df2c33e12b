/*
 * Collects the shop's widgets so listeners reach them through activity.views:
 * ShopItemClickListener compares the tapped list with diamondList, ExchangeClickListener reads
 * redeemCodeInput, and SoundToggleClickListener reads alipayCheckBox.
 */
package com.garriro.moto.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garriro.moto.Widgets.HorizontalListView;

/**
 * Holder for the widgets that ShopActivity builds in code.
 */
class ShopViewHolder {
	/**
	 * The two horizontal lists and their adapters: diamond tiers and gold offers.
	 */
	HorizontalListView diamondList;
	HorizontalListView goldList;
	ShopListAdapter diamondAdapter;
	ShopListAdapter goldAdapter;
	ScrollView redeemScroll;
	TextView redeemInfoText;
	TextView redeemHintText;
	EditText redeemCodeInput;
	Button exchangeButton;
	ImageView topBackground;
	/**
	 * Each tab has a background image and a title text.
	 */
	ImageView diamondTabBg;
	TextView diamondTabText;
	ImageView goldTabBg;
	TextView goldTabText;
	ImageView redeemTabBg;
	TextView redeemTabText;
	ImageView bottomBackground;
	ImageButton backButton;
	ImageView goldIcon;
	ImageView diamondIcon;
	TextView goldText;
	TextView diamondText;
	CheckBox alipayCheckBox;
	final ShopActivity activity;

	ShopViewHolder(ShopActivity activity) {
		this.activity = activity;
	}
}
