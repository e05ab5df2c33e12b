/*
 * Loads bitmaps from raw resources and cuts a sprite sheet into separate bitmaps. splitSprites
 * walks the frames in the given order, and a frame with both x and y at -1 continues from the
 * cursor the previous frame left behind, so frame order matters.
 */
package com.garriro.moto.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoader
{
	private static HashMap cache=new HashMap();
	private static ExecutorService executor=Executors.newFixedThreadPool(5);
	private static Map weakCache = Collections.synchronizedMap(new WeakHashMap());
	
	public static Bitmap decodeResource(Context context, int resId){
		Bitmap bm;
		InputStream is;
		
		// RGB_565 stores 16 bits per pixel and keeps no alpha channel.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		is = context.getResources().openRawResource(resId);  
		bm = BitmapFactory.decodeStream(is, null, options);
		return bm;
	}
	

	
	public static final ArrayList splitSprites(Context context, int resId, SpriteFrame... pSpriteFrames) {
        int fc = pSpriteFrames.length;
        ArrayList sprites = new ArrayList();
        int x = 0;
        int y = 0;
        
        Bitmap src = BitmapFactory.decodeStream(context.getResources().openRawResource(resId));
        for (int i = 0; i < fc; i++) {
            SpriteFrame frame = pSpriteFrames[i];
            int n = frame.count;
            // The first frame always uses its own x and y; a later frame with both at -1 starts
            // colGap to the right of the previous frame's end point.
            if (i > 0 && frame.x == -1 && frame.y == -1) {
            	x = pSpriteFrames[i - 1].cursorX + frame.colGap;
            	y = pSpriteFrames[i - 1].cursorY;
            } else {
            	x = frame.x;
            	y = frame.y;
            }

            int rowX = x;
            // Example: width 10, colGap 2 and count 3 from x 0 cut at x 0, 12 and 24 and leave the
            // cursor at 34, with no gap after the last cell; a row break returns x to rowX and
            // moves y down by height plus rowGap.
            for (int c = 0; c < n; c++) {
            	sprites.add(Bitmap.createBitmap(src, x, y, frame.width, frame.height));
            	if (frame.isRowBreak(c)) {
            		x = rowX;
            		y += (frame.height + frame.rowGap);
            	} else if (c == n - 1) {
            		x += frame.width;
            	} else {
            		x += (frame.width + frame.colGap);
            	}
            }

            frame.cursorX = x;
            frame.cursorY = y;
        } 
        return sprites;
    }
}
