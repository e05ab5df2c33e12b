/*
 * Builds the standard-mode map selection screen. The constructor inflates lay_standard_mode, binds
 * its child views to public fields, positions and sizes them from ScreenLayout rectangles through
 * the ScreenScaler, and then attaches a MapListAdapter to the horizontal map list, scrolled to the
 * road index stored in GameData. The calls must run in that order, because initData and
 * initAdapter read the fields that initViews fills. getAlignedBounds rounds the list width up to a
 * multiple of four, and MapListAdapter divides that width by maxStars to size each item.
 * setStarNum and setGameRanking update the star checkboxes and the ranking text afterwards.
 */
package com.garriro.moto.game.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriro.moto.Widgets.HorizontalListView;
import com.garriro.moto.config.ScreenLayout;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.view.carlist.MapListAdapter;
import com.garriro.moto.model.WindowBounds;
import com.hzlh.blmthd.R;

public class StandardModeView extends BaseLayout {

	public MapListAdapter adapter;
	public HorizontalListView mapList;

	public ImageView imageBg;
	public ImageView winnerLay;
	public TextView firstWinMoney;
	public TextView secondWinMoney;
	public TextView thirdWinMoney;
	public TextView bestGoldNum;
	public ImageView bestRecord;
	public ImageView bestRecordBg;
	
	public ImageButton selMapLeft;
	public ImageButton selMapRight;
	public ImageButton selMapLeftBg;
	public ImageButton selMapRightBg;

	public ImageView digMap;
	public ImageView digMapLock;
	public ImageView mostRankingBg;
	public ImageView digMapRoad;

	public TextView gameRanking;
	public TextView mostTime;
	public TextView lastTime;

	public LinearLayout mapDifficultyLay;
	public TextView mapDifficulty;

	/**
	 * Holds five checkboxes, filled and sized in initViews and toggled by setStarNum.
	 */
	public CheckBox[] stars;
	/**
	 * This is not the length of stars. MapListAdapter divides the aligned list width by this value
	 * to get each item's width, so four items span the list.
	 */
	public int maxStars = 4;

	public StandardModeView(Context context) {
		super(context);

		initViews();
		initData();
		initAdapter();
	}

	private void initAdapter(){
        adapter = new MapListAdapter(getContext(),this);
        mapList.setAdapter(adapter);
        mapList.setScroll(true);
        // Scrolls the list to the road that GameData currently marks as selected.
        mapList.setSelection(GameData.getCurRoadIndex());
	}
	
	/**
	 * Rounds the scaled list width up to a multiple of four so every item
	 * gets the same width; the parameter is not used.
	 */
	protected WindowBounds getAlignedBounds(WindowBounds rect){
		WindowBounds bounds = config.scaleRect(ScreenLayout.featureRect);
		// Worked cases: a width of 1001 has remainder 1, so x moves left by one and the width
		// becomes 1004. A width of 1002 has remainder 2, so x moves left by one and the width
		// becomes 1004. A width of 1003 has remainder 3, so only the width grows, to 1004. A width
		// of 1000 is left unchanged.
		int rem = bounds.width % 4;
		if(rem > 0){
			switch(4 - rem){
				case 1:
					++bounds.width;
					break;
				case 2:
					--bounds.x;
					bounds.width += 2;
					break;
				case 3:
					--bounds.x;
					bounds.width += 3;
					break;
			}
		}
		return bounds;
	}

	@Override
	public void initViews() {

		this.setBackgroundResource(R.drawable.img_stages_magics_background);
		// Inflated with a null parent, so the root's XML layout params are dropped; the view is
		// added below with MATCH_PARENT in both directions.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.lay_standard_mode, null);
		
		imageBg = (ImageView) v.findViewById(R.id.bgView1);
		mapList = (HorizontalListView) v.findViewById(R.id.selMapGF);
		
		this.firstWinMoney = (TextView) (TextView) v.findViewById(R.id.firstWinMoney);
		this.secondWinMoney = (TextView) (TextView) v.findViewById(R.id.secondWinMoney);
		this.thirdWinMoney = (TextView) (TextView) v.findViewById(R.id.thirdWinMoney);
		this.bestGoldNum = (TextView) (TextView) v.findViewById(R.id.bestGoldNum);
		this.gameRanking = (TextView) (TextView) v.findViewById(R.id.game_ranking); 
		
		this.mostTime = (TextView) (TextView) v.findViewById(R.id.mostTime); 
		this.lastTime = (TextView) (TextView) v.findViewById(R.id.lastTime); 
		this.mapDifficultyLay = (LinearLayout) (LinearLayout) v.findViewById(R.id.mapDifficulty_Lay);

		this.selMapLeft = (ImageButton) (ImageButton) v
				.findViewById(R.id.selMapLeft); 
		this.selMapRight = (ImageButton) (ImageButton) v
				.findViewById(R.id.selMapRight); 

		this.selMapLeftBg = (ImageButton) (ImageButton) v
				.findViewById(R.id.selMapLeftBg); 
		this.selMapRightBg = (ImageButton) (ImageButton) v
				.findViewById(R.id.selMapRightBg);

		this.winnerLay = (ImageView) (ImageView) v.findViewById(R.id.winnerLay); 
		this.bestRecord = (ImageView) (ImageView) v.findViewById(R.id.bestRecord);
		this.bestRecordBg = (ImageView) (ImageView) v.findViewById(R.id.bestRecordBg);
		
		this.digMap = (ImageView) (ImageView) v.findViewById(R.id.digMap); 
		this.digMapLock = (ImageView) (ImageView) v.findViewById(R.id.digMapLock); 
		this.mostRankingBg = (ImageView) (ImageView) v.findViewById(R.id.mostRankingBg);
		this.digMapRoad = (ImageView) (ImageView) v.findViewById(R.id.digMapRoad); 

		this.mapDifficulty = (TextView) v.findViewById(R.id.mapDifficulty);
 
		stars = new CheckBox[5];

		stars[0] = (CheckBox) v.findViewById(R.id.star_1);
		stars[1] = (CheckBox) v.findViewById(R.id.star_2);
		stars[2] = (CheckBox) v.findViewById(R.id.star_3);
		stars[3] = (CheckBox) v.findViewById(R.id.star_4);
		stars[4] = (CheckBox) v.findViewById(R.id.star_5);

		for (CheckBox i : stars) {
			// Width and height are scaled by separate calls, so every star gets the same scaled 20
			// by 20 box.
			i.setLayoutParams(new LinearLayout.LayoutParams(config.scale(20),config.scaleHeight(20)));
		}
		
		addView(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public void initData() {
		
		// Each call pairs a view with a ScreenLayout rectangle, and that rectangle alone sets the
		// view's position and size.
		config.scaleView(imageBg, ScreenLayout.bottomPanelRect);
		config.scaleView(selMapLeft, ScreenLayout.sideArrowLeftRect);
		config.scaleView(selMapRight, ScreenLayout.sideArrowRightRect);
		config.scaleView(selMapLeftBg, ScreenLayout.edgeTabLeftRect);
		config.scaleView(selMapRightBg, ScreenLayout.edgeTabRightRect);
		
		config.scaleView(winnerLay, ScreenLayout.dialogRect);
		config.scaleView(bestRecord, ScreenLayout.dialogTitleRect);
		config.scaleView(bestRecordBg, ScreenLayout.dialogBodyRect);
		config.scaleView(firstWinMoney, ScreenLayout.dialogButton1Rect);
		config.scaleView(secondWinMoney, ScreenLayout.dialogButton2Rect);
		config.scaleView(thirdWinMoney, ScreenLayout.dialogButton3Rect);
		config.scaleView(bestGoldNum, ScreenLayout.popupRect);
		
		config.scaleView(gameRanking, ScreenLayout.popupHeaderRect);
		config.scaleView(digMap, ScreenLayout.popupBodyRect);
		config.scaleView(digMapLock, ScreenLayout.iconLargeRect);
		config.scaleView(digMapRoad, ScreenLayout.iconXLargeRect);
		config.scaleView(mostRankingBg, ScreenLayout.iconMediumRect);

		config.scaleView(mostTime, ScreenLayout.popupFooterRect);
		config.scaleView(lastTime, ScreenLayout.toastRect);
		config.scaleView(mapDifficultyLay, ScreenLayout.toastTextRect);
		
		
		// The rectangle passed here is ignored inside getAlignedBounds. The list uses the aligned
		// width so that MapListAdapter's per-item width times maxStars fills it exactly.
		WindowBounds rect = getAlignedBounds(ScreenLayout.featureRect);
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
				rect.width, rect.height, rect.x, rect.y);
		mapList.setLayoutParams(params);


		// COMPLEX_UNIT_PX applies scaleText's result as raw pixels, so no density scaling is added
		// on top.
		firstWinMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				config.scaleText(11, true));
		secondWinMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				config.scaleText(11, true));
		thirdWinMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				config.scaleText(11, true));
		gameRanking.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				config.scaleText(15, true));
		lastTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				config.scaleText(30, true));
		mapDifficulty.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				config.scaleText(11, true));
		bestGoldNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				config.scaleText(15, true));
	}

 

	// Called when the owning fragment is destroyed; these views hold nothing to free.
	public void release() {
	}

	public TextView getGameRanking() {
		return gameRanking;
	}

	/**
	 * gameRanking is assigned in initViews, which the constructor runs before this can be called.
	 */
	public void setGameRanking(String myRanking) {
		this.gameRanking.setText(myRanking);
	}
 
	/**
	 * Checks the first num boxes and clears the rest. For example, num 3 checks boxes 0 to 2 and
	 * clears 3 and 4. A num of zero or less clears all five, and a num of five or more checks all
	 * five.
	 */
	public void setStarNum(int num){
		for(int i = 0 ; i< stars.length; i++){
			if(i < num){
				stars[i].setChecked(true);
			} else {
				stars[i].setChecked(false);
			}
		}
	}
	
}
