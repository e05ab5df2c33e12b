/*
 * Holds one coupon record decoded from a JSON object by fromJson and written back by toString
 * under the same keys, with the button text stored under "bt". Numeric fields travel as JSON
 * strings in both directions. The text getters pass their field through defaultIfEmpty with a
 * fixed fallback: an empty string for most fields, "0" for showLocal and a fixed label for the
 * button.
 */
package com.garriro.moto.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.garriro.moto.base.StringUtils;

public class Coupon implements Serializable {
    private String id;
    private String msg;
    private int addNumber;
    private int maxTimes;
    private int usedTimes;
    private String startDate;
    private String endDate;
    private String showLocal;
    private String rmb;
    private String buttonText;

    /**
     * Returns null instead of throwing when the text is not a JSON object or a numeric field does
     * not parse. Each key is optional, so a missing key leaves that field at its Java default.
     * Counts are read as strings, passed through defaultIfEmpty with "0" and then parsed with
     * Integer.parseInt, so a value such as "x" makes the whole call return null rather than a
     * partly filled coupon.
     */
    public static Coupon fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            Coupon coupon = new Coupon();
            if (obj.has("id")) {
                coupon.setId(obj.getString("id"));
            }
            if (obj.has("addNumber")) {
                coupon.setAddNumber(Integer.parseInt(StringUtils.defaultIfEmpty(obj.getString("addNumber"), "0")));
            }
            if (obj.has("endDate")) {
                coupon.setEndDate(obj.getString("endDate"));
            }
            if (obj.has("maxTimes")) {
                coupon.setMaxTimes(Integer.parseInt(StringUtils.defaultIfEmpty(obj.getString("maxTimes"), "0")));
            }
            if (obj.has("msg")) {
                coupon.setMsg(obj.getString("msg"));
            }
            if (obj.has("startDate")) {
                coupon.setStartDate(obj.getString("startDate"));
            }
            if (obj.has("showLocal")) {
                coupon.setShowLocal(obj.getString("showLocal"));
            }
            if (obj.has("rmb")) {
                coupon.setRmb(obj.getString("rmb"));
            } else {
                coupon.setRmb("0.1");
            }
            if (obj.has("usedTimes")) {
                coupon.setUsedTimes(Integer.parseInt(StringUtils.defaultIfEmpty(obj.getString("usedTimes"), "0")));
            } else {
                coupon.setUsedTimes(0);
            }

            // The JSON key for the button label is "bt", the same key toString writes.
            if (obj.has("bt")) {
                coupon.setButtonText(obj.getString("bt"));
            }
            return coupon;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getId() {
        return StringUtils.defaultIfEmpty(id, "");
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return StringUtils.defaultIfEmpty(msg, "");
    }

    public void setAddNumber(int addNumber) {
        this.addNumber = addNumber;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getAddNumber() {
        return addNumber;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return StringUtils.defaultIfEmpty(this.startDate, "");
    }

    public String getEndDate() {
        return StringUtils.defaultIfEmpty(this.endDate, "");
    }

    public void setShowLocal(String showLocal) {
        this.showLocal = showLocal;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getShowLocal() {
        return StringUtils.defaultIfEmpty(this.showLocal, "0");
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Parses rmb with Integer.parseInt after the "0" fallback, so any text that is not a plain
     * integer throws NumberFormatException to the caller.
     */
    public int getRmbAmount() {
        return Integer.parseInt(StringUtils.defaultIfEmpty(this.rmb, "0"));
    }


    /**
     * Falls back to the fixed label 购买 when no button text was set.
     */
    public String getButtonText() {
        return StringUtils.defaultIfEmpty(buttonText, "购买");
    }

    /**
     * Writes every field as a JSON string so the output can be fed back to fromJson. A null text
     * field becomes the literal string "null" through String.valueOf, and a JSONException yields
     * an empty string.
     */
    @Override
    public String toString() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", String.valueOf(id));
            obj.put("addNumber", String.valueOf(addNumber));
            obj.put("endDate", String.valueOf(endDate));
            obj.put("maxTimes", String.valueOf(maxTimes));
            obj.put("msg", String.valueOf(msg));
            obj.put("startDate", String.valueOf(startDate));
            obj.put("usedTimes", String.valueOf(usedTimes));
            obj.put("showLocal", String.valueOf(showLocal));
            obj.put("rmb", String.valueOf(rmb));
            obj.put("bt", String.valueOf(buttonText));
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }
}
