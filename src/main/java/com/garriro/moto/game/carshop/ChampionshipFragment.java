/*
 * Fragment for the championship task page, built on a TaskView. On resume it attaches click
 * listeners to the start, rank-list, details and more-activity buttons. onStep with index 0 or 1
 * refreshes the explanation text and the start button's looping two-frame animation, and onPause
 * resets the view's data. The explanation uses the player info's description, unless the
 * description is missing or the current time falls outside the window between the player info's
 * start and end values, which are compared using the pattern returned by getSubText.
 */
package com.garriro.moto.game.carshop;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.garriro.moto.Widgets.ScrollWidget;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.view.TaskView;
import com.garriro.moto.util.DateUtil;
import com.hzlh.blmthd.R;

import java.util.Date;

public class ChampionshipFragment extends BaseRaceFragment {
	private TaskView taskView;

	private boolean isOutOfDate() {
		// Any exception while formatting or comparing is caught, and the task then counts as not
		// out of date.
		boolean isTaskOutOfDate = false;
		try {
			String currentTime = DateUtil.formatDate(new Date(),
					GameData.getPlayerInfo().getSubText());
			// 判断当前时间是否在任务的开始时间之前
			int result = DateUtil.compareDateWithFormat(currentTime, GameData
					.getPlayerInfo().getShopLabel(), GameData.getPlayerInfo()
					.getSubText());
			// A negative result means the formatted current time comes before the start value.
			if (result < 0) {
				return true;
			}

			// 判断当前时间是否在任务的结束时间之后
			currentTime = DateUtil.formatDate(new Date(),
					GameData.getPlayerInfo().getSubText());
			result = DateUtil.compareDateWithFormat(currentTime, GameData
					.getPlayerInfo().getButtonText(), GameData.getPlayerInfo()
					.getSubText());
			if (result > 0) {
				return true;
			}
			// The time is within both bounds, so the result stays false.
			return isTaskOutOfDate;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isTaskOutOfDate;
	}

	private void updateStartAnimation() {
		// Nothing happens when the view has no start button.
		if (taskView.startBtn != null) {
			// 开始按钮不可用,则把开始按钮的动画效果取消
			if (taskView.startBtn.getVisibility() == View.GONE) {
				// The running animation is cancelled, cleared from the button and dropped, so the
				// next visible step builds a new one.
				if (taskView.listWidget != null) {
					taskView.listWidget.cancel();
					taskView.startBtn.clearAnimation();
					taskView.listWidget = null;
				}
			} else {
				// The animation is created once and kept in the view's listWidget field; later
				// steps only restart it.
				if (taskView.listWidget == null) {
					taskView.listWidget = new ScrollWidget(
							new int[] {
									R.drawable.img_game_start_1,
									R.drawable.img_game_start_2 },
							taskView.startBtn);
					// Each cycle over the two frames lasts 3 * 400 = 1200 ms, with linear timing,
					// restarting without end.
					taskView.listWidget.setDuration(3 * 400);
					taskView.listWidget.setInterpolator(new LinearInterpolator());
					taskView.listWidget.setRepeatMode(Animation.RESTART);
					taskView.listWidget.setRepeatCount(Animation.INFINITE);
					taskView.listWidget.setFillAfter(false);
					// 设置开始按钮的动画
					taskView.startBtn.setAnimation(taskView.listWidget);
				}
				taskView.listWidget.start();
			}
		}
	}

	private void updateExplainText() {
		// 设置解释图标的文字说明
		if (taskView.simpleExplain != null) {
			// 车手配置不存在,或配置说明不存在,或任务已经过期,显示默认的任务解释
			if (GameData.getPlayerInfo() == null
					|| StringUtils.isEmpty(GameData.getPlayerInfo()
							.getDescription()) || isOutOfDate()) {
				// Html.fromHtml lets both the default string and the configured description carry
				// markup.
				taskView.simpleExplain.setText(
						Html.fromHtml(getString(
										R.string.championship_explain)));
			} else {
				taskView.simpleExplain.setText(Html.fromHtml(
						GameData.getPlayerInfo().getDescription()));
			}
		}
	}

	@Override
	public void onStep(int index) {
		// A step that arrives before the view exists is ignored, and so is any index other than 0
		// or 1.
		if (taskView != null) {
			// 需要重新刷新数据
			if (index == 0 || index == 1) {
				// 更新解释图标的文字说明
				updateExplainText();
				// 开始按钮创建动画
				updateStartAnimation();
			}
		}
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The task view is built here and returned as the root; onStep, onResume and onPause only
		// act once it is non-null.
		taskView = new TaskView(getActivity());
		super.onCreateView(inflater, container, savedInstanceState);
		return taskView;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		completeRoadUnlock();
	}

	/**
	 * Each button is wired only if the view provides it; because this runs on every resume, the
	 * listeners are replaced each time.
	 */
	public void completeRoadUnlock() {
		if(taskView != null){
			if(taskView.startBtn != null){
				taskView.startBtn.setOnClickListener(new TournamentClickListener(this));
			}
			if(taskView.rankListBtn != null){
				taskView.rankListBtn
						.setOnClickListener(new WebLinkClickListener2(this));
			}
			if(taskView.particularsBtn != null){
				taskView.particularsBtn
						.setOnClickListener(new RaceDetailClickListener(this));
			}
			// The more-activity button is shown only when player info exists and enables it; in
			// every other case it is hidden. When moreActivityBtn itself is null, nothing is
			// done with it.
			if (GameData.getPlayerInfo() != null &&
			taskView.moreActivityBtn != null && GameData.getPlayerInfo().isCancelable()) {
				taskView.moreActivityBtn.setOnClickListener(new WebLinkClickListener(this));
			} else if (taskView.moreActivityBtn != null) {
				taskView.moreActivityBtn.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Resets the task view's data when the fragment pauses.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(taskView != null){
			taskView.initData();
		}
	}

}
