/*
 * Holds a score entry's amount and count as text, plus its BasicKey type, and converts the texts
 * to ints on demand.
 */
package com.garriro.moto.model;

import java.io.Serializable;

import com.garriro.moto.config.BasicKey;
import com.garriro.moto.base.StringUtils;

/**
 * Records one score source: an amount text, its type and a count text.
 */
public class ScoreRecord implements Serializable {

    private String amountText;
    private BasicKey type;
    private String countText;

    public ScoreRecord(){
    }

    public ScoreRecord(String amountText, BasicKey type, String countText) {
        this.amountText = amountText;
        this.type = type;
        this.countText = countText;
    }

    /**
     * Yields 0 when StringUtils.isNumeric rejects the text; otherwise parseInt converts it, so
     * "250" gives 250.
     */
    public int getAmount(){
        return !StringUtils.isNumeric(amountText) ? 0 : Integer.parseInt(amountText);
    }

    public String getCountText() {
        return countText;
    }

    public int getCount(){
        return !StringUtils.isNumeric(countText) ? 0 : Integer.parseInt(countText);
    }
}
