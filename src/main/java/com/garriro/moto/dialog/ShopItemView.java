/*
 * Shop tile built from the shop_view layout through the BaseAbsoluteLayout hooks. initViews finds
 * the icon and the two labels, fixes the content size and sets pixel font sizes. loadData scales
 * the three views to MenuLayoutRects boxes. ShopDialog fills the labels through the two setters.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.moto.config.MenuLayoutRects;
import com.garriro.moto.gl.BaseAbsoluteLayout;
import com.hzlh.blmthd.R;

public class ShopItemView extends BaseAbsoluteLayout {
    private ImageView coinType;
    private TextView rmbText;
    private TextView coinNumberText;

    public ShopItemView(Context context) {
        super(context, R.layout.shop_view);
    }

    @Override
    public void initViews() {
        this.coinType = (ImageView) findView(R.id.coin_type);
        this.rmbText = (TextView) findView(R.id.goid_coin_day);
        this.coinNumberText = (TextView) findView(R.id.gold_coin_number);
        this.contentView.setLayoutParams(createLayoutParams(0xc8, 0xc8, 0, 0));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled font size is applied as raw pixels.
        this.rmbText.setTextSize(0, this.screenScaler.scaleFontSize(14, false));
        this.coinNumberText.setTextSize(0, this.screenScaler.scaleFontSize(18, false));
        // 17 is Gravity.CENTER, which centers the coin count both horizontally and vertically.
        this.coinNumberText.setGravity(17);
    }

    @Override
    public void bindEvents() {
    }

    @Override
    public void loadData() {
        scaleView(this.coinType, MenuLayoutRects.menuTop);
        scaleView(this.rmbText, MenuLayoutRects.menuBottom);
        scaleView(this.coinNumberText, MenuLayoutRects.menuMid);
    }

    @Override
    public void onLayoutReady() {
    }

    /**
     * The setters rely on initViews having found the labels, because ShopDialog calls them right
     * after construction.
     */
    public void setCoinNumber(String coinNumber) {
        this.coinNumberText.setText(coinNumber);
    }

    public void setRmb(String rmb) {
        this.rmbText.setText(rmb);
    }

}
