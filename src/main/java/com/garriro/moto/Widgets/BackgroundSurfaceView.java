/*
 * Paints a bitmap stretched over the whole SurfaceView, or clears the surface to transparent when
 * no drawable bitmap is set. Setting the bitmap, and the surface created and changed callbacks,
 * each remove any pending BackgroundDrawTask and post a new one on the handler, so several
 * triggers in a row collapse into a single redraw. The task calls drawBackground, which locks the
 * canvas, paints it and posts it. The holder field is shared with the task and refreshed by every
 * surface callback.
 */
package com.garriro.moto.Widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

@SuppressLint("Instantiatable")
public class BackgroundSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	private Context context;
	SurfaceHolder holder;
	private Paint paint = null;
	private Bitmap backBitmap = null;
	/**
	 * Built with Handler's no-argument constructor, so posted redraws run on the looper of the
	 * thread that constructs the view.
	 */
	Handler handler = new Handler();
	Runnable drawTask = new BackgroundDrawTask(this);

	public BackgroundSurfaceView(Context context) {
		super(context);
		this.context = context;
		initSurface();
	}

	public BackgroundSurfaceView(Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initSurface();
	}

	private void initSurface(){
		paint = new Paint();
		holder = getHolder();
		holder.addCallback(this);
	}
	
	synchronized protected void drawBackground() { 
		try {
			// lockCanvas gives null while the surface is not ready, and returning at that point
			// leaves nothing locked.
			Canvas canvas = holder.lockCanvas(null);
			if(canvas==null)
				return;
			// A recycled bitmap cannot be drawn, so it takes the clear branch; the destination is
			// the view's full size, so the aspect ratio is not kept.
			if (backBitmap != null && !backBitmap.isRecycled()) {
				canvas.drawBitmap(
						backBitmap,
						new Rect(0, 0, backBitmap.getWidth(), backBitmap
								.getHeight()), new Rect(0, 0, getWidth(),
								getHeight()), paint);
			} else {
				// CLEAR mode zeroes every pixel whatever the color, leaving the surface
				// transparent.
				canvas.drawColor(0x00FFFFFF, PorterDuff.Mode.CLEAR);

			}
			holder.unlockCanvasAndPost(canvas);
			// Lock an empty region and post once more.
			holder.lockCanvas(new Rect(0, 0, 0, 0)); 
			holder.unlockCanvasAndPost(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Bitmap getBackBitmap() {
		return backBitmap;
	}

	/**
	 * Id 0 leaves the current bitmap in place; a drawable that is not a BitmapDrawable sets null,
	 * which makes the next redraw clear the surface.
	 */
	public void setBackBitmap(int id) {
		if (id != 0) {
			Drawable drawable = context.getResources().getDrawable(id);
			setBackBitmap(drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable)
					.getBitmap() : null);
		}
	}

	public void setBackBitmap(Bitmap backBitmap) {
		this.backBitmap = backBitmap;
		handler.removeCallbacks(drawTask);
		handler.post(drawTask);
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		this.holder = holder;
		handler.removeCallbacks(drawTask);
		handler.post(drawTask);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;
		handler.removeCallbacks(drawTask);
		handler.post(drawTask);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.holder = holder;
	}


}
