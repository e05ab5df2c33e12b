/*
 * Holds the fixed bounds DiamondShopDialog uses to place its background, title, scroll area and
 * close button.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.WindowBounds;

public final class DiamondShopLayout {
	public static final WindowBounds shopBgBounds = new WindowBounds(520, 392, 0, 20);
	public static final WindowBounds shopTitleBounds = new WindowBounds(162, 43, 179, 0);
	public static final WindowBounds shopScrollBounds = new WindowBounds(520, 300, 0, 50);
	public static final WindowBounds shopButtonBounds = new WindowBounds(125, 49, 197, 358);
}
