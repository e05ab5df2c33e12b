// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// Keeps the texture's size; nothing is uploaded to the GPU.
package com.threed.jpct;

import android.graphics.Bitmap;

public class Texture {

	private final int width;
	private final int height;

	public Texture(Bitmap image, boolean useAlpha) {
		this(image.getWidth(), image.getHeight(), 0);
	}

	/**
	 * Ignores the colour that jPCT would fill the texture with.
	 */
	public Texture(int width, int height, RGBColor color) {
		this(width, height, 0);
	}

	public Texture(int width, int height, int format) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void compress() {
	}

	public void setClamping(boolean clamping) {
	}

	public void setMipmap(boolean mipmap) {
	}

	public void setTextureCompression(boolean enabled) {
	}
}
