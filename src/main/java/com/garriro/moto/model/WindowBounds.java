/*
 * Mutable serializable rectangle whose public width, height, x and y all default to 0. toString
 * prints them as width:W,height:H,x:X,y:Y.
 */
package com.garriro.moto.model;

import java.io.Serializable;

public class WindowBounds implements Serializable {
	public int width = 0;
	public int height = 0;
	public int x = 0;
	public int y = 0;

	public WindowBounds() {

	}

	public WindowBounds(int w, int h, int xx, int yy) {
		width = w;
		height = h;
		x = xx;
		y = yy;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String toString() {
		return "width:" + width + ",height:" + height + ",x:" + x + ",y:" + y;
	}
}
