/*
 * Frame-selection callback that reacts only to index 2: it records a gold-ticket cost at the car
 * price's raw rate, switches GameData to Gold mode, and then opens GoldActivity, so the mode is
 * set before the activity starts. Any other index does nothing.
 */
package com.garriro.moto.data;

import android.content.Context;
import android.content.Intent;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.config.DefaultPrices;
import com.garriro.moto.game.GoldActivity;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;

class GoldTicketListener implements OnFrameSelectedListener
{
	private final Context context;

	GoldTicketListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onFrameSelected(int index)
	{
		if (index == 2)
		{
			PlayDataManager.getPlayData().recordCost(CostType.COST_GOLD_TICKET, DefaultPrices.carPrice.getRawRate());
			GameData.setGameMode(GameMode.Gold);
			this.context.startActivity(new Intent(this.context, GoldActivity.class));
		}
	}
}
