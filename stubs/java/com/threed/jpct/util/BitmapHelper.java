// Stand-in for the jPCT-AE 3D engine (com.threed.jpct.util); the renderer is not rebuilt.
// Bitmap loading and scaling, handed on to Android's BitmapFactory and Bitmap.
package com.threed.jpct.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapHelper {

	public static Bitmap loadImage(InputStream in) {
		return BitmapFactory.decodeStream(in);
	}

	public static Bitmap rescale(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
