/*
 * Serves a ChampionshipFragment: on each click it saves play data and then opens WebActivity with
 * the race URL from ServerUrls and a landscape screen type. The move to the new screen uses the
 * push-right-in and push-left-out animations.
 */
package com.garriro.moto.game.carshop;

import android.content.Intent;
import android.view.View;

import com.garriro.moto.activity.WebActivity;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.ServerUrls;
import com.hzlh.blmthd.R;

public class WebLinkClickListener implements View.OnClickListener {

    final ChampionshipFragment activity;

    public WebLinkClickListener(ChampionshipFragment activity1) {
        activity = activity1;
    }

    public void onClick(View view) {
        PlayDataManager.savePlayData();
        Intent intent = new Intent(activity.getActivity(), WebActivity.class);
        intent.putExtra("url", ServerUrls.getRaceUrlAc());
        intent.putExtra("screenType", "landscape");
        activity.startActivity(intent);
        activity.getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }
}
