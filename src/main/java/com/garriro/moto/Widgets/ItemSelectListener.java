/*
 * Callbacks for a click, given position, left and id, and for a selection, given position.
 */
package com.garriro.moto.Widgets;

import android.widget.AdapterView;

public interface ItemSelectListener{

	public void onItemClick(AdapterView adapterView, int position, int left, int id);

	public void onItemSelected(AdapterView adapterView, int position);
	
}
