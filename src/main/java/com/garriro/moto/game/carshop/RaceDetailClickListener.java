/*
 * Shows the player's event detail text, read as HTML, in a message dialog with a single closing
 * button. If there is no player info or the hint is empty, a short toast is shown instead.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.base.ToastUtil;
import com.hzlh.blmthd.R;

/**
 * 活动详情
 */
public class RaceDetailClickListener implements View.OnClickListener {
	
	final ChampionshipFragment owner;
	
	public RaceDetailClickListener(ChampionshipFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The method stops here when there is no player info or the hint equals the empty string.
		if (GameData.getPlayerInfo() == null || "".equals(GameData.getPlayerInfo().getHint())) {
			ToastUtil.show(this.owner.getActivity(), R.string.no_detail);
			return;
		}
		
		MessageDialog dialog = new MessageDialog(owner.getActivity());
		// Hiding the confirm button and relabelling cancel leaves one button that simply closes
		// the dialog.
		dialog.getConfirmButton().setVisibility(View.GONE);
		dialog.setCancelText(R.string.confirm);
		dialog.setTitle(R.string.race_detail);
		dialog.setMessageHtml(GameData.getPlayerInfo().getHint());
		dialog.show();
	}

}
