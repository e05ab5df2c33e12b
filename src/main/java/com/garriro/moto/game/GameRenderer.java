/*
 * Runs the game's OpenGL callbacks on the GL thread by handing each one to BaseGameActivity, which
 * owns the frame buffer, world and size fields written here. onSurfaceChanged builds or resizes
 * the FrameBuffer, creates the World once, then notifies the activity. onDrawFrame lets the
 * activity draw into the current buffer and keeps a per-second frame count in renderState.
 */
package com.garriro.moto.game;

import android.opengl.GLSurfaceView;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Logger;
import com.threed.jpct.World;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GameRenderer implements GLSurfaceView.Renderer {
    final BaseGameActivity activity;
    private int frameCount;
    private long lastFpsTime;
    private long lastFrameTime;

    GameRenderer(BaseGameActivity baseGameActivity) {
        this.activity = baseGameActivity;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        this.activity.onFrameBufferReady(gl, this.activity.frameBuffer);
        // Counts the frames drawn during each second.
        long systemTime = System.currentTimeMillis();
        // If the clock moved backwards, the count window restarts instead of waiting for a
        // negative gap to reach one second.
        if (systemTime < this.lastFpsTime) {
            this.lastFpsTime = systemTime;
            this.frameCount = 0;
        } else if (systemTime - this.lastFpsTime >= 1000L) {
            // Example: 1000 ms after the window began with 58 frames counted, renderState becomes
            // 58; the count resets, and the increment below counts this frame into the new window.
            this.activity.renderState = this.frameCount;
            this.frameCount = 0;
            this.lastFpsTime = systemTime;
        }
        this.frameCount++;
        long elapsed = systemTime - this.lastFrameTime;
        this.lastFrameTime = systemTime;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Logger.log("SYL onSurfaceChanged w=" + width + ", h=" + height);
        this.activity.onSurfaceSized(gl, width, height);
        // A portrait size such as 720x1280 only clears paused and returns, leaving buffer, world
        // and stored size untouched.
        if (height > width) {
            this.activity.paused = false;
            return;
        }
        this.activity.paused = true;
        this.activity.frameWidth = width;
        this.activity.frameHeight = height;
        // The buffer is resized in place only when it was made for this same GL10 object;
        // otherwise the old buffer is disposed before a new one is built.
        boolean sameContext = this.activity.frameBuffer != null && this.activity.weakSelf != null && ((GL10) this.activity.weakSelf.get()) == gl;
        if (sameContext) {
            this.activity.frameBuffer.resize(width, height);
        } else {
            if (this.activity.frameBuffer != null) {
                this.activity.frameBuffer.dispose();
            }
            this.activity.frameBuffer = new FrameBuffer(gl, width, height);
            this.activity.weakSelf = new WeakReference<>(gl);
        }
        if (this.activity.world == null) {
            this.activity.world = new World();
            this.activity.world.setAmbientLight(255, 255, 255);
            this.activity.onWorldCreated(this.activity.world);
        }
        this.activity.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        this.activity.onSurfaceCreated(gl, eglConfig);
    }
}
