/*
 * Shows the standard-mode road picker: a StandardModeView with a horizontal road list, arrows, a
 * preview, prize lines, a best time and, for road index 1, a countdown. Listeners attached in
 * onStart change GameData's current road and then call onStep(0), which redraws every detail from
 * GameData and rebinds the visible list items. For road 1, a CountdownTicker is posted on the base
 * handler; onPause removes it and onResume posts it again.
 */
package com.garriro.moto.game.carshop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.garriro.moto.Widgets.HorizontalListView;
import com.garriro.moto.data.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.view.StandardModeView;
import com.garriro.moto.game.view.carlist.MapItemHolder;
import com.garriro.moto.game.view.carlist.MapListAdapter;
import com.garriro.moto.config.RaceMode;
import com.garriro.moto.base.StringUtils;
import com.hzlh.blmthd.R;

import java.util.Date;

public class RaceMapFragment extends BaseRaceFragment {

	/**
	 * Package-visible so the listener classes and CountdownTicker can reach its child views; it
	 * stays null until onCreateView.
	 */
	StandardModeView modeView;
	private View placeholderView = null;
	private View loadingView = null;

	/**
	 * Created the first time road 1 is shown and reused after that, so removeCallbacks in onPause
	 * targets the same instance that was posted.
	 */
	private Runnable countdownTask;

	public RaceMapFragment() {

	}

	/**
	 * 更新场次显示的位置
	 */
	private void updateMapIndexLabel() {
		// Road index 1 gets no number. Index 0 shows 1, index 1 hides the label with empty text,
		// and later indexes show their own value, so index 2 reads 2.
		if (modeView.gameRanking != null) {
			String index = "";
			modeView.gameRanking.setVisibility(View.VISIBLE);
			if (1 > GameData.getCurRoadIndex()) {
				index = getString(R.string.game_map_index,
						GameData.getCurRoadIndex() + 1);
			} else if (1 < GameData.getCurRoadIndex()) {
				index = getString(R.string.game_map_index,
						GameData.getCurRoadIndex());
			} else {
				modeView.gameRanking.setVisibility(View.GONE);
			}
			modeView.gameRanking.setText(index);
		}
	}

	/**
	 * Each prize line formats a place name with the current road's matching threshold: top for
	 * first, mid for second and low for third.
	 */
	private void updatePrices() {
		modeView.firstWinMoney.setText(getResources().getString(
				R.string.map_price_string, getResources().getString(R.string.map_one),
				GameData.getCurRoad().getThresholdTop()));
		modeView.secondWinMoney.setText(getResources().getString(
				R.string.map_price_string, getResources().getString(R.string.map_two),
				GameData.getCurRoad().getThresholdMid()));
		modeView.thirdWinMoney.setText(getResources().getString(
				R.string.map_price_string, getResources().getString(R.string.map_three),
				GameData.getCurRoad().getThresholdLow()));
	}

	private void updateBackgrounds() {
		modeView.digMap.setBackgroundResource(GameData.getCurRoad().getMinimap());
		modeView.digMapRoad.setBackgroundResource(GameData.getCurRoad()
				.getPreviewBig());
		// The lock overlay shows only while the current road is locked.
		if (GameData.getCurRoad().isUnlocked()) {
			modeView.digMapLock.setVisibility(View.GONE);
		}else{
			modeView.digMapLock.setVisibility(View.VISIBLE);
		}
	}

	private void updatePrevArrow() {
		// On the first road the left arrow and its background are hidden; invalidate redraws the
		// background when it comes back.
		if (GameData.getCurRoadIndex() <= 0) {
			modeView.selMapLeft.setVisibility(View.GONE);
			modeView.selMapLeftBg.setVisibility(View.GONE);
		} else {
			modeView.selMapLeft.setVisibility(View.VISIBLE);
			modeView.selMapLeftBg.setVisibility(View.VISIBLE);
			modeView.selMapLeftBg.invalidate();
		}
	}

	private void updateNextArrow() {
		// In the same way, the right arrow hides on the last road of the array.
		if (GameData.getCurRoadIndex() >= GameData.getRoadArray().length - 1) {
			modeView.selMapRight.setVisibility(View.GONE);
			modeView.selMapRightBg.setVisibility(View.GONE);
		} else {
			modeView.selMapRight.setVisibility(View.VISIBLE);
			modeView.selMapRightBg.setVisibility(View.VISIBLE);
			modeView.selMapRightBg.invalidate();
		}
	}

	private void updateStarRating() {
		// The difficulty ordinal is shifted by one, so the lowest difficulty shows one star.
		int star = GameData.getCurRoad().getDifficulty().ordinal() + 1;
		modeView.setStarNum(star);
	}

	private void updateBestTime() {
		// The cup appears only when the road has stars, and the time only when the best score is
		// positive. With stars but no score, the time label keeps whatever visibility it had.
		if (0 < GameData.getCurRoad()
				.getStars()) {
			modeView.mostRankingBg.setVisibility(View.VISIBLE);
			updateCupIcon(GameData.getCurRoad()
					.getStars());
			if (0 < GameData.getCurRoad()
					.getBestScoreMs()) {
				modeView.mostTime.setVisibility(View.VISIBLE);
				String time = formatTime(GameData.getCurRoad()
						.getBestScoreMs());
				modeView.mostTime.setText(getResources().getString(
						R.string.map_best_time_string, time));
			}
		} else {
			modeView.mostRankingBg.setVisibility(View.GONE);
			modeView.mostTime.setVisibility(View.GONE);
		}
	}

	/**
	 * Switches the panel between the countdown layout for road 1 and the normal race layout for
	 * every other road.
	 */
	private void updateCountdownState() {
		if (GameData.getCurRoadIndex() == 1) {
			long nowTime = new Date().getTime();
			// Time left is serverSyncInterval minus the time since GameData.goldTimeLast, so it goes
			// negative once the interval has passed.
			String leftTime = StringUtils.formatDuration((GameConfig.serverSyncInterval - (nowTime - GameData.goldTimeLast)));
			modeView.lastTime.setText(leftTime);

			// The ticker object is reused, but each call to this method posts it on the handler
			// again.
			if (countdownTask == null) {
				countdownTask = new CountdownTicker(this);
			}
			this.handler.postDelayed(countdownTask, GameConfig.tickMillis);

			modeView.bestGoldNum.setVisibility(View.VISIBLE);
			modeView.bestGoldNum.setText(Integer.toString(GameData.bestGoldNum));
			modeView.bestRecordBg.setVisibility(View.VISIBLE);
			modeView.bestRecord.setVisibility(View.VISIBLE);
			// The remaining time is shown only on an unlocked road 1; CountdownTicker turns it on
			// later if the road unlocks.
			if (GameData.getCurRoad().isUnlocked()) {
				modeView.lastTime.setVisibility(View.VISIBLE);
			} else {
				modeView.lastTime.setVisibility(View.GONE);
			}

			// Road 1 hides the preview, the prizes, the best time and the rank label that other
			// roads show.
			modeView.mostTime.setVisibility(View.GONE);
			modeView.digMapRoad.setVisibility(View.GONE);
			modeView.firstWinMoney.setVisibility(View.GONE);
			modeView.secondWinMoney.setVisibility(View.GONE);
			modeView.thirdWinMoney.setVisibility(View.GONE);
			modeView.winnerLay.setVisibility(View.GONE);
			modeView.gameRanking.setVisibility(View.GONE);
		} else {
			modeView.bestGoldNum.setVisibility(View.GONE);
			modeView.bestRecord.setVisibility(View.GONE);
			modeView.bestRecordBg.setVisibility(View.GONE);
			modeView.lastTime.setVisibility(View.GONE);
			// Called again here to restore the cup and best time visibility after the road 1
			// branch hid the time.
			updateBestTime();
			modeView.digMapRoad.setVisibility(View.VISIBLE);
			modeView.firstWinMoney.setVisibility(View.VISIBLE);
			modeView.secondWinMoney.setVisibility(View.VISIBLE);
			modeView.thirdWinMoney.setVisibility(View.VISIBLE);
			modeView.winnerLay.setVisibility(View.VISIBLE);
			modeView.gameRanking.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 刷新当前可见的赛道列表项
	 */
	void refreshVisibleItems(HorizontalListView mapList) {
		// Rebinds each on-screen child through the adapter, using the position saved in its
		// MapItemHolder tag, so highlight changes show without reloading the list. Children
		// without such a tag are skipped.
		ListAdapter adapt = ((HorizontalListView) mapList).getAdapter();
		if (adapt instanceof MapListAdapter) {
			MapListAdapter adapter = (MapListAdapter) adapt;
			for (int i = 0; i < ((HorizontalListView) mapList)
					.getChildCount(); ++i) {
				View v = ((HorizontalListView) mapList).getChildAt(i);
				if (v != null) {
					Object o = v.getTag();
					if (o instanceof MapItemHolder) {
						int pos = ((MapItemHolder) o).position;
						adapter.getView(pos, v, (HorizontalListView) mapList);
					}
				}
			}
		}
	}

	/**
	 * Chooses cup art for rankings 1 to 3; any other value clears the background to transparent.
	 */
	private void updateCupIcon(int ranking) {
		if ((modeView == null) || (modeView.mostRankingBg == null)) {
			return;
		}
		switch (ranking) {
		case 1:
			modeView.mostRankingBg
					.setBackgroundResource(R.drawable.img_small_cup_one);
			break;
		case 2:
			modeView.mostRankingBg
					.setBackgroundResource(R.drawable.img_small_cup_two);
			break;
		case 3:
			modeView.mostRankingBg
					.setBackgroundResource(R.drawable.img_small_cup_three);
			break;
		default:
			modeView.mostRankingBg.setBackgroundResource(android.R.color.transparent);
			break;
		}
	}

	/**
	 * Turns milliseconds into mm:ss.cc. For example, 83450 ms gives 8345 hundredths, which is 45
	 * hundredths and 83 seconds, so it prints 01:23.45.
	 */
	private String formatTime(int time) {
		int ms, ss, mm;
		time /= 10;
		ms = time % 100;
		ss = time / 100;
		time = ss;
		ss = time % 60;
		mm = time / 60;
		String ret = String.format("%02d", mm) + ":"
				+ String.format("%02d", ss) + "." + String.format("%02d", ms);
		return ret;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment returns this StandardModeView, not the result of the base call.
		modeView = new StandardModeView(getActivity());
		super.onCreateView(inflater, container, savedInstanceState);
		return modeView;
	}

	@Override
	public void onStep(int count) {
		if (modeView != null) {
			// Counts 0 and 1 redraw the road details, and counts 0 and 2 rebind the visible list
			// items, so 0 does both.
			if (count == 1 || count == 0) {
				updatePrices();
				updateBackgrounds();
				updateBestTime();
				updatePrevArrow();
				updateNextArrow();
				updateStarRating();
				updateMapIndexLabel();
				updateCountdownState();
			}
			if (count == 2 || count == 0) {
				if (modeView != null && modeView.mapList != null)
					refreshVisibleItems(modeView.mapList);
			}

			// After every step the game listener is told about standard mode, with zero for both
			// numeric arguments.
			if (gameListener != null) {
				gameListener.onTimedModeAction(
						RaceMode.STANDARD_MODE, 0, 0);
			}

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The ticker is posted again only if it exists, that is, once road 1 has been shown;
		// onPause takes it off so it stops while the fragment is paused.
		if (handler != null) {
			if(this.countdownTask != null) {
				this.handler.postDelayed(countdownTask, GameConfig.tickMillis);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (handler != null) {
			if(this.countdownTask != null) {
				this.handler.removeCallbacks(countdownTask);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start and attaches new listener objects each time, replacing the earlier
		// ones.
		this.completeRoadUnlock();
	}

	/**
	 * Wires the road list, the preview and both arrows to handlers that all take this fragment as
	 * their owner.
	 */
	public void completeRoadUnlock() {
		modeView.mapList.setOnItemClickListener(new MapItemClickListener(this));

		modeView.digMap.setOnClickListener(new RaceSelectClickListener(this));

		modeView.selMapLeftBg.setOnClickListener(new PrevMapClickListener(this));

		modeView.selMapRightBg.setOnClickListener(new NextMapClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (modeView != null) {
			modeView.release();
		}
	}
}
