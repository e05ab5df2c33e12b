/*
 * Passes the resume dialog's selection unchanged to the DiamondShopDialog callback three parent
 * links up, and does nothing when that callback is null.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;

class DiamondBuyForwardCallback implements OnFrameSelectedListener {
	final DiamondBuyCallback parent;

	DiamondBuyForwardCallback(DiamondBuyCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onFrameSelected(int selection) {
		if (this.parent.parent.parent.callback != null) {
			this.parent.parent.parent.callback.onFrameSelected(selection);
		}
	}
}
