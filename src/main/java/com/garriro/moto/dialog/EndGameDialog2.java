/*
 * Builds the end-of-round result screen in two stages. The constructor path runs init, which
 * inflates the layout, looks up every view in findViews and gives each one its base scaled bounds
 * in applyThemeImages. Each later onGameEvent stores the RoundResult in gameResult. refreshResult
 * then starts the award count-ups, sets hasNextAward and calls applyLayoutForMode, which shows,
 * hides and repositions views per mode and binds the buttons. Numbers are drawn as rows of
 * digit-sprite ImageViews by drawNumberPicture, or counted up in a TextView through
 * ScoreCountListener. The falling-flake background follows onVisibilityChanged, onStart and
 * onStop.
 */
package com.garriro.moto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriro.moto.Widgets.Droidflakes.FlakeView;
import com.garriro.moto.base.AnimationDriver;
import com.garriro.moto.base.BitmapLoader;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.base.SpriteFrame;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.DigitStrings;
import com.garriro.moto.config.MainLayoutBounds;
import com.garriro.moto.data.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.gl.BaseDialog;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.RoundResult;
import com.hzlh.blmthd.R;

import java.util.List;

/**
 * End-of-round dialog that lays out the result screen for Normal, Tournament and Gold modes from a
 * RoundResult received through onGameEvent.
 */
public class EndGameDialog2 extends BaseDialog {
	/**
	 * Debug output for received results and for the rank index chosen in setOrder.
	 */
	protected Logger2 logger = Logger2.getLogger(EndGameDialog2.class);

	/**
	 * Set in init; the dialog keeps its own context and a reference to itself.
	 */
	private Context context4;
	private Dialog dialogSelf;

	/**
	 * One listener shared by all four buttons and by the Back key, so it has to tell them apart by
	 * the View it is given.
	 */
	private View.OnClickListener clickListener;

	private ImageView bgImage; // 背景
	private ImageButton goBackButton; // 返回
	private ImageButton nextGameButton; // 下一关
	private ImageButton uploadButton;// 上传成绩
	private ImageButton restartButton; // 重新开始

	private ImageView rankingImage; // 名次
	private ImageView cupImage; // 奖杯 金银铜 图片
	private ImageView goldCoinImage; // 额外赠送金币

	private ImageView curRankingImage; // 当前成绩 标题
	private ImageView bestRankingImage; // 最好成绩 标题

	private LinearLayout goldCoinLayout;
	private LinearLayout curRankingLayout; // 当前成绩 数字区域
	private LinearLayout bestRankingLayout; // 最好成绩 数字区域

	private ImageView[] bgLines; // 背景上的两条线， 用以分割区域
	private ImageView persistentEffortsImage; // 让我们继续努力吧
	private ImageView flakeGoldCoinImage; // 金币飞舞背景
	private ImageView completeImage; // 本关完成 个人赛比赛完成

	private FlakeView flakeView;

	private ImageView curAwardImage; // 本关获得
	private ImageView nextAwardImage; // 下关可获得
	private ImageView smallGoldCoinImage; // 小图标 本关获得，小图标 下关可获得，小图标 本关获得（金币模式）
	private ImageView smallNextAwardImage; // 小图标
	private TextView curAwardText; // 本关获得
	private TextView nextAwardText; // 下关可获得
	private TextView curTimeText; // 成绩
	private ImageView nextGameImage; //图标下关游戏

	// 变量
	private RoundResult gameResult;

	/**
	 * Last visibility reported through onVisibilityChanged; onStart resumes the flakes only while
	 * it is true.
	 */
	private boolean flakesEnabled = true;

	/**
	 * Written by updateNextAward and read by showNextAwardViews, so the award must be evaluated
	 * before the Normal layout is applied, as refreshResult does.
	 */
	private boolean hasNextAward = false;

	/**
	 * 结束对话框
	 * 
	 * @param context
	 */
	public EndGameDialog2(Context context, int dialogWidth, int dialogHeight) {
		// The base class receives the layout id here, and init inflates the same layout into
		// contentView.
		super(context, R.layout.end_game_dialog);
		setDialogWidth(dialogWidth);
		setDialogHeight(dialogHeight);
		// gameResult is still null here, so init only places views; the mode layout is applied
		// later when onGameEvent delivers a result.
		init(context);
	}

	/***
	 * 显示当前成绩
	 */
	private void showCurRankingPanel() {
		// Tournament variant; the title image and digit row are moved to the tournament bounds
		// after the digits are redrawn.
		curRankingImage.setVisibility(View.VISIBLE);
		curRankingLayout.setVisibility(View.VISIBLE);
		curRankingLayout.setGravity(Gravity.CENTER);

		refreshCurRankingValue();

		curRankingImage.setBackgroundResource(R.drawable.img_end_cur_result);
		screenScaler.applyBounds(curRankingImage, MainLayoutBounds.CUR_RANKING_IMAGE_TOURNAMENT);
		screenScaler.applyBounds(curRankingLayout, MainLayoutBounds.CUR_RANKING_LAYOUT_TOURNAMENT);
	}

	/***
	 * 隐藏当前成绩
	 */
	private void hideCurRankingPanel() {
		// The digits are still rebuilt while hidden, so the row always matches the latest result.
		curRankingImage.setVisibility(View.GONE);
		curRankingLayout.setVisibility(View.GONE);
		curRankingLayout.setGravity(Gravity.CENTER);

		refreshCurRankingValue();
	}

	/***
	 * 刷新当前成绩值
	 */
	private void refreshCurRankingValue() {
		// Default digit size 19x28 is used for Tournament and Gold, and Normal uses smaller 13x20
		// digits. Normal and Gold show the formatted current time, and Tournament shows the
		// current score. gameResult must already be set, because its mode is read here.
		int imgWidth = 19;
		int imgHeight = 28;

		if (curRankingLayout != null) {
			String s = null;

			// Clearing first keeps repeated refreshes from appending a second copy of the digits.
			curRankingLayout.removeAllViews();

			switch (gameResult.getMode()) {
			case Normal:
				s = StringUtils.formatTime(gameResult.getCurTime());
				imgWidth = 13;
				imgHeight = 20;
				break;

			case Tournament:
				s = Integer.toString(gameResult.getCurScore());
				break;

			case Gold:
				s = StringUtils.formatTime(gameResult.getCurTime());
				break;
			}

			drawNumberPicture(curRankingLayout, s, imgWidth, imgHeight);
		}
	}

	/*****
	 * 隐藏服务器赠送的金币
	 */
	private void hideGoldCoinPanel() {
		// Hidden, but refreshed anyway so the digits are current if the panel is shown again.
		goldCoinImage.setVisibility(View.GONE);
		goldCoinLayout.setVisibility(View.GONE);

		refreshGoldCoinText();
	}

	/*****
	 * 显示服务器赠送的金币
	 */
	private void showGoldCoinPanel() {
		// Tournament placement of the bonus coin icon and its digit row.
		goldCoinImage.setVisibility(View.VISIBLE);
		goldCoinLayout.setVisibility(View.VISIBLE);

		screenScaler.applyBounds(goldCoinImage, MainLayoutBounds.GOLD_COIN_IMAGE_TOURNAMENT);
		screenScaler.applyBounds(goldCoinLayout, MainLayoutBounds.GOLD_COIN_LAYOUT_TOURNAMENT);

		refreshGoldCoinText();
	}

	/*****
	 * 金币模式下显示赠送的金币
	 */
	private void showSmallGoldCoinPanel() {
		// Gold-mode placement; the same two views are moved to different bounds than in
		// Tournament.
		goldCoinImage.setVisibility(View.VISIBLE);
		goldCoinLayout.setVisibility(View.VISIBLE);

		screenScaler.applyBounds(goldCoinImage, MainLayoutBounds.GOLD_COIN_IMAGE_GOLD);
		screenScaler.applyBounds(goldCoinLayout, MainLayoutBounds.GOLD_COIN_LAYOUT_GOLD);

		refreshGoldCoinText();
	}

	/*****
	 * 刷新图形数字金币值
	 */
	private void refreshGoldCoinText() {
		// The shown coin total is goldCoin plus curAward. For example, goldCoin 50 and curAward 20
		// give "70", the same sum curAwardText counts up to.
		int imgWidth = 19;
		int imgHeight = 28;
		String s = String.valueOf(gameResult.getGoldCoin()
				+ gameResult.getCurAward());

		if (goldCoinLayout != null) {

			goldCoinLayout.removeAllViews();

			switch (gameResult.getMode()) {
			case Normal:
				imgWidth = 13;
				imgHeight = 20;
				break;

			case Tournament:
				break;

			case Gold:
				// Gold mode draws the largest digits, 29x43, against 13x20 in Normal and the
				// default 19x28 in Tournament.
				imgWidth = 29;
				imgHeight = 43;
				break;
			}

			drawNumberPicture(goldCoinLayout, s, imgWidth, imgHeight);
		}
	}

	/*****
	 * 更新继续完成的文字说明
	 */
	private void updateEffortsHint() {
		// rankOf is positive only for orders 1 to 3. A podium finish hides the "keep trying"
		// image, and order 5, for example, gives -1 and shows it.
		if (rankOf(gameResult.getOrder()) > 0)// 进入前三
		{
			setPersistentEfforts(false, R.drawable.img_make_persistent_efforts); // hide
		} else {
			setPersistentEfforts(true, R.drawable.img_make_persistent_efforts); // show
		}
	}

	/*****
	 * 显示出最优秀的
	 */
	private void showGreatBadge() {
		// Tournament path; it shows the "great" image regardless of the finishing order.
		setPersistentEfforts(true, R.drawable.img_end_game_great); // show
	}

	/*****
	 * 显示出最优秀的，金币模式
	 */
	private void showGreatBadgeOnly() {
		// Gold path; identical in effect to showGreatBadge.
		setPersistentEfforts(true, R.drawable.img_end_game_great); // show
	}

	/**
	 * Indexed by order - 1 in setOrder, so the eight entries cover orders 1 to 8, and any other
	 * order hides the ranking image.
	 */
	private int[] winnerNumResIds = {
			// 胜出者数字图片 ids
			R.drawable.img_game_end_winer_no_1_new,
			R.drawable.img_game_end_winer_no_2_new,
			R.drawable.img_game_end_winer_no_3_new,
			R.drawable.img_game_end_winer_no_4_new,
			R.drawable.img_game_end_winer_no_5_new,
			R.drawable.img_game_end_winer_no_6_new,
			R.drawable.img_game_end_winer_no_7_new,
			R.drawable.img_game_end_winer_no_8_new };

	/**
	 * 画游戏数字到屏幕中
	 * 
	 * @param layout
	 * @param numString
	 * @param charWidth
	 * @param charHeight
	 */
	private void drawNumberPicture(LinearLayout layout, String numString,
			int charWidth, int charHeight) {
		// Converts each character of numString into an ImageView showing the matching digit sprite
		// and appends them left to right to layout. The caller is expected to clear the layout
		// first.
		ScreenScaler screenScaler4 = ScreenScaler
				.getInstance(this.getContext());

		System.out.println("drawNumPicture");

		// The 30 and 44 here match the unscaled fallback digit size used below when no size is
		// given.
		final SpriteFrame frame = new SpriteFrame(0, 0, 30, 44, 16, 0, 1);
		// Bitmap j of this list is used for DigitStrings.DIGITS[j], so the sprite order in the
		// sheet must follow the order of DIGITS.
		List<Bitmap> texts = BitmapLoader.splitSprites(this.getContext(),
				R.drawable.gold_dig_font_big, frame);

		String[] chars = StringUtils
				.splitChars(numString);

		// A zero width or height falls back to the scaled 30x44 sprite size; otherwise the
		// caller's design size is scaled to the screen.
		if ((charWidth == 0) || (charHeight == 0)) {
			charWidth = screenScaler4.scaleWidth(30);
			charHeight = screenScaler4.scaleHeight(44);
		} else {
			if (charWidth > 0)
				charWidth = screenScaler4.scaleWidth(charWidth);

			if (charWidth > 0)
				charHeight = screenScaler4.scaleHeight(charHeight);
		}

		// Every character is compared with every DIGITS entry. A character that matches none adds
		// no view, so "70" yields two images while unmatched characters are skipped.
		for (int i = 0; i < chars.length; i++) {
			for (int j = 0; j < DigitStrings.DIGITS.length; j++) {

				if (chars[i].equals(DigitStrings.DIGITS[j])) {

					System.out.println(chars[i]);

					ImageView nextLife = new ImageView(getContext());
					nextLife.setImageBitmap(texts.get(j));
					// 图片拉伸填满视图
					nextLife.setScaleType(ImageView.ScaleType.FIT_XY);
					layout.addView(nextLife, charWidth, charHeight);

				}
			}
		}
	}

	/*****
	 * 开始从0计数到指定的分数
	 * 
	 * @param view
	 *            计数要显示的View对象
	 * @param upperLimit
	 *            计到指定的分数
	 */
	private void startCountUp(TextView view, int upperLimit) {

		// The driver runs for 2000 ms and the listener writes target times progress into the view.
		// For example, progress 0.5 toward 70 shows "35". Each call creates a new driver.
		ScoreCountListener listener = new ScoreCountListener(this, upperLimit,
				view);
		AnimationDriver aniDir = new AnimationDriver(listener, 2000);
		aniDir.setPaused(false);
	}

	/*****
	 * 刷新数据
	 */
	private void refreshResult() {
		// The order matters: updateNextAward sets hasNextAward before applyLayoutForMode reads it
		// in the Normal branch. Nothing happens until a result has been received.
		if (gameResult != null) {
			gameResult.getMode();
			bindAwardTexts();
			updateNextAward();
			applyLayoutForMode();

		}
	}
	private void bindAwardTexts() {
		// Both times are formatted for the log, but only the current time is shown. The coin
		// counter targets curAward plus goldCoin.
		String timeStr = StringUtils.formatTime(gameResult.getCurTime());
		String bestTimeStr = StringUtils.formatTime(gameResult.getBestTime());
		logger.debug("setCurAward() curTimeStr=" + timeStr + " bestTimeStr="
				+ bestTimeStr);
		curTimeText.setText(Html.fromHtml(timeStr));
		startCountUp(curAwardText, gameResult.getCurAward() + gameResult.getGoldCoin());
	}
	/************************
	 * 给出奖杯
	 * 
	 * @param order
	 */
	public void setTrophy(int order) {
		// Orders 1, 2 and 3 show the gold, silver and copper cups. Any other order, including 0,
		// negatives and 4 or more, hides the cup.
		if (cupImage != null) {
			if (rankOf(order) > 0) {
				cupImage.setVisibility(View.VISIBLE);
			}

			switch (order) {
			case 1:
				cupImage.setBackgroundResource(R.drawable.img_game_end_view_trophy_gold_2);
				break;
			case 2:
				cupImage.setBackgroundResource(R.drawable.img_game_end_view_trophy_silver_2);
				break;
			case 3:
				cupImage.setBackgroundResource(R.drawable.img_game_end_view_trophy_copper_2);
				break;
			default:
				cupImage.setVisibility(View.GONE);
				break;
			}
		}
	}

	// 设置下一场游戏信息
	private void updateNextAward()
	{
		// Only a positive next award starts a count-up and marks the next-award views to be shown;
		// zero or a negative value clears the flag.
		if(gameResult.getNextAward()>0)
		{
			startCountUp(nextAwardText, gameResult.getNextAward());
			hasNextAward=true;
		}
		else
			hasNextAward=false;
	}
	
	/************************
	 * 排名为前3
	 * 
	 * @param order
	 * @return 前3名返回1，否则返回-1
	 */
	public int rankOf(int order) {
		// For example, 1 and 3 return 1, while 0, -2 and 4 return -1.
		if (order > 0 && order <= 3) {
			return 1;
		}

		return -1;
	}
	/**************************** 布置背景 **********************************************************************/
	/***
	 * 按分辨率计算当前屏幕上所有图像位置参数
	 */
	private void applyThemeImages() {
		// Base bounds for every view at the current resolution. The mode-specific methods later
		// override some of them, such as the tournament ranking bounds. This must run after
		// findViews, since every field is dereferenced.
		screenScaler.applyBounds(bgImage, MainLayoutBounds.BG_VIEW);
		screenScaler.applyBounds(goBackButton, MainLayoutBounds.GO_BACK_BUTTON);
		screenScaler.applyBounds(nextGameButton, MainLayoutBounds.NEXT_GAME_BUTTON);
		screenScaler.applyBounds(uploadButton, MainLayoutBounds.UPLOAD_BUTTON);
		screenScaler.applyBounds(restartButton, MainLayoutBounds.RESTART_BUTTON);
		screenScaler.applyBounds(rankingImage, MainLayoutBounds.RANKING_IMAGE);
		screenScaler.applyBounds(cupImage, MainLayoutBounds.CUP_IMAGE);
		screenScaler.applyBounds(goldCoinImage, MainLayoutBounds.GOLD_COIN_IMAGE);
		screenScaler.applyBounds(curRankingImage, MainLayoutBounds.CUR_RANKING_IMAGE);
		screenScaler.applyBounds(bestRankingImage, MainLayoutBounds.BEST_RANKING_IMAGE);
		screenScaler.applyBounds(goldCoinLayout, MainLayoutBounds.GOLD_COIN_LAYOUT);
		screenScaler.applyBounds(curRankingLayout, MainLayoutBounds.CUR_RANKING_LAYOUT);
		screenScaler.applyBounds(bestRankingLayout, MainLayoutBounds.BEST_RANKING_LAYOUT);
		screenScaler.applyBounds(bgLines[0], MainLayoutBounds.BG_LINE_1);
		screenScaler.applyBounds(bgLines[1], MainLayoutBounds.BG_LINE_2);
		screenScaler.applyBounds(persistentEffortsImage, MainLayoutBounds.PERSISTENT_EFFORTS_IMAGE);
		screenScaler.applyBounds(flakeGoldCoinImage, MainLayoutBounds.FLAKE_GOLD_COIN_IMAGE);
		screenScaler.applyBounds(completeImage, MainLayoutBounds.COMPLETE_IMAGE);
		screenScaler.applyBounds(bgLines[1], MainLayoutBounds.BG_LINE_2);
		screenScaler.applyBounds(persistentEffortsImage, MainLayoutBounds.PERSISTENT_EFFORTS_IMAGE);
		screenScaler.applyBounds(flakeGoldCoinImage, MainLayoutBounds.FLAKE_GOLD_COIN_IMAGE);
		screenScaler.applyBounds(completeImage, MainLayoutBounds.COMPLETE_IMAGE);

		screenScaler.applyBounds(curAwardImage, MainLayoutBounds.CUR_AWARD_IMAGE);
		screenScaler.applyBounds(nextAwardImage, MainLayoutBounds.NEXT_AWARD_IMAGE);
		screenScaler.applyBounds(smallGoldCoinImage, MainLayoutBounds.SMALL_GOLD_COIN_IMAGE);
		screenScaler.applyBounds(smallNextAwardImage, MainLayoutBounds.SMALL_NEXT_AWARD_IMAGE);
		screenScaler.applyBounds(curAwardText, MainLayoutBounds.CUR_AWARD_TEXT);
		screenScaler.applyBounds(nextAwardText, MainLayoutBounds.NEXT_AWARD_TEXT);
		// The time text shares the current-ranking row's bounds; in Normal mode that row is hidden
		// and the text takes its place.
		screenScaler.applyBounds(curTimeText, MainLayoutBounds.CUR_RANKING_LAYOUT);
		screenScaler.applyBounds(nextGameImage, MainLayoutBounds.NEXT_GAME_IMAGE);

		// Text sizes are given in pixels after scaling the design size 19, so they track the same
		// scaler as the view bounds.
		curAwardText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleSize(19, true));
		nextAwardText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleSize(19, true));
		curTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleSize(19, true));
	}

	/***
	 * 按游戏模式改变不同的布局方式
	 */
	private void applyLayoutForMode() {
		// Normal shows the current time, the award counters and the next-level hint. Tournament
		// shows best and current score digit rows, the bonus coins and the divider lines, and
		// hides the award counters. Gold shows only the enlarged coin total and the "great" image.
		GameMode mode = gameResult.getMode();
		switch (mode) {
		case Normal:
			updateEffortsHint();
			showMaxResultRanking();
			showCurRankingNormal();
			hideGoldCoinPanel();
			hideBgLines();
			completeImage.setVisibility(View.GONE);
			setupNormalButtons();
			showCurAwardViews();
			showNextAwardViews();
			break;

		case Tournament:
			showGreatBadge(); // 最优秀的

			showBestRankingPanel();
			showCurRankingPanel();
			showGoldCoinPanel();
			showBgLines();
			completeImage.setVisibility(View.VISIBLE);
			setupTournamentButtons();
			hideNextAwardViews();
			hideNextAwardViewsSmall();
			break;

		case Gold:
			showGreatBadgeOnly();
			hideBestRankingPanel();
			hideCurRankingPanel();
			showSmallGoldCoinPanel();
			hideLinesForGold();
			completeImage.setVisibility(View.VISIBLE);
			setupGoldButtons();
			hideCurAwardViews();
			hideSmallAwardViews();
			break;
		}
		{
			// The trophy and ranking number are set for every mode from the same finishing order.
			setTrophy(gameResult.getOrder());
			setOrder(gameResult.getOrder());
		}

		// Buttons are bound here rather than in init, so setClickListener must be called before
		// the result arrives for the buttons to use it.
		bindButtonListeners();
		// Play data is saved each time a result is laid out.
		PlayDataManager.savePlayData();
	}
	private void showCurAwardViews()
	{
		// The guard checks only these two views, and the text views are then used directly.
		if(smallGoldCoinImage==null||curAwardImage==null)
			return;
		smallGoldCoinImage.setVisibility(View.VISIBLE);
		curAwardImage.setVisibility(View.VISIBLE);
		curAwardText.setVisibility(View.VISIBLE);
		screenScaler.applyBounds(curAwardText, MainLayoutBounds.CUR_AWARD_TEXT);
		screenScaler.applyBounds(nextAwardText, MainLayoutBounds.NEXT_AWARD_TEXT);
		screenScaler.applyBounds(curAwardImage, MainLayoutBounds.CUR_AWARD_IMAGE);
		screenScaler.applyBounds(smallGoldCoinImage, MainLayoutBounds.SMALL_GOLD_COIN_IMAGE);
	}
	/**
	 * Used by Tournament; it hides the current-award icon, image and text together with the
	 * next-award text.
	 */
	private void hideNextAwardViews()
	{
		if(smallGoldCoinImage==null||curAwardImage==null)
			return;
		smallGoldCoinImage.setVisibility(View.GONE);
		curAwardImage.setVisibility(View.GONE);
		curAwardText.setVisibility(View.GONE);
		nextAwardText.setVisibility(View.GONE);
	}
	/**
	 * Used by Gold; it also hides the time text that Normal shows in the ranking row.
	 */
	private void hideCurAwardViews()
	{
		if(smallGoldCoinImage==null||curAwardImage==null)
			return;
		smallGoldCoinImage.setVisibility(View.GONE);
		curAwardImage.setVisibility(View.GONE);
		curAwardText.setVisibility(View.GONE);
		curTimeText.setVisibility(View.GONE);
	}
	private void showNextAwardViews()
	{
		if(smallGoldCoinImage==null||curAwardImage==null)
			return;
		{
			// hasNextAward comes from updateNextAward; with no positive next award the whole
			// next-level group, including the next-game icon, is hidden.
			if(hasNextAward)
			{
			smallNextAwardImage.setVisibility(View.VISIBLE);
			nextAwardImage.setVisibility(View.VISIBLE);
			nextAwardText.setVisibility(View.VISIBLE);
			nextGameImage.setVisibility(View.VISIBLE);
			}
			else
			{
				smallNextAwardImage.setVisibility(View.GONE);
				nextAwardImage.setVisibility(View.GONE);
				nextAwardText.setVisibility(View.GONE);
				nextGameImage.setVisibility(View.GONE);
			}
			screenScaler.applyBounds(smallNextAwardImage, MainLayoutBounds.SMALL_NEXT_AWARD_IMAGE);
			screenScaler.applyBounds(nextAwardImage,MainLayoutBounds.NEXT_AWARD_IMAGE);
		}
	}
	/**
	 * Tournament hides the complete next-level group after its current-award views.
	 */
	private void hideNextAwardViewsSmall()
	{
		if(smallGoldCoinImage==null||curAwardImage==null)
			return;
		{
			smallNextAwardImage.setVisibility(View.GONE);
			nextAwardImage.setVisibility(View.GONE);
			nextGameImage.setVisibility(View.GONE);
			nextAwardText.setVisibility(View.GONE);
		}
	}
	/**
	 * Gold hides the next-level group; this guard checks smallNextAwardImage instead of
	 * smallGoldCoinImage.
	 */
	private void hideSmallAwardViews()
	{
		if(smallNextAwardImage==null||curAwardImage==null)
			return;
		smallNextAwardImage.setVisibility(View.GONE);
		nextAwardImage.setVisibility(View.GONE);		
		nextAwardText.setVisibility(View.GONE);
		nextGameImage.setVisibility(View.GONE);
	}
	
	/***
	 * 隐藏线条背景
	 */
	private void hideBgLines() {
		// Normal mode; the divider lines only separate the tournament best and current rows.
		if (bgLines != null) {
			for (ImageView iv : bgLines) {
				iv.setVisibility(View.GONE);
			}
		}
	}

	/***
	 * 显示两条线背景背景
	 */
	private void showBgLines() {
		if (bgLines != null) {
			for (ImageView iv : bgLines) {
				iv.setVisibility(View.VISIBLE);
			}
		}
	}

	/***
	 * 隐藏两条线背景背景
	 */
	private void hideLinesForGold() {
		// Gold mode; same effect as hideBgLines.
		if (bgLines != null) {
			for (ImageView iv : bgLines) {
				iv.setVisibility(View.GONE);
			}
		}
	}

	/****
	 * 正常游戏中显示的按钮样式
	 */
	private void setupNormalButtons() {
		// On the last road there is no next level. The next-game button is hidden and restart
		// moves into its slot, so the button row has no gap.
		goBackButton.setVisibility(View.VISIBLE);
		nextGameButton.setVisibility(View.VISIBLE);
		uploadButton.setVisibility(View.GONE);
		restartButton.setVisibility(View.VISIBLE);
		
		if (isLastLevel())
		{
			screenScaler.applyBounds(restartButton, MainLayoutBounds.NEXT_GAME_BUTTON);
			nextGameButton.setVisibility(View.GONE);
		} else {
			nextGameButton.setVisibility(View.VISIBLE);
			screenScaler.applyBounds(restartButton, MainLayoutBounds.RESTART_BUTTON);
		}
	}

	/****
	 * 比赛模式下显示的按钮样式
	 */
	private void setupTournamentButtons() {
		// There is no next level in a tournament; upload is offered and restart takes the
		// next-game slot.
		goBackButton.setVisibility(View.VISIBLE);
		nextGameButton.setVisibility(View.GONE);
		uploadButton.setVisibility(View.VISIBLE);
		restartButton.setVisibility(View.VISIBLE);

		screenScaler.applyBounds(restartButton, MainLayoutBounds.NEXT_GAME_BUTTON);
	}

	/****
	 * 金币模式下显示的按钮样式
	 */
	private void setupGoldButtons() {
		// All buttons except upload are shown, with restart in its normal position.
		goBackButton.setVisibility(View.VISIBLE);
		nextGameButton.setVisibility(View.VISIBLE);
		uploadButton.setVisibility(View.GONE);
		restartButton.setVisibility(View.VISIBLE);

		screenScaler.applyBounds(restartButton, MainLayoutBounds.RESTART_BUTTON);
	}

	/**
	 * @return 当前关卡是否为最后一关
	 */
	private boolean isLastLevel() {
		// Road indexes are zero-based, so the last road is the road count - 1.
		return GameData.getCurRoadIndex() == GameData.getRoadArray().length - 1;
	}

	/**
	 * Takes effect when a result is applied, which binds the buttons; Back uses it as well.
	 */
	public void setClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	/**
	 * Each button gets the same listener, and a button missing from the layout is skipped.
	 */
	private void bindButtonListeners() {
		if (goBackButton != null) {
			goBackButton.setOnClickListener(clickListener);
		}

		if (nextGameButton != null) {
			nextGameButton.setOnClickListener(clickListener);
		}

		if (uploadButton != null) {
			uploadButton.setOnClickListener(clickListener);
		}

		if (restartButton != null) {
			restartButton.setOnClickListener(clickListener);
		}
	}

	/***
	 * 隐藏最好成绩排位，只用当前成绩的位置
	 */
	private void showMaxResultRanking() {
		// Normal mode keeps the best-result row hidden but still sets its image and refreshes its
		// digits.
		bestRankingLayout.setVisibility(View.GONE);
		bestRankingImage.setVisibility(View.GONE);
		bestRankingImage.setBackgroundResource(R.drawable.img_end_max_result);

		refreshBestRankingValue();
	}

	/***
	 * 显示最好成绩和当前成绩
	 */
	private void showBestRankingPanel() {
		// Besides showing the best-score row, it hides the three text counters, which Tournament
		// replaces with digit rows.
		bestRankingLayout.setVisibility(View.VISIBLE);
		bestRankingImage.setVisibility(View.VISIBLE);
		curAwardText.setVisibility(View.GONE);
		nextAwardText.setVisibility(View.GONE);
		curTimeText.setVisibility(View.GONE);
		bestRankingImage
				.setBackgroundResource(R.drawable.img_game_end_best_score);

		refreshBestRankingValue();

		screenScaler.applyBounds(bestRankingImage, MainLayoutBounds.BEST_RANKING_IMAGE_TOURNAMENT);
		screenScaler.applyBounds(bestRankingLayout, MainLayoutBounds.BEST_RANKING_LAYOUT_TOURNAMENT);
	}

	/***
	 * 隐藏最好成绩
	 */
	private void hideBestRankingPanel() {
		bestRankingImage.setVisibility(View.GONE);
		bestRankingLayout.setVisibility(View.GONE);

		refreshBestRankingValue();
	}

	/***
	 * 设置最好成绩数字
	 */
	private void refreshBestRankingValue() {
		// Tournament shows the best score, while Normal and Gold show the formatted best time,
		// with the same digit sizes as refreshCurRankingValue.
		int imgWidth = 19;
		int imgHeight = 28;

		if (bestRankingLayout != null) {
			String s = null;

			bestRankingLayout.removeAllViews();

			switch (gameResult.getMode()) {
			case Normal:
				s = StringUtils.formatTime(gameResult.getBestTime());
				imgWidth = 13;
				imgHeight = 20;
				break;

			case Tournament:
				s = String.valueOf(gameResult.getBestScore());
				break;

			case Gold:
				s = StringUtils.formatTime(gameResult.getBestTime());
				break;
			}

			drawNumberPicture(bestRankingLayout, s, imgWidth, imgHeight);
		}
	}

	/*****
	 * 显示普通模式当时成绩
	 */
	private void showCurRankingNormal() {
		// The digit row is refreshed but stays hidden; the current time appears through
		// curTimeText, placed in the same bounds and left-aligned.
		curRankingImage.setVisibility(View.VISIBLE);
		curRankingLayout.setVisibility(View.GONE);
		curTimeText.setVisibility(View.VISIBLE);
		curRankingLayout.setGravity(Gravity.CENTER | Gravity.LEFT);

		refreshCurRankingValue();

		curTimeText.setGravity(Gravity.CENTER | Gravity.LEFT);
		curRankingImage.setBackgroundResource(R.drawable.img_cur_task_my_value);
		screenScaler.applyBounds(curRankingImage, MainLayoutBounds.CUR_RANKING_IMAGE);
		screenScaler.applyBounds(curRankingLayout, MainLayoutBounds.CUR_RANKING_LAYOUT);
	}

	/***
	 * 找到所有需要显示的控件
	 */
	public void findViews() {
		// Must run before any other method that touches the view fields. The two divider lines are
		// collected into bgLines so they can be toggled together.
		bgImage = (ImageView) findViewById(R.id.bgView1);
		goBackButton = (ImageButton) findViewById(R.id.btn_go_back);
		nextGameButton = (ImageButton) findViewById(R.id.btn_next_game);
		uploadButton = (ImageButton) findViewById(R.id.btn_Upload);
		restartButton = (ImageButton) findViewById(R.id.btn_restart_game);
		rankingImage = (ImageView) findViewById(R.id.img_ranking);
		cupImage = (ImageView) findViewById(R.id.img_cup);
		goldCoinImage = (ImageView) findViewById(R.id.img_gold_coin);
		curRankingImage = (ImageView) findViewById(R.id.img_cur_ranking);
		bestRankingImage = (ImageView) findViewById(R.id.img_best_ranking);
		goldCoinLayout = (LinearLayout) findViewById(R.id.lay_gold_coin);
		curRankingLayout = (LinearLayout) findViewById(R.id.lay_cur_ranking);
		bestRankingLayout = (LinearLayout) findViewById(R.id.lay_best_ranking);
		persistentEffortsImage = (ImageView) findViewById(R.id.img_make_persistent_efforts);
		bgLines = new ImageView[2];
		bgLines[0] = (ImageView) findViewById(R.id.bg_line_1);
		bgLines[1] = (ImageView) findViewById(R.id.bg_line_2);
		flakeGoldCoinImage = (ImageView) findViewById(R.id.bg_flake_gold_coin); // 金币飞舞背景
		flakeView = (FlakeView) findViewById(R.id.bg_flake);
		completeImage = (ImageView) findViewById(R.id.img_complete); // 本关完成
		// 个人赛比赛完成

		curAwardImage = (ImageView) findViewById(R.id.img_cur_award); // 本关获得
		nextAwardImage = (ImageView) findViewById(R.id.img_next_award); // 下关可获得
		smallGoldCoinImage = (ImageView) findViewById(R.id.img_small_glod_gold_coin); // 小图标
		// 本关获得，小图标

		smallNextAwardImage = (ImageView) findViewById(R.id.img_small_glod_next_award); // 小图标

		curAwardText = (TextView) findViewById(R.id.tv_cur_award); // 本关获得
		nextAwardText = (TextView) findViewById(R.id.tv_next_award); // 下关可获得
		curTimeText = (TextView) findViewById(R.id.tv_cur_time); // 成绩

		nextGameImage = (ImageView)findViewById(R.id.img_next_game);
	}

	/****
	 * 初始化
	 * 
	 * @param context
	 *            上下文
	 */
	public void init(final Context context) {
		// contentView is the base class field that receives the inflated layout.
		context4 = context;
		dialogSelf = this;

		contentView = LayoutInflater.from(context4).inflate(
				R.layout.end_game_dialog, null);
		findViews();
		applyThemeImages();

		// On the constructor path gameResult is still null, so only the base bounds apply until
		// onGameEvent.
		if (gameResult != null) {
			applyLayoutForMode();
		}
	}

	@Override
	public void onGameEvent(RoundResult result) {
		// The result must not be null, since it is logged through toString. Every call re-lays out
		// the screen and restarts the count-ups.
		gameResult = result;

		logger.debug("End dialog data:" + gameResult.toString());

		refreshResult();
	}

	@Override
	public void onVisibilityChanged(boolean visibility) {
		// The flag is kept so that onStart does not resume flakes while the dialog is reported
		// hidden.
		flakesEnabled = visibility;

		if (flakeView != null && flakeGoldCoinImage != null) {
			if (visibility) {
				flakeView.setVisibility(View.VISIBLE);
				flakeView.resume();
				flakeGoldCoinImage.setVisibility(View.VISIBLE);
			} else {
				flakeView.setVisibility(View.GONE);
				flakeGoldCoinImage.setVisibility(View.GONE);
				flakeView.pause();
			}
		}
	}

	/************************************************************ UI 布局 ***********************************************/

	/*****
	 * 当前结果有先努力继续生效
	 * 
	 * @param visibility 是否可见
	 */
	public void setPersistentEfforts(boolean visibility, int resId) {
		// A positive resId replaces the background and picks bounds: the "great" image gets
		// GREAT_IMAGE and any other id gets PERSISTENT_EFFORTS_IMAGE. A resId of 0 only makes the
		// current image visible.
		if (persistentEffortsImage != null) {
			if (visibility) {
				persistentEffortsImage.setVisibility(View.VISIBLE);

				if (resId > 0) {
					persistentEffortsImage.setBackgroundResource(resId);

					if (resId == R.drawable.img_end_game_great) {
						screenScaler.applyBounds(persistentEffortsImage, MainLayoutBounds.GREAT_IMAGE);
					}
					else if (resId == R.drawable.img_make_persistent_efforts) {
						screenScaler.applyBounds(persistentEffortsImage, MainLayoutBounds.PERSISTENT_EFFORTS_IMAGE);
					}
					else
					{
						screenScaler.applyBounds(persistentEffortsImage, MainLayoutBounds.PERSISTENT_EFFORTS_IMAGE);
					}
				}
			} else {
				persistentEffortsImage.setVisibility(View.GONE);
			}
		}

	}

	/*****
	 * 
	 * @param order 名次
	 */
	public void setOrder(int order) {
		if (rankingImage != null) {
			rankingImage.setVisibility(View.VISIBLE);
			// For example, order 1 maps to index 0 and the first winner image, while order 0 or 9
			// falls outside the eight entries and hides the image.
			int resIndex = order - 1;

			logger.log("WHB_", "setOrder order=" + order + " resIndex="
					+ resIndex + " winerNumResIds.length="
					+ winnerNumResIds.length);
			if (resIndex >= 0 && resIndex < winnerNumResIds.length) {
				rankingImage.setBackgroundResource(winnerNumResIds[resIndex]);
			} else {
				rankingImage.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is treated as a click on the go-back button, so the shared listener handles both
		// the same way; super.onKeyUp still runs afterward.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			/**
			 * 点击返回键, 模拟点击GoBack操作
			 */
			if (clickListener != null) {
				clickListener.onClick(goBackButton);
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onStart() {
		// The flakes resume only if the last visibility change left them enabled.
		super.onStart();

		if (flakesEnabled && flakeView != null) {
			flakeView.resume();
		}
	}

	@Override
	protected void onStop() {
		// The flakes are paused before the base class stops the dialog.
		if (flakeView != null) {
			flakeView.pause();
		}

		super.onStop();
	}
}
