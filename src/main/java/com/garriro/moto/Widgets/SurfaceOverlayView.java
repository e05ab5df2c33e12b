/*
 * Draws a list of SpriteRegion items onto a transparent surface overlay, each as text, a colored
 * bar, a bitmap or a row of digit images, with optional timed animations. Redraws go through
 * drawTask: requestDraw, startRefresh and the touch listener post it on the handler, and its run
 * calls drawFrame, which locks the canvas, clears it and calls draw to walk childItems in order.
 * Show, hide and clear requests are sent as handler messages 1, 2 and 0. Animation timing lives in
 * each region's TweenAnimation, and touchedItem records which region holds the exclusive
 * animation, so other animated regions show static content or are skipped until it ends.
 */
package com.garriro.moto.Widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.garriro.moto.base.BitmapLoader;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.base.SpriteFrame;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.DigitStrings;
import com.garriro.moto.gl.SpriteRegion;
import com.garriro.moto.gl.TweenAnimation;
import com.hzlh.blmthd.R;

import java.util.List;

public class SurfaceOverlayView extends SurfaceView implements
		SurfaceHolder.Callback {
	
	static Logger2 logger = Logger2.getLogger(SurfaceOverlayView.class);
	private Context context = null;
	private int screenWidth;
	private int screenHeight;
	
	SurfaceHolder holder = null;
	
	/**
	 * Built with Handler's no-argument constructor during construction, so messages and posted
	 * frames run on the looper of the constructing thread.
	 */
	Handler handler = new OverlayHandler(this);
	
	OverlayDrawTask drawTask;
	
	/**
	 * The region whose animation holds the exclusive slot; the text path of drawItemByType sets
	 * it, and it is cleared when an animation finishes.
	 */
	private SpriteRegion touchedItem = null;
	
	/**
	 * Private and never reassigned, so animations are always exclusive to touchedItem.
	 */
	private boolean exclusiveTouch = true;
	
	/**
	 * Raw list of SpriteRegion elements, drawn in index order so later entries paint over earlier
	 * ones; the touch listener walks it in reverse to hit the topmost first. It is not assigned in
	 * this class, and drawFrame skips drawing while it is null.
	 */
	List childItems;
	
	/**
	 * Shared paint for bitmaps, lines and rects; helpers that change its color or stroke width
	 * reset it to white and width 1 afterwards.
	 */
	private Paint paint;
	
	/**
	 * Attached only while the overlay is shown, by OverlayHandler message 1.
	 */
	View.OnTouchListener touchListener = new OverlayTouchListener(this);
	
	public SurfaceOverlayView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	/**
	 * Returns null for drawables that are not bitmaps; callers store a found bitmap on the region
	 * so it loads once.
	 */
	private Bitmap loadBitmap(int id){
		Drawable drawable = context.getResources().getDrawable(id);
		if(drawable instanceof BitmapDrawable){
			return ((BitmapDrawable)drawable).getBitmap();
		}
		return null;
	}
	
	/**
	 * @param rect 需要缩放的Rect.
	 * @return Rect computed with scale.
	 */
	private Rect scaleRect(Rect rect){
		ScreenScaler scaler = ScreenScaler.getInstance(context);
		Rect newRect = new Rect();
		newRect.left = scaler.scaleX(rect.left);
		newRect.right = scaler.scaleX(rect.right);
		newRect.top = scaler.scaleY(rect.top);
		newRect.bottom = scaler.scaleY(rect.bottom);
		return newRect;
	}
	
	/**
	 * 右移矩形区域.
	 * @param rectf 需要右移的矩形区域，未通过屏幕适配计算.
	 * @param state 左移或右移状态
	 * @param max 右移的最大范围
	 * @return 返回右移矩形区域，已通过缩放计算.
	 */
	private RectF shiftRect(RectF rectf, int i, int state, int max){
		// Offsets a digit slot horizontally by i steps of scaleX(18). State 0 starts at the
		// region's left edge; state 4 centers the row by first moving back half the width of max-1
		// steps. For example, with scaleX(18)=18 and max 3, t is 18, so the slots land at left-18,
		// left and left+18. Any other state returns an empty RectF, and the vertical edges are
		// kept.
		ScreenScaler scaler = ScreenScaler.getInstance(context);
		RectF newRectf = new RectF();
		if(state == 0){
			newRectf.left = rectf.left + Math.abs(scaler.scaleX(18) * i);
			newRectf.top = rectf.top;
			newRectf.right = rectf.right + Math.abs(scaler.scaleX(18) * i);
			newRectf.bottom = rectf.bottom;
		} else if(4 == state){
			int t = scaler.scaleX(18)/2 * (max - 1);
			newRectf.left = rectf.left - t + scaler.scaleX(18) * i;
			newRectf.top = rectf.top;
			newRectf.right = rectf.right - t + scaler.scaleX(18) * i;
			newRectf.bottom = rectf.bottom;
		}
		return newRectf;
	}
	
	/**
	 * The rect argument is replaced by the bitmap's full bounds, so callers' source rectangles
	 * have no effect; a null bitmap or canvas draws nothing.
	 */
	private void drawBitmap(Canvas canvas, Bitmap bitmap, Rect rect, RectF rectf, Paint paint){
		if(bitmap==null || canvas==null)
			return;
		rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawBitmap(bitmap, rect, rectf, paint);
	}
	
	/**
	 * For repeat mode 4 with an AccelerateInterpolator, draws the bitmap widened by startFrame/2
	 * and heightened by endFrame/2 on each side, shrinking to rectf as the interpolation reaches
	 * 1.
	 */
	private void drawBitmapWithInterpolation(Canvas canvas, Bitmap bitmap, Rect rect, RectF rectf, TweenAnimation ani, Paint paint){
		rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF r = null;
		switch(ani.repeatMode){
		case 4:
			if(ani.getInterpolator() instanceof AccelerateInterpolator){
				AccelerateInterpolator mAccelerateInterpolator = (AccelerateInterpolator)ani.getInterpolator();
				float f = 0.0f;
				// The animation's delay holds the start timestamp set by drawItemByType, so f is
				// the elapsed time over the duration; for example, 300 ms into a 600 ms run gives
				// 0.5. Past the end, f is pinned at 1, touchedItem is released, one repeat is
				// counted down and the start is reset to 0 so the next frame restarts the clock.
				long now = System.currentTimeMillis(); 
				if(ani.getDuration() != 0){
					if(now - ani.getDelay() <= ani.getDuration()){
						f = (System.currentTimeMillis() - ani.getDelay()) / (float)ani.getDuration();
					} else {
						f = 1.0f;
						touchedItem = null;
						ani.countDown();
						ani.getRemaining();
						ani.setDelay(0);
					}
				} else {
					if(System.currentTimeMillis() < ani.getDelay()){
						f = 0.0f;
					} else {
						f = 1.0f;
					}
				}
				
				// With startFrame 40 and an interpolation of 0.25, each horizontal side extends by
				// 20 × 0.75 = 15.
				float left = rectf.left - ani.getStartFrame() / 2 * (1.0f-mAccelerateInterpolator.getInterpolation(f));
				if(left > rectf.left){
					left = rectf.left;
				}
				float right = rectf.right + ani.getStartFrame() / 2 * (1.0f-mAccelerateInterpolator.getInterpolation(f));
				if(right < rectf.right){
					right = rectf.right;
				}
				float top = rectf.top - ani.getEndFrame() / 2 * (1.0f-mAccelerateInterpolator.getInterpolation(f));
				if(left > rectf.left){
					left = rectf.left;
				}
				float bottom = rectf.bottom + ani.getEndFrame() / 2 * (1.0f-mAccelerateInterpolator.getInterpolation(f));
				if(bottom < rectf.bottom){
					bottom = rectf.bottom;
				}
				r = new RectF(left, top, right, bottom);
				break;
			}
		}
		drawBitmap(canvas, bitmap, rect, r, paint);
	}
	
	/**
	 * 绘制文本.
	 * @param canvas
	 * @param text
	 * @param alignment
	 */
	private void drawText(Canvas canvas, String text, RectF rectf, float y, int viewtype, int alignment){
		// viewtype is the text size in pixels when positive, otherwise 36; y is added to the top
		// edge to give the baseline, and callers pass the scaled height.
		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		if(viewtype>0){
			textPaint.setTextSize(viewtype);
		} else {
			textPaint.setTextSize(36.0f);
		}
		textPaint.setColor(Color.WHITE);
		canvas.drawText(text, rectf.left, rectf.top + y, textPaint);
	}
	
	/**
	 * Counts the channel value up from 0 along a LinearInterpolator. At fraction f, the text is
	 * the channel label plus value × f, formatted by formatTime when the animation is enabled and
	 * truncated to an int otherwise. For example, value 500 at 250 ms into a 1000 ms run shows
	 * 125. Once the duration has passed, f stays 1, one repeat is counted down, touchedItem is
	 * released when none remain, and the start time is reset to 0. With zero duration, the text
	 * shows 0 before the start time and the full value afterwards. Other interpolators draw
	 * nothing.
	 */
	private void drawAnimatedText(Canvas canvas, String text, RectF rectf, float y, int viewtype, TweenAnimation ani, int alignment){
		float f = 1.0f;
		if(ani.getInterpolator() instanceof LinearInterpolator){
			LinearInterpolator accelerateInterpolator = (LinearInterpolator)ani.getInterpolator();
			long now = System.currentTimeMillis(); 
			if(ani.getDuration() != 0){
				if(now - ani.getDelay() <= ani.getDuration()){
					f = (System.currentTimeMillis() - ani.getDelay()) / (float)ani.getDuration();
				} else {
					ani.countDown();
					if(ani.getRemaining()<=0){
						touchedItem = null;
					}
					ani.setDelay(0);
				}
			} else {
				if(System.currentTimeMillis() < ani.getDelay()){
					f = 0.0f;
				}
			}
			Log.i("WHB_", "normalizedTime="+f+"  accelerateInterpolator.getInterpolation(normalizedTime))=" + accelerateInterpolator.getInterpolation(f));
			String showText = null;
			Log.i("WHB_", "ani.isFormatting()="+String.valueOf(ani.isEnabled()));
			if(ani.isEnabled()){
				float allTime = ani.getChannel().getValue();
				String timeStr = formatTime((int)(allTime * accelerateInterpolator.getInterpolation(f)));
				Log.i("WHB_", "timeStr="+timeStr);
				showText = ani.getChannel().getLabel() + " " + timeStr;
			} else {
				float allTime = ani.getChannel().getValue();
				showText = ani.getChannel().getLabel() + " " + (int)(allTime * accelerateInterpolator.getInterpolation(f));
			}
			Log.i("WHB_", "showText="+showText);
			drawText(canvas, showText , rectf, y, viewtype, -1);
		} 
	}
	
	/**
	 * The last field is time/10 mod 100, the middle field time/1000 mod 60, and the first
	 * time/60000. For example, 123456 gives 02:03.45.
	 */
	private String formatTime(int time){
		int m_s = time/10%100;
		int s = time/10/100%60;
		int m = time/10/100/60;
		return String.format("%02d", m) + ":" + String.format("%02d", s) + "." + String.format("%02d", m_s);
	}

	/**
	 * Splits the digit sprite sheet on every call and maps each character of the region's name to
	 * a sprite by its index in DigitStrings.DIGITS. The character's position i picks its slot
	 * through shiftRect, using the region's state and the name length. Characters not in DIGITS
	 * leave their slot empty.
	 */
	private void drawNumbers(Canvas canvas, SpriteRegion region){
		ScreenScaler.getInstance(context);
		System.out.println("drawNumPicture");
		SpriteFrame spriteFrame = new SpriteFrame(0, 0, 30, 44, 16, 0, 1);
		List bitmapList = BitmapLoader.splitSprites(context, R.drawable.gold_dig_font_big, spriteFrame);
		String[] drawText = StringUtils.toCharStrings(region.getName());
		Rect src = scaleRect(new Rect(0, 0, 30, 44));
		RectF dst = null;
		for(int j=0; j<DigitStrings.DIGITS.length; j++){
			for(int i=0; i<drawText.length; i++){
				if(drawText[i].equals(DigitStrings.DIGITS[j])){
					System.out.println(drawText[i]);
					dst = shiftRect(region.getScaledBounds(), i, region.getState(), drawText.length);
					drawBitmap(canvas, (Bitmap)bitmapList.get(j), src, dst, paint);
				}
			}
		}
	}
	
	/**
	 * Loads the normal bitmap lazily from the resource id returned by getOffsetX and stores it on
	 * the region; failures are printed and the frame continues.
	 */
	private void drawImage(Canvas canvas, SpriteRegion region){
		try {
		Bitmap bitmap = region.getNormalBitmap();
			if(bitmap==null){
				bitmap = loadBitmap(region.getOffsetX());
				region.setNormalBitmap(bitmap);
			}
			if(bitmap != null){
				drawBitmap(canvas, bitmap, region.getBounds(), region.getScaledBounds(), paint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void init(){
		holder = this.getHolder();
		holder.addCallback(this);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		screenWidth = ScreenScaler.getInstance(context.getApplicationContext()).getScreenWidth();
		screenHeight = ScreenScaler.getInstance(context.getApplicationContext()).getScreenHeight();
		
		drawTask = new OverlayDrawTask(this);
	}
	
	/**
	 * If the first lockCanvas fails, retries up to 21 times with 100 ms sleeps and returns without
	 * drawing if all fail. Otherwise it clears the whole surface to transparent, resets the paint,
	 * and either posts the blank frame when childItems is null or draws every region before
	 * posting. Being synchronized, two passes on this view never overlap.
	 */
	public synchronized void drawFrame() {
		Canvas canvas = holder.lockCanvas(null);
		int tryCount = 20;
		while(canvas==null){	
			if(tryCount<0) {
				break;
			}
			canvas = holder.lockCanvas(null);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(tryCount == 0 && canvas == null){
				return;
			}
			tryCount--;
		} 
		if(canvas != null){
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			paint.setColor(0xFFFFFFFF);
			paint.setStrokeWidth(1);
			if(childItems==null) {
				logger.d("childers == null");
				holder.unlockCanvasAndPost(canvas);
				return;
			}
			this.draw(canvas);
		} else {
			logger.d("canvas==null");
		}
		holder.unlockCanvasAndPost(canvas);
	}
	
	/**
	 * Draws the pressed-state layer, which appears only when the region is pressed and getOffsetX
	 * is non-zero; getOffsetY selects the form: 1 text then a line, 2 a line, 0 the cached image,
	 * 3 digits.
	 */
	public void drawItem(Canvas canvas, SpriteRegion region){
		if(!region.isPressed()) {
			return;
		}
		if(region.getOffsetX()!=0){
			switch(region.getOffsetY()){
			case 1:
				if(region.getName() != null){
					drawText(canvas, region.getName(), region.getScaledBounds(), region.getScaledHeight(), region.getAlpha(), -1);
				}
				// Fall through: text items also draw the line.
			case 2:
				// The line runs through getCenterY, spans the scaled bounds widened by the extra
				// left and right, is as thick as the scaled height plus the extra top and bottom,
				// and uses the color resource from getOffsetX.
				android.graphics.RectF extraBounds = region.getExtraBounds();
				paint.setStrokeWidth(region.getScaledHeight()+extraBounds.top+extraBounds.bottom);
				paint.setColor(context.getResources().getColor(region.getOffsetX()));
				canvas.drawLine(region.getScaledBounds().left + extraBounds.left, region.getCenterY(), 
						region.getScaledBounds().right + extraBounds.right, region.getCenterY(), paint);
				// Restores the shared paint so later items are not drawn with this color and
				// width.
				paint.setColor(0xFFFFFFFF);
				paint.setStrokeWidth(1);
				break;
			case 0:
				drawImage(canvas, region);
				break;
			case 3:
				drawNumbers(canvas, region);
				break;
			}
		}
	}
	
	/**
	 * Message 1 makes the overlay visible and attaches the touch listener before the first frame
	 * runs 200 ms later.
	 */
	public void startRefresh(){
		if(drawTask != null){
			handler.sendEmptyMessage(1);
			handler.postDelayed(drawTask, 200);
		}
	}
	
	/**
	 * getHeight selects the region's base form: 1 text, 2 a rect in the color resource from
	 * getWidth with the scaled height as stroke, 0 the pressed bitmap loaded from resource
	 * getWidth, 3 digits; other values draw nothing.
	 */
	public void drawItemByType(Canvas canvas, SpriteRegion region){
		switch (region.getHeight()) {
		case 1:
			if(region.getName() != null){
				//动画没有结束.
				if(region.getAnimation()!=null 
						&& region.getAnimation().getRemaining()>0){
					// While another region holds touchedItem, this one shows only its channel
					// label; otherwise it takes the slot, starts its clock on the first draw and
					// draws the counting text.
					if((exclusiveTouch && touchedItem!=null && !touchedItem.equals(region))){
						drawText(canvas, region.getAnimation().getChannel().getLabel(), region.getScaledBounds(), region.getScaledHeight(), region.getAlpha(), -1);
					} else {
						if(region.getAnimation().getDelay() == 0){
							region.getAnimation().setDelay(System.currentTimeMillis());
						}
						touchedItem = region;
						drawAnimatedText(canvas, region.getName(), region.getScaledBounds(), region.getScaledHeight(), region.getAlpha(), region.getAnimation(), -1);
					}
				} else {
					drawText(canvas, region.getName(), region.getScaledBounds(), region.getScaledHeight(), region.getAlpha(), -1);
				}
			}
			break;
		case 2:
			paint.setStrokeWidth(region.getScaledHeight());
			paint.setColor(context.getResources().getColor(region.getWidth()));
			canvas.drawRect(region.getScaledBounds(), paint);
			paint.setColor(0xFFFFFFFF);
			paint.setStrokeWidth(1);
			break;
		case 0:
			if(region.getWidth() != 0){
				try {
					Bitmap bitmap = region.getPressedBitmap();
					if(bitmap==null){
						bitmap = loadBitmap(region.getWidth());
						region.setPressedBitmap(bitmap);
					}
					if(bitmap != null){
						if(region.getAnimation()!=null && region.getAnimation().getRemaining()>0){
							//如果不允许重复调用，并且当前图片不是上次点击的图片.
							if((exclusiveTouch && touchedItem!=null && !touchedItem.equals(region))){
								break;
							} else {
								if(region.getAnimation().getDelay() == 0){
									region.getAnimation().setDelay(System.currentTimeMillis());
								}
								drawBitmapWithInterpolation(canvas, bitmap, region.getBounds(), region.getScaledBounds(), region.getAnimation(), paint);
							}
						} else {
							drawBitmap(canvas, bitmap, region.getBounds(), region.getScaledBounds(), paint);
						}
					}
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 3:
			drawNumbers(canvas, region);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Removing first keeps at most one frame queued, so bursts of requests coalesce into one draw.
	 */
	public void requestDraw(){
		handler.removeCallbacks(drawTask);
		handler.post(drawTask);
	}
	
	/**
	 * Drops queued frames, then message 0 draws over the canvas and hides the overlay.
	 */
	public void stopRefresh(){
		if(drawTask != null){
			handler.removeCallbacks(drawTask);
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Each visible region gets its pressed layer from drawItem, then its base form from
		// drawItemByType on top; drawFrame calls this only when childItems is non-null.
		for(int i=0; i<childItems.size(); i++){
			SpriteRegion spriteRegion = (SpriteRegion) childItems.get(i);
			if(spriteRegion != null && spriteRegion.isVisible()){
				drawItem(canvas, spriteRegion);
				drawItemByType(canvas, spriteRegion);
			}
		}
	}	
	
	public List getChilders(){
		return childItems;
	}
	
	/**
	 * Message 2 hides the overlay without locking the canvas, unlike stopRefresh.
	 */
	public void setDisPlay(boolean open){
		if(open){
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		this.holder = holder;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.holder = holder;
		// Queued frames are dropped once the surface is gone.
		handler.removeCallbacks(drawTask);
	}

}
