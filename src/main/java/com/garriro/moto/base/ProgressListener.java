package com.garriro.moto.base;

/**
 * 进度监听器，用于同步动画实时位置
 */
public interface ProgressListener {
    /**
     * 进度通知
     * 
     * @param percent 百分比
     * @param timeMillis 当前时刻
     */
    public void onProgress(float percent, long timeMillis);
}
