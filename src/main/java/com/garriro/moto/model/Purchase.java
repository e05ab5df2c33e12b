/*
 * Pairs a product kind with an amount kept as text and an optional note; getAmountLong converts
 * the amount on demand.
 */
package com.garriro.moto.model;

import java.io.Serializable;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.KeyKind;

public class Purchase implements Serializable {
    private KeyKind product;
    private String amount;
    private String note;

    public Purchase() {

    }

    /**
     * Leaves note null.
     */
    public Purchase(KeyKind product, String amount) {
        this(product, amount, null);
    }

    public Purchase(KeyKind product, String amount, String note) {
        this.product = product;
        this.amount = amount;
        this.note = note;
    }

    public KeyKind getProduct() {
        return product;
    }

    public void setProduct(KeyKind product) {
        this.product = product;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns 0 instead of throwing when amount is empty or fails isNumeric, so "250" gives 250
     * and "abc" gives 0.
     */
    public long getAmountLong() {
        return StringUtils.isEmpty(this.amount) || !StringUtils.isNumeric(this.amount) ? 0 : Long.parseLong(this.amount);
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

}
