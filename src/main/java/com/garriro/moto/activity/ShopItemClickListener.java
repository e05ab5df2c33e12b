package com.garriro.moto.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a diamond tier asks to buy it; a tap on a gold offer asks to exchange diamonds for it.
 */
class ShopItemClickListener implements AdapterView.OnItemClickListener {
	final ShopActivity activity;

	ShopItemClickListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any list other than diamondList is taken as the gold list. position indexes the same
		// array that list's adapter shows.
		if (parent == activity.views.diamondList) {
			activity.confirmPurchase(activity.diamondProducts[position]);
		} else {
			activity.exchangeGold(activity.goldProducts[position]);
		}
	}
}
