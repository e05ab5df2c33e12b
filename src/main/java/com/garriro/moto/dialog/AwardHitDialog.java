/*
 * Builds a fixed-size award prompt on BaseDialog with a title, a message, a car image and two
 * buttons. The constructor sets the dialog size and then runs initViews, which finds the child
 * views and applies scaled button and text sizes. After that, callers fill the dialog in through
 * the setters. Each setter does nothing when its view is null.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriro.moto.gl.BaseDialog;
import com.hzlh.blmthd.R;

public class AwardHitDialog extends BaseDialog {

    private TextView titleView;
    private TextView messageView;
    private Button leftButton;
    private Button rightButton;
    private ImageView carImage;

    public AwardHitDialog(Context context, int width, int height) {
        super(context, R.layout.dailog_lay_award_hit);

        // Width and height go straight to BaseDialog without scaling, unlike the button size
        // below.
        setDialogWidth(width);
        setDialogHeight(height);

        initViews();
    }


    private void initViews() {
        titleView = (TextView) findView(R.id.l_alert_dialog_title);
        messageView = (TextView) findView(R.id.l_alert_dialog_msg);
        carImage = (ImageView) findView(R.id.l_alert_dialog_car_img);
        rightButton = (Button) findView(R.id.l_alert_dialog_button_right);
        leftButton = (Button) findView(R.id.l_alert_dialog_button);
        // The 135×61 button size is converted by the inherited screenScaler, so the buttons follow
        // the screen size.
        int scaledWidth = screenScaler.scaleWidth(135);
        int scaledHeight = screenScaler.scaleHeight(61);
        // One LayoutParams object is shared by both buttons, so they always get the same size. Its
        // LinearLayout type only fits a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scaledWidth, scaledHeight);
        leftButton.setLayoutParams(params);
        rightButton.setLayoutParams(params);
        // Both texts start at scaled size 18, and setMessageSize can change the message size
        // later.
        setScaledTextSize(messageView, 18);
        setScaledTextSize(titleView, 18);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        // The null check covers a view that findView did not find in the layout; the call then
        // does nothing.
        if (leftButton != null)
            leftButton.setOnClickListener(listener);
    }

    public void setMessage(String message) {
        if (messageView != null)
            messageView.setText(message);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        if (rightButton != null)
            rightButton.setOnClickListener(listener);
    }

    public void setCarImageResource(int resId) {
        if (carImage != null)
            carImage.setImageResource(resId);
    }

    public void setMessageSize(int sp_16) {
        if (messageView != null)
            setScaledTextSize(messageView, sp_16);
    }

    public void setLeftButtonText(int strId) {
        if (leftButton != null)
            leftButton.setText(strId);
    }

    public void setRightButtonText(int text_) {
        if (rightButton != null)
            rightButton.setText(text_);
    }

    @Override
    public void setTitle(int titleId) {
        if (messageView != null)
            messageView.setText(titleId);
    }
}
