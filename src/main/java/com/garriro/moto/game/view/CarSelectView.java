/*
 * Builds the car selection screen: an inflated panel with a horizontal car list, arrow buttons,
 * four labelled stat bars, a sell price and a translucent OpenGL view that a CarRenderer draws
 * into. initAll fixes the order: initViews finds every widget and adds the GL view, initData
 * places them by ScreenLayout rectangles, and setupLayout evens out the list width, sets bar
 * maxima and final text sizes and attaches the adapter at the current car. refreshCarItems later
 * rebinds the visible list cells in place.
 */
package com.garriro.moto.game.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLSurfaceView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriro.moto.Widgets.HorizontalListView;
import com.garriro.moto.config.ScreenLayout;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.view.carlist.CarItemHolder;
import com.garriro.moto.game.view.carlist.CarRenderer;
import com.garriro.moto.game.view.carlist.CarSelectAdapter;
import com.garriro.moto.gl.DrawNotifyingSurfaceView;
import com.hzlh.blmthd.R;

public class CarSelectView extends BaseLayout {
	
	public RelativeLayout selectCarLayout;
	public ImageView bgSelCarImage;
	public ImageView bgRightImage;
	public ImageView bgLeftImage;
	public HorizontalListView carsList;
	public ImageButton rightButton;
	public ImageButton leftButton;
	public AbsoluteLayout carInfoLayout;
	public RelativeLayout carNameLayout;
	public ImageView carNameImage;
	public ImageView bgImage;
	public ImageView maxSpeedImage;
	public ImageView addSpeedImage;
	public ImageView manipulatImage;
	public ImageView degreeWearImage;
	public ImageView maintainImage;
	public ImageView faceLiftingImage;
	public RelativeLayout sellPriceLayout;
	public TextView sellPriceText;
	public TextView maxSpeedText;
	public TextView addSpeedText;
	public TextView manipulatText;
	public TextView degreeWearText;
	public ProgressBar maxSpeedBar;
	public ProgressBar addSpeedBar;
	public ProgressBar manipulatBar;
	public ProgressBar degreeWearBar;
	
	/**
	 * Width of one list cell, computed in setupLayout as a quarter of the list width; it stays 0
	 * until then and is handed to the adapter.
	 */
	public int itemWidth = 0;
	public DrawNotifyingSurfaceView glView;
	public CarRenderer glRenderer;
	public CarSelectAdapter carAdapter;
	
	
	public int slotCount = 4;
	public AnimationDrawable carAnimation;
	public AlphaAnimation fadeAnimation;
	public CarSelectView(Context context) {
		super(context);
		initAll();
	}
	private void setupLayout() {
		
		// Read after initData has run, so the arithmetic below works on the sizes and positions
		// the scaleView calls left; the casts require the list and both side images to carry
		// AbsoluteLayout parameters.
		AbsoluteLayout.LayoutParams selCarLayoutParams = (AbsoluteLayout.LayoutParams) carsList.getLayoutParams();
		AbsoluteLayout.LayoutParams bgLeftLayoutParams = (AbsoluteLayout.LayoutParams) bgLeftImage.getLayoutParams();
		AbsoluteLayout.LayoutParams bgRightLayoutParams = (AbsoluteLayout.LayoutParams) bgRightImage.getLayoutParams();
				
		// Adjust width for even division
		int widthRemainder = (config.screenWidth() - bgLeftLayoutParams.width - bgRightLayoutParams.width) % 4;
		// The remainder r is split as r/2 and r - r/2. With r = 3 the list shifts right by 1 and
		// narrows by 2, the left image widens by 1, and the right image moves left by 2 and widens
		// by 2.
		selCarLayoutParams.x += widthRemainder/2;
		selCarLayoutParams.width -= widthRemainder - widthRemainder/2;
		bgLeftLayoutParams.width += widthRemainder/2;
		bgRightLayoutParams.x -= widthRemainder - widthRemainder/2;
		bgRightLayoutParams.width += widthRemainder - widthRemainder/2;
		
		// Integer division drops any leftover, so a 403 pixel list gives 100 pixel cells.
		itemWidth = selCarLayoutParams.width / 4;
		
		// Repeats the maxima from initViews: maxSpeed and degreeWear out of 500, addSpeed out of
		// 100, manipulat out of 25.
		maxSpeedBar.setMax(500);
		addSpeedBar.setMax(100);
		degreeWearBar.setMax(500);
		manipulatBar.setMax(25);

		int textSize_small = config.scaleText(13, false);
		textSize_small = config.scaleText(11, false);
		// These sizes override the ones set in initViews because setupLayout runs last;
		// sellPriceText ends at the size scaled from 15 rather than 11.
		maxSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);
		addSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);
		manipulatText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);
		degreeWearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);
		int textSize_big = config.scaleText(15,true);
		sellPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_big);
		
		carAdapter = new CarSelectAdapter(getContext(), itemWidth);
		// The selection is set after the adapter is attached so the list opens at the stored
		// current car index.
		carsList.setScroll(false);
		carsList.setAdapter(carAdapter);
		carsList.setSelection(GameData.getCurCarIndex());
		
		
	} 
	
  @Override
  public void initViews() {
		this.setBackgroundResource(R.drawable.img_check_car_background);

		View view = LayoutInflater.from(getContext()).inflate(R.layout.select_car_age_sales_view, null);
		selectCarLayout = (RelativeLayout) view.findViewById(R.id.selectCar);
		bgSelCarImage = (ImageView) view.findViewById(R.id.bgSelCar);
		bgRightImage = (ImageView) view.findViewById(R.id.bgSelCarRight);
		bgLeftImage = (ImageView) view.findViewById(R.id.bgSelCarLeft);
		rightButton = (ImageButton) view.findViewById(R.id.selCarRight);
		leftButton = (ImageButton) view.findViewById(R.id.selCarLeft);
		carsList = (HorizontalListView) view.findViewById(R.id.carsBarn);
		carInfoLayout = (AbsoluteLayout) view.findViewById(R.id.carInfosLay);
		carNameLayout = (RelativeLayout) view.findViewById(R.id.carNameLay);
		carNameImage = (ImageView) view.findViewById(R.id.carNameImg);
		bgImage = (ImageView) view.findViewById(R.id.bgImg);
		maxSpeedImage = (ImageView) view.findViewById(R.id.maxSpeedImg);
		addSpeedImage = (ImageView) view.findViewById(R.id.addSpeedImg);
		manipulatImage = (ImageView) view.findViewById(R.id.manipulatImg);
		degreeWearImage = (ImageView) view.findViewById(R.id.degreeWearImg);
		maxSpeedText = (TextView) view.findViewById(R.id.maxSpeedTV);
		addSpeedText = (TextView) view.findViewById(R.id.addSpeedTV);
		manipulatText = (TextView) view.findViewById(R.id.manipulatTV);
		degreeWearText = (TextView) view.findViewById(R.id.degreeWearTV);
		maxSpeedBar = (ProgressBar) view.findViewById(R.id.pb_maxSpeed);
		addSpeedBar = (ProgressBar) view.findViewById(R.id.pb_addSpeed);
		manipulatBar = (ProgressBar) view.findViewById(R.id.pb_manipulat);
		degreeWearBar = (ProgressBar) view.findViewById(R.id.pb_degreeWear);
		maintainImage = (ImageView) view.findViewById(R.id.maintainImg);
		faceLiftingImage = (ImageView) view.findViewById(R.id.faceLiftingImg);
		sellPriceLayout = (RelativeLayout) view.findViewById(R.id.sellPriceLay);
		sellPriceText = (TextView) view.findViewById(R.id.sellPriceTV);

		// The GL view is built in code and added to the car panel: a translucent surface with 8
		// bits per colour channel plus alpha, a 16-bit depth buffer and no stencil, placed in the
		// media overlay layer.
		glView = new DrawNotifyingSurfaceView(getContext());
		glView.setZOrderMediaOverlay(true);
	    glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		glView.setEGLConfigChooser(8,8,8,8,16,0);
		glRenderer = new CarRenderer(getContext());
		glView.setRenderer(glRenderer);
		// RENDERMODE_WHEN_DIRTY draws a frame only when a render is requested, and GONE keeps the
		// view hidden until it is made visible.
		glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		glView.setVisibility(View.GONE);
		selectCarLayout.addView(glView);
		
		addView(view);
		
		// These sizes are provisional: setupLayout runs afterwards and sets the four stat labels
		// again and gives sellPriceText a larger size.
		int textSize_small = config.scaleText(11, false);
		maxSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);
		addSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);
		degreeWearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);
		manipulatText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);
		sellPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);
		carNameImage.setPadding(0, config.scaleWidth(10), 0, config.scaleHeight(10));
		maxSpeedBar.setMax(500);
		maxSpeedBar.setProgress(0);
		addSpeedBar.setMax(100);
		addSpeedBar.setProgress(0);
		manipulatBar.setMax(25);
		degreeWearBar.setProgress(0);
		degreeWearBar.setMax(500);
		degreeWearBar.setProgress(0);
  }
	/**
	 * Rebinds each visible cell without rebuilding the list: every child tagged with a
	 * CarItemHolder is passed back to the adapter's getView, along with the position stored in
	 * that holder, as the view to reuse. The returned view is ignored, so only changes made to the
	 * passed-in view take effect. The method returns at once when the adapter is not a
	 * CarSelectAdapter, and it skips null children and children with other tags.
	 */
	public void refreshCarItems(HorizontalListView listView) {

		ListAdapter listAdapter = listView.getAdapter();
		if(!(listAdapter instanceof CarSelectAdapter)) {
			return;
		}
		CarSelectAdapter myAdaper = (CarSelectAdapter) listAdapter;
		for(int child_idx=0; child_idx < listView.getChildCount(); child_idx++) {
			View itemView = listView.getChildAt(child_idx);
			if(itemView != null) {
				Object tagObject = itemView.getTag();
				if(tagObject instanceof CarItemHolder) {
					CarItemHolder holder = (CarItemHolder) tagObject;
					myAdaper.getView(holder.position, itemView, listView);
				}
			}			
		}	
	}


	@Override
	public void initData() {
		super.initData();
		
		config.scaleView(bgRightImage, ScreenLayout.contentPanelRect);
		config.scaleView(bgLeftImage, ScreenLayout.contentPanelLeftRect);
		config.scaleView(rightButton, ScreenLayout.contentNavRightRect);
		config.scaleView(leftButton, ScreenLayout.contentNavLeftRect);
		config.scaleView(bgSelCarImage, ScreenLayout.fullWidthHeaderRect);
		config.scaleView(carsList, ScreenLayout.contentHeaderRect);
		config.scaleView(carNameLayout, ScreenLayout.listPanelRect);
		config.scaleView(bgImage, ScreenLayout.listDetailRect);
		config.scaleView(maxSpeedImage, ScreenLayout.listItem1LabelRect);
		config.scaleView(addSpeedImage, ScreenLayout.listItem2LabelRect);
		config.scaleView(manipulatImage, ScreenLayout.listItem3LabelRect);
		config.scaleView(degreeWearImage, ScreenLayout.listItem4LabelRect);
		config.scaleView(maxSpeedText, ScreenLayout.listItem1ValueRect);
		config.scaleView(addSpeedText, ScreenLayout.listItem2ValueRect);
		config.scaleView(manipulatText, ScreenLayout.listItem3ValueRect);
		config.scaleView(degreeWearText, ScreenLayout.listItem4ValueRect);
		config.scaleView(maxSpeedBar, ScreenLayout.listItem1HintRect);
		config.scaleView(addSpeedBar, ScreenLayout.listItem2HintRect);
		config.scaleView(degreeWearBar, ScreenLayout.listItem4HintRect);
		config.scaleView(manipulatBar, ScreenLayout.listItem3HintRect);
		config.scaleView(maintainImage, ScreenLayout.iconTileLeftRect);
		config.scaleView(faceLiftingImage, ScreenLayout.iconTileRightRect);
		config.scaleView(sellPriceLayout, ScreenLayout.wideTileRect);
		config.scaleView(selectCarLayout, ScreenLayout.mainTileRect);
	}
	
	/**
	 * This is also the constructor's path; calling it again would inflate and add a second panel
	 * and a second GL view.
	 */
	public void initAll() {
		initViews();
		initData();
		setupLayout();
	}
	public DrawNotifyingSurfaceView getGlView() {
		return glView;
	}
	/**
	 * Only the stored reference changes; the view added to the layout in initViews stays in place.
	 */
	public void setGlView(DrawNotifyingSurfaceView glView) {
		this.glView = glView;
	}

}
