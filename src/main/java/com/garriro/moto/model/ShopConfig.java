/*
 * Serializable holder of shop and promotion settings: labels and texts, flags, coin and gem
 * amounts, a priority, coupons for the current and next award, reward tiers and four purchase-pack
 * notices. Most getters return fields as set, but several supply fallbacks. Text getters route
 * through StringUtils.defaultIfEmpty with an empty-string default. Pack getters build a default
 * Notice with an HTML-tagged message and KeyKind-keyed purchases when their field is null.
 * getRewards substitutes six tiers for an empty array, and getServicePhone substitutes a fixed
 * number when the stored one is empty.
 */
package com.garriro.moto.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.KeyKind;

public class ShopConfig implements Serializable {

    private String shopLabel;
    private boolean enabled;
    private String tag;
    /**
     * Serializing this object requires every non-null Coupon, Notice and PlayerStats it holds to
     * be Serializable too, or writeObject throws NotSerializableException.
     */
    private Coupon currentAward;
    private Coupon nextAward;
    private String name;
    private int quantity;
    private String code;
    private boolean closable;

    private String description;
    private String unit;
    private int priority;
    private String imageUrl;
    private String buttonText;
    private String subText;
    private String hint;
    private String rewardText;
    private boolean cancelable;

    private String valueText;
    private boolean hasGift;
    private boolean autoPlay;

    /**
     * Plain amounts: setCoins and setGems store any int, including negatives.
     */
    private int coins;
    private int gems;

    private String caption;
    private String note;
    /**
     * Unlike the other booleans, visible starts true; the two badge flags are set to false
     * explicitly.
     */
    private boolean showFreeBadge = false;
    private boolean visible = true;
    private boolean showRecommend = false;
    private String extra;

    /**
     * Each pack field stays null until its setter runs; after that the getter returns the stored
     * Notice itself instead of a default.
     */
    private Notice pack6;

    private Notice pack10;

    private PlayerStats[] rewards;

    private String servicePhone;

    // builds a fresh default pack when none was set; the default is not stored
    public Notice getPack10()
    {
        if(pack10 == null)
        {
            Notice notice = new Notice();
            notice.setMessage("只需10元<br>每日领取：<br><font color=\"yellow\">40万金币 2枚导弹</font><br>总共可领取：1200万金币 60枚导弹");
            List<Purchase> items = new ArrayList<Purchase>();
            // Purchase kinds are picked by KeyKind ordinal, so reordering KeyKind changes what the
            // default packs grant. Quantities are passed as decimal strings.
            items.add(new Purchase(KeyKind.byOrdinal(4), "2"));
            items.add(new Purchase(KeyKind.byOrdinal(0), "400000"));
            notice.setItems(items);
            notice.setEnabled(true);
            // Default priorities across the packs are 200 for pack2, 600 for pack6, 1000 for
            // pack10 and 1500 for pack15.
            notice.setPriority(1000);
            return notice;
        }
        return pack10;
    }

    public int getPriority() {
        return priority;
    }

    private Notice pack2;

    public Notice getPack2()
    {
        // While pack2 is null, each call makes a new Notice, so changes to a returned default are
        // lost and two calls give different objects.
        if(pack2 == null)
        {
            Notice notice = new Notice();
            notice.setMessage("仅需2元<br><font color=\"#FFFF33\">全部固定道具x5</font><br>再送<font color=\"#FFFF33\">烈焰战车</font>");
            List<Purchase> items = new ArrayList<Purchase>();
            // This default grants four purchases: ordinals 3, 4 and 5 at "5" each, and ordinal 7
            // at "1".
            items.add(new Purchase(KeyKind.byOrdinal(3), "5"));
            items.add(new Purchase(KeyKind.byOrdinal(4), "5"));
            items.add(new Purchase(KeyKind.byOrdinal(5), "5"));
            items.add(new Purchase(KeyKind.byOrdinal(7), "1"));
            notice.setItems(items);
            notice.setEnabled(true);
            notice.setPriority(200);
            return notice;
        }
        return pack2;
    }

    private Notice pack15;


    public Notice getPack15()
    {
        if(pack15 == null)
        {
            Notice notice = new Notice();
            notice.setMessage("仅需15元<br><font color=\"#FFFF33\">全部固定道具x10</font><br>再送<font color=\"#FFFF33\">赤金战车</font>");
            List<Purchase> items = new ArrayList<Purchase>();
            // Same kinds as pack2's default but with larger counts: 10, 10, 10 and 4.
            items.add(new Purchase(KeyKind.byOrdinal(3), "10"));
            items.add(new Purchase(KeyKind.byOrdinal(4), "10"));
            items.add(new Purchase(KeyKind.byOrdinal(5), "10"));
            items.add(new Purchase(KeyKind.byOrdinal(7), "4"));
            notice.setItems(items);
            notice.setEnabled(true);
            notice.setPriority(1500);
            return notice;
        }

        return pack15;
    }


    public PlayerStats[] getRewards() {
        // The defaults apply only to a non-null array of length 0; a null field is returned as
        // null. The six tiers rise together from (200, 500000, 0) to (3000, 8500000, 0), and a
        // fresh array is built on each call.
        if(rewards!=null && rewards.length<=0){
            PlayerStats[] newRewards = {new PlayerStats(200,500000,0),
                    new PlayerStats(400,1000000,0),
                    new PlayerStats(600,1600000,0),
                    new PlayerStats(1000,2800000,0),
                    new PlayerStats(1500,4200000,0),
                    new PlayerStats(3000,8500000,0)
            } ;

            return newRewards;
        }else{
            return rewards;
        }
    }

    public String getServicePhone() {
        // Falls back to a fixed number whenever StringUtils.isEmpty reports the stored value
        // empty; the fallback is not stored.
        if(StringUtils.isEmpty(servicePhone)){
            return "12300000000";
        }else{
            return servicePhone;
        }
    }

    /**
     * Returned as set; unlike the pack getters there is no default, so it is null until
     * setNextAward runs.
     */
    public Coupon getNextAward() {
        return nextAward;
    }

    public boolean isShowFreeBadge() {
        return showFreeBadge;
    }

    public boolean isShowRecommend() {
        return showRecommend;
    }

    public String getName() {
        return name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPack6(Notice notice) {
        this.pack6 = notice;
    }

    public void setCurrentAward(Coupon currentAward) {
        this.currentAward = currentAward;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRewards(PlayerStats[] rewards) {
        this.rewards = rewards;
    }

    public String getTag() {
        return tag;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setPack10(Notice pack10) {
        this.pack10 = pack10;
    }

    public void setNextAward(Coupon nextAward) {
        this.nextAward = nextAward;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    /**
     * Routed through defaultIfEmpty with an empty-string default, unlike getName, getTag, getCode,
     * getButtonText, getSubText, getShopLabel and getImageUrl, which return the raw field.
     */
    public String getDescription() {
        return StringUtils.defaultIfEmpty(description, "");
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    public void setPack2(Notice pack2) {
        this.pack2 = pack2;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPack15(Notice pack15) {
        this.pack15 = pack15;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setHasGift(boolean hasGift) {
        this.hasGift = hasGift;
    }

    /**
     * Uses the same empty-string fallback as getDescription, as do getUnit, getRewardText,
     * getValueText, getNote, getCaption and getExtra.
     */
    public String getHint() {
        return StringUtils.defaultIfEmpty(hint, "");
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public String getExtra() {
        return StringUtils.defaultIfEmpty(extra, "");
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getShopLabel() {
        return shopLabel;
    }

    public void setShopLabel(String shopLabel) {
        this.shopLabel = shopLabel;
    }

    public void setShowFreeBadge(boolean showFreeBadge) {
        this.showFreeBadge = showFreeBadge;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setShowRecommend(boolean showRecommend) {
        this.showRecommend = showRecommend;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return StringUtils.defaultIfEmpty(unit, "");
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public String getRewardText() {
        return StringUtils.defaultIfEmpty(rewardText, "");
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public String getValueText() {
        return StringUtils.defaultIfEmpty(valueText, "");
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return StringUtils.defaultIfEmpty(note, "");
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return StringUtils.defaultIfEmpty(caption, "");
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public Coupon getCurrentAward() {
        return currentAward;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isClosable() {
        return closable;
    }

    public int getCoins() {
        return coins;
    }

    public int getGems() {
        return gems;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean hasGift() {
        return hasGift;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isVisible() {
        return visible;
    }

    public Notice getPack6() {
        if(pack6 == null)
        {
            Notice notice = new Notice();
            // Carries the same two purchases as pack10's default, ordinal 4 with "2" and ordinal 0
            // with "400000"; only the message and the priority of 600 differ.
            notice.setMessage("只需6元<br>每日领取：<br><font color=\"yellow\">40万金币 2枚导弹</font><br>总共可领取：280万金币 14枚导弹");
            List<Purchase> items = new ArrayList<Purchase>();
            items.add(new Purchase(KeyKind.byOrdinal(4), "2"));
            items.add(new Purchase(KeyKind.byOrdinal(0), "400000"));
            notice.setItems(items);
            notice.setEnabled(true);
            notice.setPriority(600);
            return notice;
        }
        return pack6;
    }

}
