/*
 * Frame timing: frameDelta gives the milliseconds since its previous call, and countFrame, called
 * once per frame, closes a one-second window, logs it and keeps its count. Windows closed while
 * the activity reports not running are summed, and publishAverage stores their integer average in
 * GameData.gameFps.
 */
package com.garriro.moto.game.effects;

import com.garriro.moto.data.GameData;
import com.garriro.moto.game.BaseGameActivity;
import com.garriro.moto.track.TrackMover;
import com.threed.jpct.Logger;

/**
 * 帧率计算器.
 * 
 */
public class FpsCounter {
    private int totalFps;
    private int sampleCount;
    private long lastFrameTime;
    private int frameCount;
    private int lastFps;
    private long sampleStart;

    public FpsCounter() {
        totalFps = 0;
        sampleCount = 0;
        lastFrameTime = 0L;
        frameCount = 0;
        lastFps = 0;
        sampleStart = System.currentTimeMillis();
    }

    // 帧数变化细间距大小
    public int frameDelta() {
        long time = System.currentTimeMillis();
        int duration = (int) (time - lastFrameTime);
        // Clamped to 12 through 50: 5 ms gives 12 and 80 ms gives 50; the first call, with
        // lastFrameTime at 0, also lands inside this range.
        if (duration < 12) {
            duration = 12;
        } else if (duration > 50) {
            duration = 50;
        }
        // 记录时间
        lastFrameTime = time;
        return duration;
    }

    // 获取帧数变化
    public void countFrame(BaseGameActivity activity) {
        if (System.currentTimeMillis() - sampleStart >= 1000L) {
            Logger.log(new StringBuilder(String.valueOf(frameCount)).append(" fps... ")
                    .append(TrackMover.currentSpeedScale).toString());
            // The closing call is counted here and again as the first frame of the next window.
            frameCount++;
            if (!activity.getRunning()) {
                totalFps += frameCount;
                sampleCount++;
            }
            lastFps = frameCount;
            frameCount = 0;
            sampleStart = System.currentTimeMillis();
        }
        frameCount++;
    }

    public int getLastFps() {
        return lastFps;
    }

    // 记录帧率
    public void publishAverage() {
        // With no samples gameFps is left unchanged.
        if (sampleCount > 0) {
            GameData.gameFps = totalFps / sampleCount;
        }
    }
}
