/*
 * Shows a mission summary in a TaskView2. onStep rebuilds an HTML string from a fixed yellow
 * banner plus the missions held by MissionManager, and sets it on the view's message text. The
 * view is created in onCreateView and released in onDestroy.
 */
package com.garriro.moto.game.carshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriro.moto.model.Mission;
import com.garriro.moto.data.MissionManager;
import com.garriro.moto.game.view.TaskView2;
import com.garriro.moto.base.Logger2;

public class RaceInfoFragment extends BaseRaceFragment {

	private Logger2 logger3 = Logger2.getLogger(RaceInfoFragment.class);

	private TaskView2 infoViews;

	/**
	 * Builds the text from the banner, then the first mission's title and description, then only
	 * the description of each later mission, each followed by a line break. If any step throws,
	 * the text built so far is returned.
	 */
	private String buildMissionHtml() {
		String str = new String();
		try {
			str += "<font color='yellow'>";
			str += "    现在前3关冠军就免费狂送60万金币大奖，赶快行动吧！</font><br>";
			// The mission list is fetched again on each pass, so its size is re-read every
			// iteration.
			for(int i=0;i<MissionManager.getMissions().size();i++){
				Mission mission = MissionManager.getMissions().get(i);
				if (i == 0) {
					str += mission.getTitle() + "<br>";
					str += mission.getDescription() + "<br>";
				} else {
					str += mission.getDescription() + "<br>";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This TaskView2 is what the fragment returns; the value from the base onCreateView is
		// ignored.
		infoViews = new TaskView2(getActivity());
		super.onCreateView(inflater, container, savedInstanceState);
		return infoViews;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onStep(int count) {
		// onStep can arrive before onCreateView has built the view, and then it does nothing.
		if (infoViews == null)
			return;

		// Steps 0 and 1 redraw the text; any other count leaves it unchanged.
		if (count == 0 || count == 1) {
			infoViews.taskMsg
					.setText(Html.fromHtml(buildMissionHtml()));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (infoViews != null) {
			infoViews.release();
		}
	}
	
	
}
