/*
 * Decides when steering has been held long enough to start a trace. trackSteer triggers when
 * one-sign input changes by more than DifficultyConfig.spawnRate in total over more than maxScore
 * units of frame time. trackSlide triggers when one-sign input is held longer than timeLimit.
 * After a trigger, flagCooldown blocks another until the input settles, and the owner clears
 * triggered through updateNearFinish(false).
 */
package com.garriro.moto.game.effects;

import com.garriro.moto.track.DifficultyConfig;
import com.garriro.moto.track.PlayerCar;

/**
 * Helper class to see if the player has been steering one way long enough to
 * spawn a trace.
 * 
 */
class SteerTracker {
    public SteerTracker(CarTraceEffect traceParticle, PlayerCar playercar) {
        owner = traceParticle;
        steerCounter = 0;
        lastInput = 0.0F;
        accumulatedSteer = 0.0F;
        flagCooldown = true;
        triggered = false;
        resetTracker();
        car = playercar;
        started = false;
    }

    // 累计车转向
    public void trackSteer(int frameDelta, float steerValue) {
        // Nothing is tracked until the first input clearly away from 0; after that, started stays
        // true.
        if (started || steerValue < -0.00001F || steerValue > 0.00001F) {
            if (!started) {
                started = true;
                lastInput = steerValue;
            }
        }
        if (started) {
            float steerDirectionDiff = 0.0F;
            float steerDiff = steerValue - lastInput;

            // Change counts only while the previous and current input share a sign: 0.5 then 0.6
            // adds 0.1, while -0.3 then 0.4 counts as no change and resets the window.
            if (lastInput * steerValue > 0.0001F) {
                steerDirectionDiff = steerDiff;
            }

            if (steerDirectionDiff > -0.00001F && steerDirectionDiff < 0.00001F) {
                steerCounter = 0;
                accumulatedSteer = 0.0F;
                flagCooldown = true;
            } else if (lastInput * steerValue > 0.0001F && flagCooldown) {
                steerCounter += frameDelta;
                accumulatedSteer += steerDirectionDiff;
                // 累计时间超过设定值时判断转向量
                if (steerCounter > DifficultyConfig.maxScore) {
                    // 累计的转向量超过设定值算入漂移
                    if (Math.abs(accumulatedSteer) > DifficultyConfig.spawnRate) {
                        triggered = true;
                        flagCooldown = false;
                    } else {
                        flagCooldown = true;
                    }
                    steerCounter = 0;
                    accumulatedSteer = 0.0F;
                }
            } else {
                steerCounter = 0;
                accumulatedSteer = 0.0F;
            }
            lastInput = steerValue;
        }
    }

    public void updateNearFinish(boolean nearFinish) {
        if (nearFinish && car.getSpeed() >= car.getMaxSpeed() - 1.0F) {
            triggered = true;
        } else {
            triggered = false;
        }
    }

    public boolean isTriggered() {
        return triggered;
    }

    public void saveSpeed() {
        previousSpeed = car.getLeanRadians();
    }

    // 获取漂移变化
    public void trackSlide(int frameDelta, float steerValue) {
        // Neutral input resets and re-arms, same-sign input while armed adds frameDelta, and a
        // sign flip or a disarmed state only resets the counter.
        if (steerValue > -0.00001F && steerValue < 0.00001F) {
            steerCounter = 0;
            flagCooldown = true;
        } else if (lastInput * steerValue > 0.00001F && flagCooldown) {
            steerCounter += frameDelta;
            // 持续时间超过设定值进入漂移状态
            if (steerCounter > DifficultyConfig.timeLimit) {
                triggered = true;
                flagCooldown = false;
                steerCounter = 0;
            }
        } else {
            steerCounter = 0;
        }
        lastInput = steerValue;
    }

    public boolean isSpeedRestored() {
        // True only if the lean kept its sign and did not shrink: a saved 0.3 with current 0.35 is
        // true, 0.2 or -0.4 is false, and a saved 0 always gives false.
        return car.getLeanRadians() * previousSpeed > 0.0F
                && Math.abs(car.getLeanRadians()) >= Math.abs(previousSpeed);
    }

    /**
     * Leaves started and the saved lean unchanged.
     */
    public void resetTracker() {
        steerCounter = 0;
        lastInput = 0.0F;
        accumulatedSteer = 0.0F;
        flagCooldown = true;
        triggered = false;
    }

    private int steerCounter;
    private float lastInput;
    private float accumulatedSteer;
    private boolean started;
    private float previousSpeed;
    private boolean flagCooldown;
    private boolean triggered;
    private PlayerCar car;
    final CarTraceEffect owner;
}
