// Stand-in for the jPCT-AE 3D engine (com.threed.jpct); the renderer is not rebuilt.
// Drawing into the frame buffer does nothing; only its size is kept.
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {

	private int width;
	private int height;

	public FrameBuffer(GL10 gl, int width, int height) {
		resize(width, height);
	}

	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void clear() {
	}

	public void clear(RGBColor color) {
	}

	public void blit(Texture src, int srcX, int srcY, int destX, int destY, int width, int height,
			boolean transparent) {
	}

	public void blit(Texture src, int srcX, int srcY, int destX, int destY, int sourceWidth,
			int sourceHeight, int destWidth, int destHeight, int transValue, boolean additive) {
	}

	public void display() {
	}

	public void dispose() {
	}
}
