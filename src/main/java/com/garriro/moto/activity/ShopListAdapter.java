/*
 * Both lists read straight from the activity's diamondProducts or goldProducts array, chosen by
 * type, so those arrays must be set before the adapter is queried, and each position indexes them
 * directly.
 */
package com.garriro.moto.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garriro.moto.dialog.DiamondItemView;
import com.garriro.moto.dialog.ShopItemView;

/**
 * Lists the shop's diamond tiers (type 0) or its diamonds-for-gold offers (type 1).
 */
class ShopListAdapter extends BaseAdapter {
	final ShopActivity activity;
	private final int type;

	ShopListAdapter(ShopActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public int getCount() {
		return type == 0 ? activity.diamondProducts.length : activity.goldProducts.length;
	}

	@Override
	public Object getItem(int position) {
		return type == 0 ? activity.diamondProducts[position] : activity.goldProducts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (type == 0) {
			// A recycled row is reused only if it is the right item view class; anything else gets
			// a fresh view.
			DiamondItemView item = convertView instanceof DiamondItemView ? (DiamondItemView) convertView : new DiamondItemView(activity);
			item.setDiamondNum(activity.diamondProducts[position].getPlayCountText());
			return item;
		}
		ShopItemView item = convertView instanceof ShopItemView ? (ShopItemView) convertView : new ShopItemView(activity);
		item.setCoinNumber(String.valueOf(activity.goldProducts[position].getGoldAmount()));
		// The gold offer's diamond cost goes into the view's price field.
		item.setRmb(String.valueOf(activity.goldProducts[position].getDiamondCost()));
		return item;
	}
}
