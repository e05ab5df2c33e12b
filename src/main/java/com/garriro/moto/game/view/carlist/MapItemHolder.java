/*
 * Caches one map list row's views: background, check, lock, road, name and cup. It also holds the
 * row's position, for reuse by MapListAdapter through view tags.
 */
package com.garriro.moto.game.view.carlist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MapItemHolder {
	public LinearLayout layout;
	public int position;
	public ImageView mapBg;
	public ImageView checkImage;
	public ImageView lockImage; 
	public ImageView roadImage;
	public TextView nameText;
	public ImageView cupImage;

	final MapListAdapter adapter; 
	public MapItemHolder(MapListAdapter adapter)
	{
		this.adapter=adapter; 
	}
	
}
