/*
 * Plays a timed sequence of texture frames and can move it along a straight line, with optional
 * per-frame rotation and scale. Frames are drawn on a jPCT Overlay, or, with the String[]
 * constructor that takes no frame count, blitted straight into the frame buffer. Call setDuration
 * and then start; each draw subtracts the tick from remaining, turns the elapsed time into a frame
 * index, swaps the texture and moves the overlay, and stops once remaining reaches zero. A
 * SequenceListener receives START, CHANGED, STOP, PAUSE and RESUME events tagged with the
 * animation id.
 */
package com.garriro.moto.data2;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * FrameAnimation
 * <p/>
 * 0. Animation 具有时间限定性变化特征；
 * 1. 动画有一些固定变化特征参数：平移、旋转、缩放；
 * 2. 定时调用draw，更新动画效果；主要工作：就是计算动画帧序和坐标的增量；
 */
public class FrameAnimation extends Widget {
	private int id;        // 帧动画ID
	private int frameCount;        // 总帧数
	/**
	 * Frame rectangle: its size is kept while moving, and in blit mode it is also the draw
	 * position.
	 */
	private Rect bounds;        // img begin point rect bounds
	private int frameIndex;    // 帧序号
	/**
	 * Milliseconds per frame, clamped to at least 1 so the frame-index division in draw cannot
	 * divide by zero.
	 */
	private int frameDuration;    // 每帧持续时长
	List frames = new ArrayList();        // 动画帧纹理名队列
	private SequenceListener listener = null;

	private Point startPoint;
	private Point endPoint;
	/**
	 * Pixel offset added per frame index, computed by setPath.
	 */
	private Point stepSize = new Point(0, 0);    // 每帧平移的像素点
	private boolean loop = true;
	private float baseRotation;
	private float rotationStep = 0f;
	private float baseScale = 1f;
	private float initialScale = 1f;
	private float scaleStep = 0f;
	/**
	 * Only read, so movement is computed whenever stepSize is not (0,0).
	 */
	private Point lastStep = new Point(0, 0);
	private TextLine target = null;

	private Overlay overlay;
	private boolean useOverlay;

	private boolean running = true;
	/**
	 * Total run time in ms; remaining counts down from it in draw.
	 */
	private int duration = 0;
	private int remaining = 0;

	/**
	 * Time of the previous draw in real-time mode, seeded by start.
	 */
	private long startTime = 0;
	private boolean realTime = false;

	public FrameAnimation(World world, Rect startRect, int aniId,
						  int duration, int frameCount, String startTextFile,
						  Point startPoint, Point endPoint) {
		overlay = new Overlay(world, startRect.left, startRect.top, startRect.right, startRect.bottom, startTextFile, false);
		overlay.getObject3D().setSortOffset(-10002);
		useOverlay = true;

		bounds = startRect;
		frameDuration = duration < 1 ? 1 : duration;
		this.frameCount = frameCount;

		id = aniId;
		frames.add(startTextFile);
		// setPath divides by frameCount - 1, so frameCount must be assigned before this call.
		setPath(startPoint, endPoint);
	}

	public FrameAnimation(World world, Rect bounds, int id, int duration, String[] frames) {
		useOverlay = false;
		this.bounds = bounds;
		this.frameDuration = duration < 1 ? 1 : duration;
		this.frameCount = frames.length;
		this.id = id;
		for (int n = 0; n < frames.length; n++) {
			this.frames.add(frames[n]);
		}
	}

	/**
	 * frameCount bounds the frame index used in draw, so it must not exceed frames.length.
	 */
	public FrameAnimation(World world, Rect startRect, int id, int duration, String[] frames, int frameCount) {
		overlay = new Overlay(world, startRect.left, startRect.top, startRect.right, startRect.bottom, frames[0], false);
		overlay.getObject3D().setSortOffset(-10002);
		useOverlay = true;

		bounds = startRect;
		this.frameDuration = duration < 1 ? 1 : duration;
		this.frameCount = frameCount;
		this.id = id;
		for (int n = 0; n < frames.length; n++) {
			this.frames.add(frames[n]);
		}
	}

	@Override
	public TouchResult onTouch(MotionEvent ev) {
		if (!isRunning()) {

		}
		return null;
	}

	/**
	 * setVisible(false) also clears running, so draw does nothing until start or resume.
	 */
	public void stop() {
		setVisible(false);
		if (listener != null)
			listener.onEvent(id, SequenceEvent.STOP, 0);
	}

	/**
	 * Resets remaining as well, so calling it mid-run restarts the countdown.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
		remaining = duration;
	}

	@Override
	public void setTransparency(int transparency, int transparencyMode) {
		if (useOverlay && target == null) {
			overlay.setTransparency(transparency);
			overlay.setTransparencyMode(transparencyMode);
		} else if (target != null)
			target.setTransparency(transparency, transparencyMode);
	}

	@Override
	public void setVisibleFor(int id_In, boolean vis) {
		if (id_In == id)
			setVisible(vis);
	}

	/**
	 * Integer division truncates: start (0,0), end (100,50) and 5 frames give a step of (25,12),
	 * so the last frame lands at (100,48).
	 */
	public void setPath(Point start, Point end) {
		startPoint = start;
		endPoint = end;
		if (frameCount == 1) {
			stepSize.x = end.x - start.x;
			stepSize.y = end.y - start.y;
		} else {
			// x every step length
			stepSize.x = (end.x - start.x) / (frameCount - 1);
			// y every step length
			stepSize.y = (end.y - start.y) / (frameCount - 1);
		}
	}

	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	public void setListener(SequenceListener l) {
		listener = l;
	}

	@Override
	public void draw(FrameBuffer fb, int delta) {
		if (isRunning()) {
			if (realTime) {
				// In real-time mode the caller's delta is replaced by time since startTime (the
				// previous draw), clamped to 12..50 ms.
				long now = SystemClock.uptimeMillis();
				long timeWentSinceStart = now - startTime;
				startTime = now;
				delta = (int) timeWentSinceStart;
				if (delta < 12)
					delta = 12;
				else if (delta > 50)
					delta = 50;
			}

			// Without a setDuration call, duration is 0, and the first draw after start stops at
			// once.
			remaining -= delta;

			if (remaining <= 0) {
				stop();
			} else {
				Rect rect = new Rect(bounds);

				// Example: duration 1000, remaining 700, frameDuration 100 gives frame 3.
				int frameIndex = (duration - remaining) / frameDuration;    // 运行了多少时长/单张图片的申明时长 =》 图片帧序
				// The listener gets the raw index, before it is wrapped or clamped below.
				if (listener != null && this.frameIndex != frameIndex)
					listener.onEvent(id, SequenceEvent.CHANGED, frameIndex);
				if (!loop) {
					// A non-looping animation holds on its last frame until the time runs out.
					this.frameIndex = frameIndex >= frameCount - 1 ? frameCount - 1 : frameIndex;
				} else {
					// Looping wraps the index, e.g. raw index 7 with 5 frames shows frame 2.
					frameIndex %= frameCount;
					this.frameIndex = frameIndex;
				}

				if (target == null) {
					if (useOverlay) {
						if (frames.size() > 1 && this.frameIndex > 0) {
							String path = (String) frames.get(this.frameIndex);
							overlay.setTexture(path);
						} else {    // 0
							overlay.setTexture((String) frames.get(0));
						}
					} else {
						int pos = 0;
						if (frames.size() > 1 && this.frameIndex > 0)
							pos = this.frameIndex;
						String path = (String) frames.get(pos);
						Texture texture = TextureManager.getInstance().getTexture(path);
						// Stretches the whole texture to the bounds size, at a fixed transparency
						// of 25.
						fb.blit(texture, 0, 0, rect.left, rect.top, texture.getWidth(), texture.getHeight(), (rect.right - rect.left), (rect.bottom - rect.top), 25, false);
					}
				}

				if (useOverlay || target != null) {
					if (!stepSize.equals(lastStep)) {
						// Offset from startPoint, e.g. frame 3 with step (25,12) gives (75,36).
						int tx = this.frameIndex * this.stepSize.x;
						int ty = this.frameIndex * this.stepSize.y;

						if (target == null) {
							rect.left = (tx + startPoint.x);
							rect.top = (ty + startPoint.y);
							// Keeps the original width and height at the new position.
							rect.right = (rect.left + (bounds.right - bounds.left));
							rect.bottom = (rect.top + (bounds.bottom - bounds.top));
							// 重设基础 Rect
							overlay.setNewCoordinates(rect.left, rect.top, rect.right, rect.bottom);
						} else {
							Rect br = target.getBounds();
							Point ta = new Point(tx + startPoint.x, ty + startPoint.y);
							Rect rf = new Rect(ta.x, ta.y, ta.x + br.right - br.left, ta.y + br.bottom - br.top);
							target.setBounds(rf);
						}
					}
					if (useOverlay && rotationStep != 0) {
						overlay.setRotation(baseRotation + this.frameIndex * rotationStep);
					}

					if (useOverlay && scaleStep != 0) {
						// Example: baseScale 1, scaleStep 0.1 and frame 2 give 1.2; both
						// half-extents are then scaled about the rectangle centre.
						float s = baseScale + this.frameIndex * scaleStep;
						int w = (rect.left + rect.right) / 2;
						int h = (rect.top + rect.bottom) / 2;
						int x = (int) ((w - rect.left) * s);
						int y = (int) (s * (h - rect.top));
						overlay.setNewCoordinates(w - x, h - y, w + x, h + y);
					}

				}
			}
		}
	}

	public void setLoop(Boolean loop) {
		this.loop = loop;
	}

	@Override
	public void setVisible(boolean visible) {
		// Visibility and running share one flag; in blit mode, hiding also zeroes remaining.
		if (useOverlay && target == null)
			overlay.setVisibility(visible);
		else if (target != null) {
			target.setVisible(visible);
		} else {
			if (!visible)
				remaining = 0;
		}

		this.running = visible;
	}

	/**
	 * Only clears running, so the overlay stays on screen, frozen on its current frame.
	 */
	public void pause() {
		setRunning(false);
		if (listener != null)
			listener.onEvent(id, SequenceEvent.PAUSE, 0);
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void resume() {
		setVisible(true);

		if (listener != null)
			listener.onEvent(id, SequenceEvent.RESUME, 0);
	}

	public void setRealTime(boolean realTime) {
		this.realTime = realTime;
	}

	/**
	 * Records startTime so the first real-time delta is measured from here.
	 */
	public void start() {
		remaining = duration;
		startTime = SystemClock.uptimeMillis();
		setVisible(true);

		if (listener != null)
			listener.onEvent(id, SequenceEvent.START, 0);
	}

	@Override
	public void setPressed(boolean pressed) {

	}

	public boolean isRunning() {
		return running;
	}
}
