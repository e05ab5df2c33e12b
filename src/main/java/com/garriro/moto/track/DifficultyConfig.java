/*
 * Keeps global tuning values in public static fields that any code can read or overwrite. A caller
 * sets mode and then calls applyPreset, which overwrites twelve of the fields with that mode's
 * values. applyPreset never changes mode, maxSpeed or the two steering gains. Until applyPreset
 * runs, the field initializers hold, and they differ from the preset for the default mode 82,
 * which sets level 3 and speedFactor 0.4.
 */
package com.garriro.moto.track;

public class DifficultyConfig {

    /**
     * Selects the preset. Modes 3 and 32 share one preset, as do 5 and 52, and 8 and 82. A mode
     * with no branch leaves every field as it is.
     */
    public static int mode = 82;
    public static int level = 2;
    public static float speedFactor = 0.75f;
    public static float turnRate = 1.6f;
    /**
     * Every preset sets 1.0 here except mode 2, which sets 0.8.
     */
    public static float friction = 1.0f;
    /**
     * Every preset gives this field 0.3, rollResist 0.2 and gravityScale 1.0, so only the
     * initializers or outside code can make them differ.
     */
    public static float dragCoef = 0.3f;
    public static float rollResist = 0.2f;
    public static float gravityScale = 1.0f;
    public static float jumpHeight = 1.5f;
    public static int timeLimit = 600;
    public static int maxScore = 100;
    public static float spawnRate = 4.5f;
    public static float rewardScale = 6f;
    /**
     * No preset sets this, so it stays 14.9 unless it is assigned elsewhere.
     */
    public static float maxSpeed = 14.9f;
    /** Steering gain of the tilt and of the touch buttons. */
    public static float tiltSteerFactor = 1.0f;
    public static float touchSteerFactor = 1.0f;

    /**
     * Sets the tuning values for the current mode; an unknown mode keeps the current values.
     */
    public static void applyPreset() {
        if (mode == 1) {
            level = 1;
            speedFactor = 1.0f;
            turnRate = 2.0f;
            friction = 1.0f;
            dragCoef = 0.3f;
            rollResist = 0.2f;
            gravityScale = 1.0f;
            jumpHeight = 2.0f;
            timeLimit = 360;
            maxScore = 100;
            spawnRate = 3.5f;
            // Mode 1 has the smallest reward scale of all the presets.
            rewardScale = 0.5f;
        } else if (mode == 2) {
            level = 1;
            // Mode 2 has the highest spawn rate of all presets, 12.5, and is the only one with a
            // lower friction.
            speedFactor = 0.5f;
            turnRate = 1.0f;
            friction = 0.8f;
            dragCoef = 0.3f;
            rollResist = 0.2f;
            gravityScale = 1.0f;
            jumpHeight = 1.0f;
            timeLimit = 600;
            maxScore = 200;
            spawnRate = 12.5f;
            rewardScale = 4.0f;
        } else if (mode == 3 || mode == 32) {
            // Modes 3, 31 and 33 differ only in speed and reward: 31 is slower with reward 1.0 and
            // 33 is faster with reward 4.0. The families 5, 51, 53 and 8, 81, 83 follow the same
            // pattern.
            level = 2;
            speedFactor = 0.8f;
            turnRate = 1.6f;
            friction = 1.0f;
            dragCoef = 0.3f;
            rollResist = 0.2f;
            gravityScale = 1.0f;
            jumpHeight = 1.75f;
            timeLimit = 360;
            maxScore = 100;
            spawnRate = 3.5f;
            rewardScale = 3.0f;
        } else if (mode == 31) {
            level = 2;
            speedFactor = 0.6f;
            turnRate = 1.6f;
            friction = 1.0f;
            dragCoef = 0.3f;
            rollResist = 0.2f;
            gravityScale = 1.0f;
            jumpHeight = 1.75f;
            timeLimit = 360;
            maxScore = 100;
            spawnRate = 3.5f;
            rewardScale = 1.0f;
        } else if (mode == 33) {
            level = 2;
            speedFactor = 1.0f;
            turnRate = 1.6f;
            friction = 1.0f;
            dragCoef = 0.3f;
            rollResist = 0.2f;
            gravityScale = 1.0f;
            jumpHeight = 1.75f;
            timeLimit = 360;
            maxScore = 100;
            spawnRate = 3.5f;
            rewardScale = 4.0f;
        } else if (mode == 5 || mode == 52) {
            // The mode 5 family turns at 1.2, lower than the 1.6 of the other level 2 presets.
            level = 2;
            speedFactor = 0.75f;
            turnRate = 1.2f;
            friction = 1.0f;
            dragCoef = 0.3f;
            rollResist = 0.2f;
            gravityScale = 1.0f;
            jumpHeight = 1.5f;
            timeLimit = 360;
            maxScore = 100;
            spawnRate = 3.5f;
            rewardScale = 3.0f;
        } else if (mode == 51) {
            level = 2;
            speedFactor = 0.55f;
            turnRate = 1.2f;
            friction = 1.0f;
            dragCoef = 0.3f;
            rollResist = 0.2f;
            gravityScale = 1.0f;
            jumpHeight = 1.5f;
            timeLimit = 360;
            maxScore = 100;
            spawnRate = 3.5f;
            rewardScale = 1.0f;
        } else if (mode == 53) {
            level = 2;
            speedFactor = 0.95f;
            turnRate = 1.2f;
            friction = 1.0f;
            dragCoef = 0.3f;
            rollResist = 0.2f;
            gravityScale = 1.0f;
            jumpHeight = 1.5f;
            timeLimit = 360;
            maxScore = 100;
            spawnRate = 3.5f;
            rewardScale = 4.0f;
        } else if (mode == 6) {
            // Modes 2, 4 and 6 are the only presets with timeLimit 600 and maxScore 200; all the
            // others use 360 and 100.
            level = 2;
            speedFactor = 0.7f;
            turnRate = 1.6f;
            friction = 1.0f;
            dragCoef = 0.3f;
            rollResist = 0.2f;
            gravityScale = 1.0f;
            jumpHeight = 1.2f;
            timeLimit = 600;
            maxScore = 200;
            spawnRate = 9.0f;
            rewardScale = 4.0f;
        } else if (mode == 4) {
            level = 1;
            // Mode 4 has the lowest speed factor of any preset.
            speedFactor = 0.2f;
            turnRate = 1.6f;
            friction = 1.0f;
            dragCoef = 0.3f;
            rollResist = 0.2f;
            gravityScale = 1.0f;
            jumpHeight = 1.0f;
            timeLimit = 600;
            maxScore = 200;
            spawnRate = 9.0f;
            rewardScale = 4.0f;
        } else if (mode == 8 || mode == 82) {
            // Only the mode 8 family sets level 3.
            level = 3;
            speedFactor = 0.4f;
            turnRate = 1.6f;
            friction = 1.0f;
            dragCoef = 0.3f;
            rollResist = 0.2f;
            gravityScale = 1.0f;
            jumpHeight = 1.75f;
            timeLimit = 360;
            maxScore = 100;
            spawnRate = 3.5f;
            rewardScale = 3.0f;
        } else if (mode == 81) {
            level = 3;
            speedFactor = 0.3f;
            turnRate = 1.6f;
            friction = 1.0f;
            dragCoef = 0.3f;
            rollResist = 0.2f;
            gravityScale = 1.0f;
            jumpHeight = 1.75f;
            timeLimit = 360;
            maxScore = 100;
            spawnRate = 3.5f;
            rewardScale = 1.0f;
        } else if (mode == 83) {
            level = 3;
            speedFactor = 0.5f;
            turnRate = 1.6f;
            friction = 1.0f;
            dragCoef = 0.3f;
            rollResist = 0.2f;
            gravityScale = 1.0f;
            jumpHeight = 1.75f;
            timeLimit = 360;
            maxScore = 100;
            spawnRate = 3.5f;
            rewardScale = 4.0f;
        }
    }
}
