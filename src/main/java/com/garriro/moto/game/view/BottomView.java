/*
 * Builds the bottom bar by inflating one layout, storing its buttons, icons and two value labels
 * in public fields, then sizing and placing each one through the shared config and ScreenLayout
 * rectangles. The constructor runs initViews before initData because initData works on the fields
 * that initViews fills, so swapping them would hand null views to scaleView. Callers reach the
 * widgets through the public fields to attach listeners or set text.
 */
package com.garriro.moto.game.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriro.moto.config.ScreenLayout;
import com.hzlh.blmthd.R;

public class BottomView extends BaseLayout {
	public ImageButton goOnButton;
	public ImageButton goBackButton;
	public ImageView goldCoinIcon;
	public TextView priceText;
	public TextView diamondText;
	public ImageView diamondIcon;
	public RelativeLayout btnAnimLayout;
	public ImageView giftImage;
	public ImageView giftTipImage;
	public ImageView customerServiceImage;
	public View rootView;
	public BottomView(Context context) {		
		super(context);
		initViews();
		initData();
	}

	@Override
	public void initViews() {
		// The view is inflated with no parent, so layout attributes on the resource's root element
		// are dropped and the addView call at the end gives rootView default parameters.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.lay_bottom_view, null);
		
		goOnButton = (ImageButton)rootView.findViewById(R.id.goOnBtn);
		goBackButton = (ImageButton)rootView.findViewById(R.id.goBackBtn);
		
		btnAnimLayout = (RelativeLayout)rootView.findViewById(R.id.layBtnAnim);
		giftImage = (ImageView)rootView.findViewById(R.id.imgGift);
		giftTipImage = (ImageView)rootView.findViewById(R.id.imgGiftTiShi);
		customerServiceImage = (ImageView)rootView.findViewById(R.id.imgCusService);
		
		goldCoinIcon = (ImageView)rootView.findViewById(R.id.goldCoinIco);
		priceText = (TextView)rootView.findViewById(R.id.curPrice);
		// One scaled size, applied as raw pixels, is shared by the price and diamond labels so the
		// two counters match.
		int textSize = config.scaleText(18,true);
		
		priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		

		diamondIcon = (ImageView)rootView.findViewById(R.id.diamondIco);
		diamondText = (TextView)rootView.findViewById(R.id.curDiamond);
		
		diamondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		addView(rootView);
	}
	
	@Override
	public void initData() {		


		// Each call ties a widget to one named screen rectangle; every field used here must
		// already have been found, which is why this runs after initViews.
		config.scaleView(goOnButton, ScreenLayout.bottomBarRightButtonRect);
		config.scaleView(goBackButton, ScreenLayout.bottomBarLeftButtonRect);
		config.scaleView(btnAnimLayout, ScreenLayout.bottomBarDefaultButtonRect);
		config.scaleView(giftImage, ScreenLayout.sideButtonRect);
		config.scaleView(giftTipImage, ScreenLayout.sideIconRect);
		config.scaleView(giftTipImage, ScreenLayout.bottomBarIconRect);
		config.scaleView(priceText, ScreenLayout.bottomBarLeftLabelRect);
		config.scaleView(goldCoinIcon, ScreenLayout.bottomBarLeftIconRect);
		config.scaleView(diamondText, ScreenLayout.bottomBarCenterLabelRect);
		config.scaleView(diamondIcon, ScreenLayout.bottomBarCenterIconRect);

		
	}

}
