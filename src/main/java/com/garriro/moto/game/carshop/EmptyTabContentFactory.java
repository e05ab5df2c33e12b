/*
 * Supplies a blank View for every tab of a TabHost, built from the context given at construction,
 * so tabs can exist without content of their own.
 */
package com.garriro.moto.game.carshop;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public class EmptyTabContentFactory implements TabHost.TabContentFactory {

	private Context context = null;

	public EmptyTabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(context);
	}
}
