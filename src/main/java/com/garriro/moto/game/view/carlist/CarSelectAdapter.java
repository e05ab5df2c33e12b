/*
 * Adapter for the car list, with one row per GameData.cars entry. Each row is an inflated layout
 * holding a flag image, carWidth wide and as tall as its parent. The row whose position equals
 * GameData's current car index gets the tab background and is recorded as selectedImage. Every
 * other row's background is cleared. Rows are recycled through CarItemHolder tags.
 */
package com.garriro.moto.game.view.carlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

import java.math.BigDecimal;

/**
 * 車のリストアダプタ
 */
public class CarSelectAdapter extends BaseAdapter {
	/**
	 * Static field, reassigned by each constructor to a logger for that context's class.
	 */
	private static Logger2 log;
	private Context context;
	private int carWidth;
	private ImageView selectedImage;
	private ScreenScaler screenInfo;

	/**
	 * Shared across getView calls, so it always holds the holder of the row bound last.
	 */
	private CarItemHolder viewHolder;

	public CarSelectAdapter(Context context, int carWidth) {
		this.context = context;
		this.carWidth = carWidth;
		log = Logger2.getLogger(context.getClass());
		if(screenInfo==null){
			screenInfo = ScreenScaler.getInstance(context.getApplicationContext());
		}

	}

	public ImageView getSelectedImage() {
		return selectedImage;
	}

	public void setSelectedImage(ImageView selectedImage) {
		this.selectedImage = selectedImage;
	}

	@Override
	public int getCount() {
		return GameData.cars.length;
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
	 * Rows are recycled, so every bind resets the flag image and background that an earlier
	 * position may have set.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int positoin, View convertView, ViewGroup parent) {
		log.debug("position=" + positoin);

		if (convertView == null) {
			if(this.screenInfo==null)
			{
				this.screenInfo = ScreenScaler.getInstance(context.getApplicationContext());
			}
			viewHolder = new CarItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.select_cars_item_layout, null);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.item_img);
			viewHolder.layout = (LinearLayout) convertView
					.findViewById(R.id.item_img_layout);
			 
			double d = (screenInfo.getScreenWidth() * 2.0) / 12.5;

			int corner = new BigDecimal(d).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
			
			int left = (screenInfo.getScreenWidth() * 21) / 100;
			int carVerTaget = 128;
			int carVer = (screenInfo.getScreenWidth() - corner) * carVerTaget /  256;

			// Width is carWidth from the constructor, and height fills the parent.
			LinearLayout.LayoutParams mPortraitParams = new LinearLayout.LayoutParams(
					carWidth, LinearLayout.LayoutParams.FILL_PARENT);
			viewHolder.layout.setLayoutParams(mPortraitParams);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CarItemHolder) convertView.getTag();
		}
		viewHolder.image.setImageResource(GameData.cars[positoin].getFlagRes());

		// 选中的车被标记
		if (positoin == GameData.getCurCarIndex()) {
			// selectedImage ends up pointing at the selected row bound most recently.
			viewHolder.image
					.setBackgroundResource(R.drawable.img_btn_tabn_background);
			selectedImage = viewHolder.image;
		} else {
			// 未选择的清除背景
			viewHolder.image.setBackgroundColor(0x00FFFFFF);
		}
		viewHolder.position = positoin;
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
