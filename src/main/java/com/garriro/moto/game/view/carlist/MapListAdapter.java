/*
 * Supplies rows for StandardModeView's horizontal map list from the stage array that GameData
 * returns at construction. Each row's width is the host's aligned list width divided by
 * host.maxStars, so four rows fill the list. getView marks the current road with a check image,
 * shows a lock or a cup icon based on unlock state and stars, and builds the row's name from the
 * stage index. Rows are recycled through MapItemHolder tags, so every bind resets each image it
 * may have set before.
 */
package com.garriro.moto.game.view.carlist;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.config.ScreenLayout;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.view.StandardModeView;
import com.garriro.moto.model.Stage;
import com.garriro.moto.model.WindowBounds;
import com.hzlh.blmthd.R;

public class MapListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Fetched once in the constructor. getCount and getView read only this array.
	 */
	private Stage[] maps;
	/**
	 * Both hold the check and lock views of the row for the current road that was bound most
	 * recently.
	 */
	private View selectedCheck = null;
	private View selectedLock = null;
	RelativeLayout.LayoutParams itemParams = null;
	private ScreenScaler screenInfo; 
	private StandardModeView host;
	
	public MapListAdapter(Context context,StandardModeView host) {
		this.context = context;
		maps = GameData.getRoadArray();
		screenInfo = ScreenScaler.getInstance(context);
		this.host = host;
	}
 
	/**
	 * Must keep the same rounding as StandardModeView.getAlignedBounds, so that the row widths add
	 * up to the list width. For example, a width of 998 has remainder 2, so x moves left by one
	 * and the width becomes 1000.
	 */
	protected WindowBounds getAlignedBounds(WindowBounds rect){
		WindowBounds bounds = screenInfo.scaleRect(ScreenLayout.featureRect);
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
	public int getCount() {
		return maps.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Text size is set only when a row is inflated. The layout params and every image are set
	 * again on each bind.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MapItemHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MapItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.standard_mode_item_view_3, null);
			viewHolder.layout = (LinearLayout) convertView
					.findViewById(R.id.main_layout);
			viewHolder.mapBg = (ImageView) convertView
					.findViewById(R.id.game_map);
			viewHolder.checkImage = (ImageView) convertView
					.findViewById(R.id.game_map_check);
			viewHolder.lockImage = (ImageView) convertView
					.findViewById(R.id.game_map_lock);
			viewHolder.roadImage = (ImageView) convertView
					.findViewById(R.id.game_map_road);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.game_map_name);
			viewHolder.cupImage = (ImageView) convertView
					.findViewById(R.id.cup_samll_img);  

			viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					screenInfo.scaleText(12, true));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MapItemHolder) convertView.getTag();
		}

		WindowBounds rect = getAlignedBounds(ScreenLayout.featureRect);

		// With an aligned width of 1000 and maxStars of 4, each row is 250 wide.
		convertView.setLayoutParams(new ViewGroup.LayoutParams(rect.width / host.maxStars, rect.height));
		
		viewHolder.mapBg.setBackgroundResource(maps[position]
				.getPreviewSmall());
		if (GameData.getCurRoadIndex() == position) {
			viewHolder.checkImage
					.setBackgroundResource(R.drawable.img_car_map_check);
			selectedCheck = viewHolder.checkImage;
			selectedLock = viewHolder.lockImage;
		} else {
			viewHolder.checkImage.setBackgroundColor(0x00FFFFFF);
		}
		viewHolder.roadImage
				.setImageResource(maps[position].getMinimap());
		//判断是否解锁
		if(maps[position].isUnlocked())
		{
			// An unlocked map clears the lock and shows a cup for 1 to 3 stars; any other star
			// count leaves the cup transparent. A locked map shows the lock and no cup.
			viewHolder.lockImage.setImageResource(android.R.color.transparent);
			switch (maps[position].getStars()) {
			case 1:
				viewHolder.cupImage.setBackgroundResource(R.drawable.img_small_cup_one);
				break;
			case 2:
				viewHolder.cupImage.setBackgroundResource(R.drawable.img_small_cup_two);
				break;
			case 3:
				viewHolder.cupImage.setBackgroundResource(R.drawable.img_small_cup_three);
				break;
			default:
				viewHolder.cupImage.setBackgroundColor(0x00FFFFFF);
				break;
			}
		}else{
			viewHolder.lockImage
			.setImageResource(R.drawable.img_car_lock);
			viewHolder.cupImage.setBackgroundColor(0x00FFFFFF);
		}
		viewHolder.position = position;
		
		// A stage with index 1 shows its plain name. An index below 1 is numbered position+1, so
		// position 0 becomes 1; an index above 1 is numbered by position itself, so position 2
		// stays 2.
		if(maps[position].getIndex()==1)
		{
			viewHolder.nameText.setText(maps[position].getLocalizedName(context));
		}else if(maps[position].getIndex()<1){
			viewHolder.nameText.setText(context.getResources().getString(R.string.map_show_name, position+1,
					maps[position].getLocalizedName(context)));
		}else{
			viewHolder.nameText.setText(context.getResources().getString(R.string.map_show_name, position,
					maps[position].getLocalizedName(context)));
		}
		
		// Hide the road image for the map whose index is 1
		if(maps[position].getIndex()==1)
		{
			viewHolder.roadImage.setVisibility(View.GONE);
		}
		else
		{
			viewHolder.roadImage.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
