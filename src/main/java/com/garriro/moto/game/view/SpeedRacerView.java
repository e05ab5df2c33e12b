/*
 * Shows four car cards in a horizontal scroll strip, each card a SpeedRacerSlot. The constructor
 * runs three steps in order: initViews inflates the strip and places four empty cards at the
 * carousel slot rectangles, initData styles each card's text and fills in the name, stunt text and
 * icon from the game's car array, and setupSlots sets the level text and the lock, price and
 * selection state.
 */
package com.garriro.moto.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.HorizontalScrollView;

import com.garriro.moto.config.ScreenLayout;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.RacerCar;
import com.garriro.moto.model.WindowBounds;
import com.hzlh.blmthd.R;

@SuppressLint("ResourceAsColor")
public class SpeedRacerView extends BaseLayout {
	// Internal data
	public static int idCounter = 0;
	/**
	 * Holders and their layouts are parallel arrays of four, where index i is the card placed at
	 * carouselSlots[i]; idCounter above supplies the ids each slot assigns and is never reset
	 * here.
	 */
	public SpeedRacerSlot[] slotHolders;
	public AbsoluteLayout[] slotLayouts;
	// GUI components
	private View rootView;
	public HorizontalScrollView scrollView;
	public AbsoluteLayout speedRaceLayout;
	public SpeedRacerView( Context context) {
		super(context);
		initViews();
		initData();
		setupSlots();
	}
	
	/**
	 * Turns a design-space rectangle into absolute-layout parameters in screen pixels, in the
	 * width, height, x, y order the constructor takes; the slots use it for their children too.
	 */
	public AbsoluteLayout.LayoutParams createLayoutParams(WindowBounds windowBounds) {
		WindowBounds usedBounds= config.scaleBounds(windowBounds);
		return new AbsoluteLayout.LayoutParams(
				usedBounds.width,
				usedBounds.height,
				usedBounds.x, 
				usedBounds.y);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		this.setBackgroundResource(R.drawable.img_stages_magics_background);
		//Create layout
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.lay_speed_racer2, null);
		speedRaceLayout = (AbsoluteLayout) rootView.findViewById(R.id.speed_race_abs2);
		scrollView = (HorizontalScrollView) rootView.findViewById(R.id.speed_race_hs2);
		addView(rootView);
		// Create layout views for slots
		slotLayouts = new AbsoluteLayout[4];
		slotHolders = new SpeedRacerSlot[4];
		for(int i=0; i < slotLayouts.length; i++) {
			slotHolders[i] = new SpeedRacerSlot(this);
			slotLayouts[i] = slotHolders[i].getSlotLayout(); 
			speedRaceLayout.addView(slotLayouts[i], 
					createLayoutParams(ScreenLayout.carouselSlots[i])
			);
		}
	}
	
	@Override
	public void initData() {
		super.initData();
		
		//Setup scrollView width bounds
		config.scaleView(scrollView, ScreenLayout.carouselInsetRect);
		// Setup slots
		for (int i = 0; i < 4; i++) {
			// Setup text fonts
			slotHolders[i].titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleText(13, true));
			slotHolders[i].subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleText(10, true));
			slotHolders[i].levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleText(11, true));
			slotHolders[i].priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleText(14, true));
		
			// Set text colors
			slotHolders[i].titleText.setTextColor(Color.WHITE);
			slotHolders[i].subtitleText.setTextColor(Color.WHITE);
			slotHolders[i].levelText.setTextColor(Color.WHITE);
			slotHolders[i].priceText.setTextColor(Color.WHITE);
			// Set text gravity
			slotHolders[i].titleText.setGravity(Gravity.CENTER);
			slotHolders[i].subtitleText.setGravity(Gravity.CENTER);
			slotHolders[i].levelText.setGravity(Gravity.CENTER);
			slotHolders[i].priceText.setGravity(Gravity.CENTER);

		
			// Set background resources
			slotHolders[i].lockImage.setBackgroundResource(R.drawable.lock_or_selected);
			
			//Set contents
		    slotHolders[i].titleText.setText(GameData.getCarArray()[i].getNameRes());
		    // Reads the first four entries of the car array, so fewer than four cars would throw
		    // here.
		    slotHolders[i].subtitleText.setText(GameData.getCarArray()[i].getStuntRes());
		    slotHolders[i].iconImage.setBackgroundResource(GameData.getCarArray()[i].getIcon());
			slotHolders[i].coinImage.setBackgroundResource(R.drawable.speed_racer1_img_jinbi);
			slotHolders[i].selectButton.setBackgroundResource(R.drawable.speed_race_btn_bg);
			
		}
	}
	
	public void setupSlots(){
		
		RacerCar[] racerCars = GameData.getCarArray();
		// Levels come from RacerCar.getRacers(), a separate list from the car array used below,
		// and are shown as LV: followed by getAccel().
		for (int i = 0; i < 4; i++) {
			//Set up lv
			slotHolders[i].levelText.setText("LV:"+RacerCar.getRacers()[i].getAccel());
		}
		
		// Indexes slotHolders by car position, so this loop needs the car array to hold no more
		// than four cars.
		for(int i=0; i<racerCars.length;i++){
			if(racerCars[i].isAvailable()){
				// An owned car hides its lock and coin and shows the upgrade text in the chip
				// rectangle; a car not owned keeps the lock set in initData and shows its price
				// divided by 10000 with a w suffix.
				slotHolders[i].lockImage.setVisibility(View.GONE);
				slotHolders[i].coinImage.setVisibility(View.GONE);
				slotHolders[i].priceText.setText(R.string.speed_race_uplv);
				config.scaleView(slotHolders[i].priceText, ScreenLayout.chipRect);
			}else{
				slotHolders[i].priceText.setText(racerCars[i].getPrice()/10000 +"w");
			}
			//Set selected Icon
			if(racerCars[i].getRank() == GameData.getSelectedIndex()){
				slotHolders[i].lockImage.setBackgroundResource(R.drawable.speed_race_selected_bg);
				slotHolders[i].lockImage.setVisibility(View.VISIBLE);
				config.scaleView(slotHolders[i].lockImage, ScreenLayout.carouselSlot1Rect);
				
			}else if(racerCars[i].isAvailable()){
				slotHolders[i].lockImage.setVisibility(View.GONE);
			}
		}
	}

}
