/*
 * Builds a daily sign-in reward dialog from the rewards and sign-in state held by DailySign. The
 * constructor calls setup, which sizes and sets the content view and then calls populateAwards and
 * bindListeners in that order. populateAwards looks up the layout's views and adds one
 * AwardItemView per reward to the absolute layout. bindListeners then attaches the collect handler
 * to the button that populateAwards found.
 */
package com.garriro.moto.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.config.MainLayoutRects;
import com.garriro.moto.config.RectMath;
import com.garriro.moto.data.DailySign;
import com.garriro.moto.model.ScoreRecord;
import com.garriro.moto.util.DateUtil;
import com.hzlh.blmthd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AwardDialog extends Dialog {

	AbsoluteLayout mainLayout;
	ImageView awardBgView;
	ImageView awardTitleView;
	ImageView awardButton;

	ValueCallback listener;
	Context context;
	private Dialog dialog;
	private View contentView;
	private ScreenScaler screenAdapter;
	private int width = 0, height = 0;
	DailySign awardManager = null;
	/**
	 * Receives the item views from every populateAwards call; each call appends a new set and
	 * never clears the old one.
	 */
	List awardItems = new ArrayList();
	private int dayCount = 7;

	/**
	 * Requires populateAwards to have run first, since awardButton is only assigned there.
	 */
	private void bindListeners() {
		awardButton.setOnClickListener(new RewardCollectListener(this));
	}

	/** 填充奖励列表 */
	@SuppressLint("NewApi")
	public void populateAwards() {
		final List rewards = awardManager.getRewards();

		final AwardItemView[] rewardItems = new AwardItemView[rewards.size()];
		// These lookups only succeed after setup has set the content view.
		awardBgView = (ImageView) findViewById(R.id.award_bg);
		awardTitleView = (ImageView) findViewById(R.id.award_title);
		mainLayout = (AbsoluteLayout) findViewById(R.id.main_lay);
		awardButton = (ImageView) findViewById(R.id.award_btn);
		final ScreenScaler scaler = this.screenAdapter;
		scaler.scaleView(awardBgView, MainLayoutRects.bannerBox);
		scaler.scaleView(awardTitleView, MainLayoutRects.headerBox);
		scaler.scaleView(awardButton, MainLayoutRects.footerBox);
		for (int i = 0; i < rewards.size(); i++) {
			rewardItems[i] = new AwardItemView(context);
			final ScoreRecord reward = (ScoreRecord) rewards.get(i);
			final AwardItemView rewardItem = rewardItems[i];

			rewardItem.setGoidDay(context.getString(R.string.di_ji_tian, i + 1));
			rewardItem.setGoidCoinTv(context.getString(R.string.X_sign, reward.getCountText()));
			if (i == 0) {
				rewardItem.getGoidProp().setVisibility(ImageView.GONE);
			}

			// The item at signTimes - 1 is the latest day. With three sign-ins, items 0 and 1 show
			// the finished coin, item 2 is checked here, and items from 3 on get the second
			// background.
			if (awardManager.getSignTimes() - 1 == i) {
				if (i == 0) {
					rewardItem.setBg(R.drawable.img_award_bg_1);
				} else {
					// A later latest day shows as finished only if today's compact date is already
					// in the sign data; otherwise it gets the first background.
					final int signIndex = awardManager.getSignData().indexOf(
							DateUtil.getCurrentDateCompact());
					if (signIndex >= 0) {
						rewardItem.getCoinFinish().setVisibility(ImageView.VISIBLE);
					} else {
						rewardItem.setBg(R.drawable.img_award_bg_1);
					}

				}
			} else if (awardManager.getSignTimes() - 1 > i) {
				rewardItem.getCoinFinish().setVisibility(ImageView.VISIBLE);
			} else if (awardManager.getSignTimes() - 1 < i) {
				rewardItem.setBg(R.drawable.img_award_bg_2);
			}
			// Items 0 to 3 step from the left box by index, and items from 4 on restart at step 0
			// from the right box, so seven rewards put three items there.
			if (i < 4) {
				scaler.scaleView(rewardItems[i], RectMath.addScaled(MainLayoutRects.leftBox,
						MainLayoutRects.leftArrowBox, i));
			} else {
				scaler.scaleView(rewardItems[i], RectMath.addScaled(MainLayoutRects.rightBox,
						MainLayoutRects.rightArrowBox, i - 4, true, false));
			}
			mainLayout.addView(rewardItems[i]);
		}
		awardItems.addAll(Arrays.asList(rewardItems));
	}

	public AwardDialog(Context context) {
		super(context,R.style. l_alert_dialog_DialogAlert);
		setup(context, 0, 0);
	}

	public void setup(Context context, int width, int height) {
		this.width = width;
		this.height = height;

		this.context = context;

		this.awardManager = new DailySign(this.context);

		if (screenAdapter == null) {
			this.screenAdapter = ScreenScaler.getInstance(context);
		}
		dialog = this;
		contentView = LayoutInflater.from(context).inflate(R.layout.lay_award, null);

		// The assignments below go to the width and height parameters, which shadow the fields. A
		// positive value is scaled, zero falls back to a 520 by 437 base, and a negative value
		// passes through unscaled.
		if (this.width > 0) {
			width = screenAdapter.scaleWidth(this.width);
		} else if (this.width == 0) {
			width = screenAdapter.scaleWidth(520);
		}
		if (this.height > 0) {
			height = screenAdapter.scaleHeight(this.height);
		} else if (this.height == 0) {
			height = screenAdapter.scaleHeight(437);
		}
		// Values of -1 and -2 reach the RelativeLayout parameters as MATCH_PARENT and
		// WRAP_CONTENT; only values below -3 drop the explicit size.
		if (width < -3 || height < -3) {
			this.setContentView(contentView);
		} else {
			this.setContentView(contentView, new RelativeLayout.LayoutParams(width, height));
		}
		populateAwards();
		bindListeners();
	}

	public void setListener(ValueCallback listener) {
		this.listener = listener;
	}
}
