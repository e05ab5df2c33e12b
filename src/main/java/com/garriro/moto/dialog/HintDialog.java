/*
 * Full-screen prompt with a background image and two image buttons, buy and exit. The constructor
 * applies the QuickMenuDialog style and builds the views right away. Both buttons get a
 * HintDialogClickListener: exit dismisses the dialog, and buy calls the BuyActionListener given to
 * setActionListener, if one is set.
 */
package com.garriro.moto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garriro.moto.base.ScreenScaler;
import com.hzlh.blmthd.R;

/**
 * 提示对话框
 * 
 */
public class HintDialog extends Dialog {
    private Context context;
    private View contentView;

    private ImageView backgroundView;
    private ImageView buyButton;
    private ImageView exitButton;
    /**
     * Package-private so HintDialogClickListener can read it. While it is null, the buy button
     * does nothing.
     */
    BuyActionListener actionListener;

    public HintDialog(Context context) {
        super(context, R.style.QuickMenuDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        // Replaces the style's window background with a bitmap drawable that has no bitmap.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        contentView = LayoutInflater.from(context).inflate(R.layout.hint_dialog_layout_2,null);
        backgroundView = (ImageView) contentView.findViewById(R.id.background);
        // The content was inflated without a parent, so its size comes from ScreenScaler's screen
        // width and height, passed along with setContentView.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ScreenScaler.getInstance(context).getScreenWidth(),
                ScreenScaler.getInstance(context).getScreenHeight());
        setContentView(contentView, layoutParams);
        buyButton = (ImageView) contentView.findViewById(R.id.btn_buy);
        exitButton = (ImageView) contentView.findViewById(R.id.btn_exit);
        buyButton.setOnClickListener(new HintDialogClickListener(this));
        exitButton.setOnClickListener(new HintDialogClickListener(this));
    }

    public ImageView getBackgroundView() {
        return backgroundView;
    }

    public void setActionListener(BuyActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
