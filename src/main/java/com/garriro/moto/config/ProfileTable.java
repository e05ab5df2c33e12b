/*
 * Builds per-road tables of seven RiderTuning entries each while the class initializes: the first
 * constructor value is a speed-like multiplier from getMultiplier and the third is a fixed small
 * integer. getTable returns the table for GameData's current road index. clampWindow separately
 * picks a random index near a given one within the car count. Because the tables are static field
 * initializers, getMultiplier runs once per entry, in field order, on first use of the class. The
 * game mode, current car and MotoModel.scale are read at that moment, so later changes never reach
 * the tables, and refresh leaves them as they are.
 */
package com.garriro.moto.config;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.track.RiderTuning;

/**
 * Holds only static data and helpers, so nothing here depends on an instance; all state lives in
 * the arrays built during class initialization.
 */
public class ProfileTable {
    /**
     * Each profileN row holds seven entries, and entry k takes getMultiplier(N, k) as its first
     * argument. In profile0 every other argument is zero.
     */
    private static RiderTuning[] profile0 = {new RiderTuning(getMultiplier(0, 0), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(0, 1), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(0, 2), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(0, 3), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(0, 4), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(0, 5), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(0, 6), 0, 0, 0, 0, 0)};
    /**
     * From here on, only the third argument varies. It never falls from one position to the next
     * within a row and generally climbs row by row, from 0 in profile0 up to 9 in the last
     * profiles.
     */
    private static RiderTuning[] profile1 = {new RiderTuning(getMultiplier(1, 0), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(1, 1), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(1, 2), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(1, 3), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(1, 4), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(1, 5), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(1, 6), 0, 1, 0, 0, 0)};
    private static RiderTuning[] profile2 = {new RiderTuning(getMultiplier(2, 0), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(2, 1), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(2, 2), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(2, 3), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(2, 4), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(2, 5), 0, 1, 0, 0, 0), new RiderTuning(getMultiplier(2, 6), 0, 1, 0, 0, 0)};
    private static RiderTuning[] profile3 = {new RiderTuning(getMultiplier(3, 0), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(3, 1), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(3, 2), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(3, 3), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(3, 4), 0, 1, 0, 0, 0), new RiderTuning(getMultiplier(3, 5), 0, 1, 0, 0, 0), new RiderTuning(getMultiplier(3, 6), 0, 2, 0, 0, 0)};
    private static RiderTuning[] profile4 = {new RiderTuning(getMultiplier(4, 0), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(4, 1), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(4, 2), 0, 1, 0, 0, 0), new RiderTuning(getMultiplier(4, 3), 0, 1, 0, 0, 0), new RiderTuning(getMultiplier(4, 4), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(4, 5), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(4, 6), 0, 3, 0, 0, 0)};
    private static RiderTuning[] profile5 = {new RiderTuning(getMultiplier(5, 0), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(5, 1), 0, 0, 0, 0, 0), new RiderTuning(getMultiplier(5, 2), 0, 1, 0, 0, 0), new RiderTuning(getMultiplier(5, 3), 0, 1, 0, 0, 0), new RiderTuning(getMultiplier(5, 4), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(5, 5), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(5, 6), 0, 3, 0, 0, 0)};
    private static RiderTuning[] profile6 = {new RiderTuning(getMultiplier(6, 0), 0, 1, 0, 0, 0), new RiderTuning(getMultiplier(6, 1), 0, 1, 0, 0, 0), new RiderTuning(getMultiplier(6, 2), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(6, 3), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(6, 4), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(6, 5), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(6, 6), 0, 4, 0, 0, 0)};
    private static RiderTuning[] profile7 = {new RiderTuning(getMultiplier(7, 0), 0, 1, 0, 0, 0), new RiderTuning(getMultiplier(7, 1), 0, 1, 0, 0, 0), new RiderTuning(getMultiplier(7, 2), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(7, 3), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(7, 4), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(7, 5), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(7, 6), 0, 4, 0, 0, 0)};
    private static RiderTuning[] profile8 = {new RiderTuning(getMultiplier(8, 0), 0, 1, 0, 0, 0), new RiderTuning(getMultiplier(8, 1), 0, 1, 0, 0, 0), new RiderTuning(getMultiplier(8, 2), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(8, 3), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(8, 4), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(8, 5), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(8, 6), 0, 4, 0, 0, 0)};
    private static RiderTuning[] profile9 = {new RiderTuning(getMultiplier(9, 0), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(9, 1), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(9, 2), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(9, 3), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(9, 4), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(9, 5), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(9, 6), 0, 5, 0, 0, 0)};
    private static RiderTuning[] profile10 = {new RiderTuning(getMultiplier(10, 0), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(10, 1), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(10, 2), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(10, 3), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(10, 4), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(10, 5), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(10, 6), 0, 5, 0, 0, 0)};
    private static RiderTuning[] profile11 = {new RiderTuning(getMultiplier(11, 0), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(11, 1), 0, 2, 0, 0, 0), new RiderTuning(getMultiplier(11, 2), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(11, 3), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(11, 4), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(11, 5), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(11, 6), 0, 5, 0, 0, 0)};
    private static RiderTuning[] profile12 = {new RiderTuning(getMultiplier(12, 0), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(12, 1), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(12, 2), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(12, 3), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(12, 4), 0, 5, 0, 0, 0), new RiderTuning(getMultiplier(12, 5), 0, 5, 0, 0, 0), new RiderTuning(getMultiplier(12, 6), 0, 6, 0, 0, 0)};
    private static RiderTuning[] profile13 = {new RiderTuning(getMultiplier(13, 0), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(13, 1), 0, 3, 0, 0, 0), new RiderTuning(getMultiplier(13, 2), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(13, 3), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(13, 4), 0, 5, 0, 0, 0), new RiderTuning(getMultiplier(13, 5), 0, 5, 0, 0, 0), new RiderTuning(getMultiplier(13, 6), 0, 6, 0, 0, 0)};
    private static RiderTuning[] profile14 = {new RiderTuning(getMultiplier(14, 0), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(14, 1), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(14, 2), 0, 5, 0, 0, 0), new RiderTuning(getMultiplier(14, 3), 0, 5, 0, 0, 0), new RiderTuning(getMultiplier(14, 4), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(14, 5), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(14, 6), 0, 7, 0, 0, 0)};
    private static RiderTuning[] profile15 = {new RiderTuning(getMultiplier(15, 0), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(15, 1), 0, 4, 0, 0, 0), new RiderTuning(getMultiplier(15, 2), 0, 5, 0, 0, 0), new RiderTuning(getMultiplier(15, 3), 0, 5, 0, 0, 0), new RiderTuning(getMultiplier(15, 4), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(15, 5), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(15, 6), 0, 7, 0, 0, 0)};
    private static RiderTuning[] profile16 = {new RiderTuning(getMultiplier(16, 0), 0, 5, 0, 0, 0), new RiderTuning(getMultiplier(16, 1), 0, 5, 0, 0, 0), new RiderTuning(getMultiplier(16, 2), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(16, 3), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(16, 4), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(16, 5), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(16, 6), 0, 8, 0, 0, 0)};
    private static RiderTuning[] profile17 = {new RiderTuning(getMultiplier(17, 0), 0, 5, 0, 0, 0), new RiderTuning(getMultiplier(17, 1), 0, 5, 0, 0, 0), new RiderTuning(getMultiplier(17, 2), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(17, 3), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(17, 4), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(17, 5), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(17, 6), 0, 8, 0, 0, 0)};
    private static RiderTuning[] profile18 = {new RiderTuning(getMultiplier(18, 0), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(18, 1), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(18, 2), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(18, 3), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(18, 4), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(18, 5), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(18, 6), 0, 9, 0, 0, 0)};
    private static RiderTuning[] profile19 = {new RiderTuning(getMultiplier(19, 0), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(19, 1), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(19, 2), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(19, 3), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(19, 4), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(19, 5), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(19, 6), 0, 8, 0, 0, 0)};
    private static RiderTuning[] profile20 = {new RiderTuning(getMultiplier(20, 0), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(20, 1), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(20, 2), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(20, 3), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(20, 4), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(20, 5), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(20, 6), 0, 9, 0, 0, 0)};
    private static RiderTuning[] profile21 = {new RiderTuning(getMultiplier(21, 0), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(21, 1), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(21, 2), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(21, 3), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(21, 4), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(21, 5), 0, 9, 0, 0, 0), new RiderTuning(getMultiplier(21, 6), 0, 9, 0, 0, 0)};
    private static RiderTuning[] profile22 = {new RiderTuning(getMultiplier(22, 0), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(22, 1), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(22, 2), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(22, 3), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(22, 4), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(22, 5), 0, 9, 0, 0, 0), new RiderTuning(getMultiplier(22, 6), 0, 9, 0, 0, 0)};
    private static RiderTuning[] profile23 = {new RiderTuning(getMultiplier(23, 0), 0, 6, 0, 0, 0), new RiderTuning(getMultiplier(23, 1), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(23, 2), 0, 7, 0, 0, 0), new RiderTuning(getMultiplier(23, 3), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(23, 4), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(23, 5), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(23, 6), 0, 9, 0, 0, 0)};
    private static RiderTuning[] profile24 = {new RiderTuning(getMultiplier(24, 0), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(24, 1), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(24, 2), 0, 8, 0, 0, 0), new RiderTuning(getMultiplier(24, 3), 0, 9, 0, 0, 0), new RiderTuning(getMultiplier(24, 4), 0, 9, 0, 0, 0), new RiderTuning(getMultiplier(24, 5), 0, 9, 0, 0, 0), new RiderTuning(getMultiplier(24, 6), 0, 9, 0, 0, 0)};
    /**
     * There are 26 slots for 25 profiles, because profile1 appears twice. Road index 0 maps to
     * profile0, indexes 1 and 2 both map to profile1, and any index n from 3 to 25 maps to profile
     * n-1. For example, road 10 gets profile9.
     */
    private static RiderTuning[][] profileTables = {profile0, profile1, profile1, profile2, profile3, profile4, profile5, profile6, profile7, profile8, profile9, profile10, profile11, profile12, profile13, profile14, profile15, profile16, profile17, profile18, profile19, profile20, profile21, profile22, profile23, profile24};

    // Picks a random index from a five-wide window around the given one, shifted to stay within the car range.
    public static int clampWindow(int params, int ignoreParam) {
        // The window is always five indexes wide. For example, params 0 starts as -2..2 and the
        // first loop shifts it to 0..4. With ten cars, params 9 starts as 7..11 and the second
        // loop shifts it to 5..9.
        int startIndex = params - 2;
        int endIndex = params + 2;
        // Both bounds move together, so the window keeps its width while it is pushed up until it
        // starts at 0.
        while (startIndex < 0) {
            startIndex++;
            endIndex++;
        }
        // This loop runs after the upward shift, so it decides the final bounds. With fewer than
        // five cars, a five-wide window can't fit, and the start ends below zero. For example,
        // three cars and params 1 give -1..3, then 0..4, then -2..2.
        while (endIndex > GameData.getCarCount() - 1) {
            endIndex--;
            startIndex--;
        }
        // The shifted bounds go to randomInRange unchanged. No further check keeps them inside the
        // car range.
        return StringUtils.randomInRange(startIndex, endIndex);
    }

    /**
     * Returns the static array itself, so any change a caller makes to an entry is seen by every
     * later caller on the same road. A road index outside 0..25 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static RiderTuning[] getTable() {
        return profileTables[GameData.getCurRoadIndex()];
    }

    /**
     * Here i is the profile row (0..24) and k is the position within it (0..6). The method is
     * called 175 times during class initialization, once for every table entry.
     */
    private static float getMultiplier(int i, int k) {
        // In tournament mode, i and k are ignored. The value comes from the current car's front
        // value, and each entry draws its own random step. For example, a front value of 239 gives
        // 1.0 - 0.1 = 0.9, and a random draw of 1 adds 0.1 for a result of 1.0.
        if (GameData.getGameMode() == GameMode.Tournament) {
            return (GameData.getCurCar().getFrontValue() / 239f) - 0.1f + (StringUtils.randomInRange(-2, 2) / 10f);
        }
        // The scale is read on every call. The whole grid is rebuilt from literals each time
        // before scaling, so scaling never builds up across calls even though only g[i][k] is
        // used.
        float newScale = MotoModel.scale;
        float[][] g = new float[25][7];

        // Rows 1 through 18 each start 0.035 above the previous row and rise 0.030 per column. For
        // example, g[4][4] is 1.000 and g[9][6] is 1.235. Row 0 and rows 19 to 24 are listed value
        // by value with larger jumps, reaching 2.300 at g[24][6].
        g[0] = new float[]{0.770f, 0.760f, 0.770f, 0.790f, 0.800f, 0.820f, 0.850f};
        g[1] = new float[]{0.775f, 0.805f, 0.835f, 0.865f, 0.895f, 0.925f, 0.955f};
        g[2] = new float[]{0.810f, 0.840f, 0.870f, 0.900f, 0.930f, 0.960f, 0.990f};
        g[3] = new float[]{0.845f, 0.875f, 0.905f, 0.935f, 0.965f, 0.995f, 1.025f};
        g[4] = new float[]{0.880f, 0.910f, 0.940f, 0.970f, 1.000f, 1.030f, 1.060f};
        g[5] = new float[]{0.915f, 0.945f, 0.975f, 1.005f, 1.035f, 1.065f, 1.095f};
        g[6] = new float[]{0.950f, 0.980f, 1.010f, 1.040f, 1.070f, 1.100f, 1.130f};
        g[7] = new float[]{0.985f, 1.015f, 1.045f, 1.075f, 1.105f, 1.135f, 1.165f};
        g[8] = new float[]{1.020f, 1.050f, 1.080f, 1.110f, 1.140f, 1.170f, 1.200f};
        g[9] = new float[]{1.055f, 1.085f, 1.115f, 1.145f, 1.175f, 1.205f, 1.235f};
        g[10] = new float[]{1.090f, 1.120f, 1.150f, 1.180f, 1.210f, 1.240f, 1.270f};
        g[11] = new float[]{1.125f, 1.155f, 1.185f, 1.215f, 1.245f, 1.275f, 1.305f};
        g[12] = new float[]{1.160f, 1.190f, 1.220f, 1.250f, 1.280f, 1.310f, 1.340f};
        g[13] = new float[]{1.195f, 1.225f, 1.255f, 1.285f, 1.315f, 1.345f, 1.375f};
        g[14] = new float[]{1.230f, 1.260f, 1.290f, 1.320f, 1.350f, 1.380f, 1.410f};
        g[15] = new float[]{1.265f, 1.295f, 1.325f, 1.355f, 1.385f, 1.415f, 1.445f};
        g[16] = new float[]{1.300f, 1.330f, 1.360f, 1.390f, 1.420f, 1.450f, 1.480f};
        g[17] = new float[]{1.335f, 1.365f, 1.395f, 1.425f, 1.455f, 1.485f, 1.515f};
        g[18] = new float[]{1.370f, 1.400f, 1.430f, 1.460f, 1.490f, 1.520f, 1.550f};
        g[19] = new float[]{1.520f, 1.550f, 1.580f, 1.610f, 1.640f, 1.670f, 1.700f};
        g[20] = new float[]{1.650f, 1.675f, 1.700f, 1.725f, 1.750f, 1.775f, 1.780f};
        g[21] = new float[]{1.650f, 1.675f, 1.700f, 1.725f, 1.750f, 1.775f, 1.800f};
        g[22] = new float[]{1.650f, 1.700f, 1.750f, 1.800f, 1.850f, 1.900f, 2.000f};
        g[23] = new float[]{1.700f, 1.750f, 1.800f, 1.850f, 1.950f, 2.000f, 2.100f};
        g[24] = new float[]{1.880f, 1.900f, 1.800f, 2.000f, 2.100f, 2.200f, 2.300f};

        // Multiplication is skipped only when the scale is exactly 1.0. A scale of 1.2 turns
        // g[4][4] from 1.000 into 1.2 and g[9][6] from 1.235 into about 1.482.
        if (newScale != 1.0f) {
            for (int m = 0; m < g.length; m++) {
                for (int n = 0; n < g[m].length; n++) {
                    g[m][n] *= newScale;
                }
            }
        }
        // Both branches return the same scaled entry, so gameFlag does not change the result. An i
        // outside 0..24 or a k outside 0..6 throws ArrayIndexOutOfBoundsException.
        if (GameConfig.gameFlag) {
            return g[i][k];
        } else {
            return g[i][k];
        }
    }

    /**
     * Returns in both branches without touching any field. The tables keep the multipliers
     * computed during class initialization, including any random tournament values drawn then.
     */
    public static void refresh() {
        if (GameConfig.gameFlag) {
            return;
        } else {
            return;
        }
    }
}
