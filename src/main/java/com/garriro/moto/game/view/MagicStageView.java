/*
 * Builds the stage item panel: it inflates a layout holding five item buttons, their count labels,
 * a gold coin label and a double coin icon, then gives the labels one text size and places every
 * widget by ScreenLayout grid rectangles. The constructor runs initViews before initData, since
 * initData scales the fields that initViews fills.
 */
package com.garriro.moto.game.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.moto.config.ScreenLayout;
import com.hzlh.blmthd.R;

public class MagicStageView extends BaseLayout {
	public ImageView speenBtn;
	public ImageView protectiveBtn;
	public ImageView bombBtn;
	public ImageView exchangeBtn;
	public ImageView girlsBoxBtn;

	public TextView speenNum;
	public TextView protectiveNum;
	public TextView bombNum;
	public TextView goldCoinText;
	public TextView girlsBoxNum;
	public ImageView doubleCoinIcon;
	private View rootView;

	public MagicStageView(Context context) {
		super(context);
		initViews();
		initData();

	}

	@Override
	public void initViews() {
		super.initViews();
		setBackgroundResource(R.drawable.img_stages_magics_background);
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.lay_stage_magic, null);
		addView(rootView);
		// Each lookup depends on an id in the inflated layout; a missing id yields null, and the
		// later setTextSize or scaleView call on that field then fails.
		speenBtn = (ImageView) rootView.findViewById(R.id.speenBtn);
		protectiveBtn = (ImageView) rootView.findViewById(R.id.protectiveBtn);
		bombBtn = (ImageView) rootView.findViewById(R.id.bombBtn);
		exchangeBtn = (ImageView) rootView.findViewById(R.id.exchangeBtn);
		girlsBoxBtn = (ImageView) rootView.findViewById(R.id.girlsBoxBtn);
		doubleCoinIcon = (ImageView) rootView.findViewById(R.id.doubleCoin);

		bombNum = (TextView) rootView.findViewById(R.id.bombNum);
		protectiveNum = (TextView) rootView.findViewById(R.id.protectiveNum);
		speenNum = (TextView) rootView.findViewById(R.id.speenNum);
		goldCoinText = (TextView) rootView.findViewById(R.id.goidCoinStr);
		girlsBoxNum = (TextView) rootView.findViewById(R.id.girlsBoxNum);
 		// All five labels share one size scaled from 17 and applied in pixels, so the numbers line
 		// up across the grid.
 		int textSize = config.scaleText(17,true);
		bombNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		protectiveNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		speenNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		goldCoinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		girlsBoxNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	@Override
	public void initData() {
		super.initData();

		{
			// The five buttons take grid cells 1 to 5 in order; the labels below use their own
			// grid label rectangles, and the double coin icon goes in the footer.
			config.scaleView(speenBtn, ScreenLayout.gridCell1Rect);// 加速
			config.scaleView(protectiveBtn, ScreenLayout.gridCell2Rect);// 护甲
			config.scaleView(bombBtn, ScreenLayout.gridCell3Rect);// 核弹
			config.scaleView(exchangeBtn, ScreenLayout.gridCell4Rect);
			config.scaleView(girlsBoxBtn, ScreenLayout.gridCell5Rect);// 女郎百宝箱

			config.scaleView(speenNum, ScreenLayout.gridLabel1Rect);
			config.scaleView(protectiveNum, ScreenLayout.gridLabel2Rect);
			config.scaleView(bombNum, ScreenLayout.gridLabel3Rect);
			config.scaleView(goldCoinText, ScreenLayout.gridLabel4Rect);
			config.scaleView(doubleCoinIcon, ScreenLayout.gridFooterRect);
			config.scaleView(girlsBoxNum, ScreenLayout.gridLabel6Rect);
		}

	}
}
