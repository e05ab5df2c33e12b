/*
 * Builds one card of the speed racer carousel entirely in code: an AbsoluteLayout with a
 * background and eight child views, each positioned from a ScreenLayout rectangle by the parent
 * view's createLayoutParams. The constructor must run createViews before bindViews, since
 * bindViews adds the views that createViews makes. The parent adds the card through getSlotLayout
 * and then fills in text, images and visibility through the public fields.
 */
package com.garriro.moto.game.view;

import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import com.garriro.moto.config.ScreenLayout;
import com.hzlh.blmthd.R;

public class SpeedRacerSlot {
	// Gui components
	public AbsoluteLayout slotLayout;
	public TextView titleText;
	public TextView subtitleText;
	public TextView levelText;
	public ImageView iconImage;
	public TextView priceText;
	public ImageView coinImage;
	public ImageButton selectButton;
	public ImageView lockImage;
	final SpeedRacerView parent;
	
	public SpeedRacerSlot (SpeedRacerView parent){
		this.parent = parent;
		createViews();
		bindViews();
	}
	
	private  void bindViews (){
		slotLayout.addView(titleText,parent.createLayoutParams(ScreenLayout.headerLabelRect));
		slotLayout.addView(subtitleText,parent.createLayoutParams(ScreenLayout.captionRect));
		slotLayout.addView(levelText,parent.createLayoutParams(ScreenLayout.headerSubLabelRect));
		slotLayout.addView(iconImage,parent.createLayoutParams(ScreenLayout.thumbnailRect));
		slotLayout.addView(selectButton,parent.createLayoutParams(ScreenLayout.chipLargeRect));
		slotLayout.addView(coinImage,parent.createLayoutParams(ScreenLayout.dotRect));
		slotLayout.addView(priceText,parent.createLayoutParams(ScreenLayout.badgeRect));
		// The lock image shares the icon's rectangle and is added after it, so the lock or
		// selection image draws on top of the car icon.
		slotLayout.addView(lockImage,parent.createLayoutParams(ScreenLayout.thumbnailRect));
		
	}
	
	private void createViews () {	
			slotLayout = new AbsoluteLayout(parent.getContext());
			slotLayout.setBackgroundResource(R.drawable.img_speed_racer_bg);
			titleText = new TextView(parent.getContext());
			subtitleText = new TextView(parent.getContext());
			levelText = new TextView(parent.getContext());
			priceText = new TextView(parent.getContext());
			iconImage = new ImageView(parent.getContext());
			coinImage = new ImageView(parent.getContext());
			selectButton = new ImageButton(parent.getContext());
			lockImage = new ImageView(parent.getContext());
			//Assign IDs for components that need it
			assignId(iconImage);
			assignId(selectButton);
			assignId(lockImage);
	}
	
	public AbsoluteLayout getSlotLayout(){
		return slotLayout;
	}
	
	public void assignId(View view) {
		// Ids come from the counter shared by all slots: the first call gives 0xFF040000 and the
		// next 0xFF040001, so each slot takes three ids in a row.
		view.setId(SpeedRacerView.idCounter++ + 0xFF040000);
	}

}
