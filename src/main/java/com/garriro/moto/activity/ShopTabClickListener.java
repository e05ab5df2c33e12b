package com.garriro.moto.activity;

import android.view.View;

/**
 * Switches to the tab whose index the tapped title carries as its tag.
 */
class ShopTabClickListener implements View.OnClickListener {
	final ShopActivity activity;

	ShopTabClickListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectTab((Integer) view.getTag());
	}
}
