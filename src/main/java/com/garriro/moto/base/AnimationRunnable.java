/*
 * Drives one animation on a Handler loop. Each run measures the time since the driver's lastTime
 * against frameDurationMs and turns it into a progress fraction, either linear or through the
 * interpolator. It reports that fraction to the listener and reposts itself until the duration has
 * passed. All timing state lives in the shared AnimationDriver. For example, with frameDurationMs
 * 300 and 150 ms elapsed the linear fraction is 0.5; once 300 ms have passed, the last call
 * reports 1.0 and stops reposting.
 */
package com.garriro.moto.base;

import android.os.SystemClock;

/**
 * 实时变化线程处理器
 */
class AnimationRunnable implements Runnable {

    /**
     * 拥有者
     */
    final AnimationDriver animation;

    /**
     * 构造方法注入依赖
     */
    AnimationRunnable(AnimationDriver driver) {
        animation = driver;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // 创建百分比变量，0.0到1.0
        float percent = 1.0f;
        // 获取当前时间
        long now = SystemClock.uptimeMillis();
        // 是否结束该动画效果
        boolean done = true;
        // 判断时长没有完成
        if (now - animation.lastTime < animation.frameDurationMs) {
            // 不设置动画插入器的情况下
            if (animation.interpolator == null) {
                // 平均的百分比
                percent = 1.0f * (now - animation.lastTime) / animation.frameDurationMs;
            } else {
                // 根据动画插入器设置百分比
                percent = animation.interpolator.getInterpolation(1.0f * (now - animation.lastTime)
                        / animation.frameDurationMs);
            }
            // 时长未完成，继续动作
            done = false;
        }
        animation.startTime = now + animation.startTime;
        // 检查是否回调方法存在
        if (animation.listener != null) {
            // 通知回调进度，以便实时变化
            animation.listener.onProgress(percent, animation.startTime);
        }
        // 时长未完成，继续动作
        if (!done) {
            // 发送信息，继续该方法动作
            animation.handler.post(this);
        }
    }
}
