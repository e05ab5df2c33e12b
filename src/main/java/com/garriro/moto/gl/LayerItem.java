/*
 * Pairs a drawable resource id with an optional inset Rect; null padding means the layer gets no
 * inset.
 */
package com.garriro.moto.gl;

import android.graphics.Rect;

public class LayerItem {
	public int resId;
	public Rect padding;

	public LayerItem(int resId) {
		this.resId = resId;
		this.padding = null;
	}

	public LayerItem(int resId, Rect padding) {
		this.resId = resId;
		this.padding = padding;
	}
}
