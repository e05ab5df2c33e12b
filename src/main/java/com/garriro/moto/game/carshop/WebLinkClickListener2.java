/*
 * Counts the click in the play data, then opens the campaign page in WebActivity with the URL and
 * a landscape screen type passed as extras; the new screen slides in from the right.
 */
package com.garriro.moto.game.carshop;

import android.content.Intent;
import android.view.View;

import com.garriro.moto.activity.WebActivity;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.ServerUrls;
import com.hzlh.blmthd.R;

class WebLinkClickListener2 implements View.OnClickListener {
	
	final ChampionshipFragment owner;

	WebLinkClickListener2(ChampionshipFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The counter goes up before the page is started, so each tap is counted.
		PlayDataManager.getPlayData().incrementMoreActCount();

		Intent startWeb = new Intent(owner.getActivity(),
				WebActivity.class);
		startWeb.putExtra("url", ServerUrls.getCampaignTopUrl());
		startWeb.putExtra("screenType", "landscape");
		owner.startActivity(startWeb);
		// Custom enter and exit animations replace the default transition; Android applies them
		// only when the call comes straight after startActivity.
		owner.getActivity().overridePendingTransition(
				R.anim.push_right_in, R.anim.push_left_out);
	}
}
