/*
 * Player statistics kept as three ints, with the rate stored in hundredths and shown as a decimal.
 * fromJson and toJson share the one-letter keys "f" for rate, "n" for play count and "a" for bonus
 * count, so they round-trip.
 */
package com.garriro.moto.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.garriro.moto.base.StringUtils;

public class PlayerStats implements Serializable {
    private int rawRate;
    private int playCount;
    private int bonusCount;

    public PlayerStats() {

    }

    /**
     * The third argument is stored as bonusCount.
     */
    public PlayerStats(int rate, int playCount, int accelerationCount) {
        this.rawRate = rate;
        this.playCount = playCount;
        this.bonusCount = accelerationCount;
    }

    /**
     * Returns null for empty input or malformed JSON. All three keys are required because getInt
     * throws when one is missing. The object is assigned to stats only after every field is set,
     * so a partial result is never returned.
     */
    public static PlayerStats fromJson(String json) {
        PlayerStats stats = null;
        try {
            if (!StringUtils.isEmpty(json)) {
                PlayerStats parsed = new PlayerStats();
                JSONObject object = new JSONObject(json);
                parsed.setBonusCount(object.getInt("a"));
                parsed.setPlayCount(object.getInt("n"));
                parsed.setRawRate(object.getInt("f"));
                stats = parsed;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return stats;
    }

    public String getRateText() {
        return StringUtils.formatDecimal(String.valueOf(this.rawRate / 100.0f), 1);
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * A rawRate of 1234 gives 12.34.
     */
    public float getRate() {
        return this.rawRate / 100.0f;
    }

    public void setBonusCount(int bonusCount) {
        this.bonusCount = bonusCount;
    }

    public int getRawRate() {
        return rawRate;
    }

    public void setRawRate(int rawRate) {
        this.rawRate = rawRate;
    }

    /**
     * Counts of 10000 or more are shown in whole units of ten thousand with the 万 suffix,
     * truncating: 25999 gives "2 万", while 9999 stays "9999".
     */
    public String getPlayCountText() {
        if (playCount >= 10000) {
            return (playCount / 10000) + " 万";
        } else {
            return String.valueOf(playCount);
        }
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getBonusCount() {
        return bonusCount;
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("f", rawRate);
            object.put("n", playCount);
            object.put("a", bonusCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
