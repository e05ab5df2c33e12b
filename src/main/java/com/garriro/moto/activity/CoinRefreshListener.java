package com.garriro.moto.activity;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.PlayerStats;

/**
 * After a diamond purchase from the gold-exchange tab, counts the balance up by what was bought.
 */
class CoinRefreshListener implements OnFrameSelectedListener {
	final ShopActivity activity;
	private final PlayerStats product;

	CoinRefreshListener(ShopActivity activity, PlayerStats product) {
		this.activity = activity;
		this.product = product;
	}

	@Override
	public void onFrameSelected(int result) {
		// Results 0 and 2 both count up, by the tier's play count plus its bonus, with no change
		// in gold. Any other result leaves the balance shown.
		if (result == 0 || result == 2) {
			activity.startCountdowns(product.getPlayCount() + product.getBonusCount(), 0);
		}
	}
}
