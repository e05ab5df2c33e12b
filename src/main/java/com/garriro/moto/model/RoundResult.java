/*
 * Holds one round's outcome: its position, game mode, current and best time and score, coins
 * gained, and current and next award values. It is a plain serializable bean whose order starts at
 * 0 and mode at Normal until set.
 */
package com.garriro.moto.model;

import java.io.Serializable;

import com.garriro.moto.data.GameMode;

public class RoundResult implements Serializable {
    private  int order = 0;
    /**
     * A fresh result reports Normal mode, so getMode returns null only after setMode(null).
     */
    private  GameMode mode= GameMode.Normal;
    private int curTime;
    private int bestTime;
    private int curScore;
    private int bestScore;
    private int goldCoin;
    private int curAward;
    private int nextAward;

    public GameMode getMode() {
        return mode;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setMode(GameMode mode) {
        this.mode = mode;
    }

    public int getOrder() {
        return order;
    }

    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    public int getCurTime() {
        return curTime;


    }

    public void setBestTime(int bestTime) {
        this.bestTime = bestTime;
    }

    public int getBestTime() {
        return bestTime;
    }

    public void setCurScore(int curScore) {
        this.curScore = curScore;
    }

    public int getCurScore() {
        return curScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setCurAward(int curAward) {
        this.curAward = curAward;
    }

    public int getCurAward() {
        return curAward;
    }

    public void setNextAward(int nextAward) {
        this.nextAward = nextAward;
    }

    public int getNextAward() {
        return nextAward;
    }

    /**
     * Prints the eight int fields as comma-separated name=value pairs in declaration order,
     * leaving out mode. A new instance gives order=0,curTime=0,... through nextAward=0.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("order=" + order)
                .append(",curTime=" + curTime)
                .append(",bestTime="+bestTime)
                .append(",curScore=" + curScore)
                .append(",bestScore=" + bestScore)
                .append(",goldCoin="+goldCoin)
                .append(",curAward=" + curAward)
                .append(",nextAward=" + nextAward);
        return sb.toString();
    }

}
