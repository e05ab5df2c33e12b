package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.data.GameData;

/**
 * Keeps GameData.alipaySelected in step with the shop's Alipay check box.
 */
class SoundToggleClickListener implements View.OnClickListener {
	final ShopActivity activity;

	SoundToggleClickListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Read after the click has toggled the box, so the stored value matches what is shown.
		GameData.alipaySelected = activity.views.alipayCheckBox.isChecked();
	}
}
