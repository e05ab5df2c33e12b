/*
 * Builds the task tab from an inflated layout: a details background, several image buttons and a
 * scrolling explanation text, each placed by a ScreenLayout rectangle. The Context constructor
 * runs initViews and then initData; the no-argument constructor passes a null context and builds
 * no views, which leaves every widget field null.
 */
package com.garriro.moto.game.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.moto.Widgets.ScrollWidget;
import com.garriro.moto.config.ScreenLayout;
import com.hzlh.blmthd.R;

public class TaskView extends BaseLayout {
	public ImageView bgParticulars;
	public ImageView particularsBtn;
	public ImageView tvParticulars;
	public ImageView startBtn;
	public ImageView rankListBtn;
	public ImageView moreActivityBtn;
	public TextView simpleExplain;
	public ScrollWidget listWidget;
	/**
	 * Starts at -1; nothing in this class changes it.
	 */
	public int selectedIndex=-1;
	public TaskView(){
		super(null);
	}
	public TaskView(Context context) {
		super(context);
		initViews();
		initData();
	}

	@Override
	public void initViews() {
		setBackgroundResource(R.drawable.img_champion_ship_baground);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_task,null);
		
		bgParticulars = (ImageView) view.findViewById(R.id.bg_particulars);
		particularsBtn = (ImageView) view.findViewById(R.id.particulars_btn);
		tvParticulars = (ImageView) view.findViewById(R.id.tv_particulars);
		startBtn = (ImageView) view.findViewById(R.id.start_btn);
		rankListBtn = (ImageView) view.findViewById(R.id.rank_list_btn);
		moreActivityBtn = (ImageView) view.findViewById(R.id.more_activity_btn);
		
		simpleExplain = (TextView) view.findViewById(R.id.simple_explain);
		simpleExplain.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleText(16,true));
		// Lets the explanation scroll by dragging inside its fixed rectangle, with the scroll bar
		// hidden.
		simpleExplain.setMovementMethod(ScrollingMovementMethod.getInstance());
		simpleExplain.setVerticalScrollBarEnabled(false);
		addView(view);
	}
	
	@Override
	public void initData() {
		// Every widget here must already have been found in initViews, since each call receives
		// its field directly.
		config.scaleView(bgParticulars, ScreenLayout.heroRect);
		config.scaleView(rankListBtn, ScreenLayout.ctaRect);
		config.scaleView(moreActivityBtn, ScreenLayout.bannerRect);
		config.scaleView(startBtn, ScreenLayout.buttonLargeRect);		
		config.scaleView(particularsBtn, ScreenLayout.buttonWideRect);
		config.scaleView(tvParticulars, ScreenLayout.subBannerRect);
		config.scaleView(simpleExplain, ScreenLayout.wideBannerRect);
	}
	

}
