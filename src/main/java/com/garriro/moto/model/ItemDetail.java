/*
 * Mutable holder for one purchasable item's display data: titles, prices as text, an image URL, a
 * list of Purchase tags, and a product kind with a duration. The two list getters create and store
 * an empty list the first time they find none, so callers can add to the returned list directly.
 * Visibility is derived from a text flag rather than a boolean field.
 */
package com.garriro.moto.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.KeyKind;

public class ItemDetail implements Serializable {
    private String title;
    private String visibleFlag;
    private String subtitle;
    private String price;
    private String originalPrice;
    /**
     * Raw list with no element type; nothing in this class constrains what it holds.
     */
    private List items;
    private String imageUrl;
    private String tagline;
    private List<Purchase> tags;
    private KeyKind product;
    private long duration;

    public String getSubtitle() {
        return subtitle;
    }

    public void setTags(List tags) {
        this.tags = tags;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setProduct(KeyKind product) {
        this.product = product;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * setTags accepts a raw List, and this getter returns it typed as List<Purchase> without
     * checking the elements.
     */
    public List<Purchase> getTags() {
        if (tags == null) {
            tags = new ArrayList();
        }
        return tags;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setVisibleFlag(String visibleFlag) {
        this.visibleFlag = visibleFlag;
    }

    public List getItems() {
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Only the exact text "1" counts as visible; null, "0", " 1" and every other value read as
     * hidden.
     */
    public boolean isVisible() {
        return StringUtils.nullToEmpty(this.visibleFlag).equals("1");
    }

    public String getTitle() {
        return title;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTagline() {
        return tagline;
    }

    public KeyKind getProduct() {
        return product;
    }

    public long getDuration() {
        return duration;
    }

}
