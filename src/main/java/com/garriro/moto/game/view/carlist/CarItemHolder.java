/*
 * Caches one car list row's layout, flag image and position, tied to its CarSelectAdapter.
 */
package com.garriro.moto.game.view.carlist;

import android.widget.ImageView;
import android.widget.LinearLayout;

public class CarItemHolder {
	public LinearLayout layout;
	public int position;
	public ImageView image;
	final CarSelectAdapter adapter;

	public CarItemHolder(CarSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
