package com.garriro.moto.data2;

/**
 * Source and destination rectangles of one blit of the owning SlideSprite's texture.
 */
class BlitParams {
	final SlideSprite owner;
	/**
	 * Source and destination sizes may differ, and then the blit scales.
	 */
	int srcX, srcY, dstX, dstY, srcWidth, srcHeight, dstWidth, dstHeight;

	BlitParams(SlideSprite owner, int srcX, int srcY, int dstX, int dstY, int srcWidth,
			int srcHeight, int dstWidth, int dstHeight) {
		this.owner = owner;
		this.srcX = srcX;
		this.srcY = srcY;
		this.dstX = dstX;
		this.dstY = dstY;
		this.srcWidth = srcWidth;
		this.srcHeight = srcHeight;
		this.dstWidth = dstWidth;
		this.dstHeight = dstHeight;
	}
}
