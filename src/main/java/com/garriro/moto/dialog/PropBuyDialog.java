/*
 * Shows a dialog for buying a chosen quantity of one of three KeyKind props with coins. The
 * constructor inflates the layout, scales text and sizes through ScreenScaler, seeds the quantity
 * and price, and attaches listener objects that read and write the package-visible fields. The
 * quantity lives only in propsNumberText: the plus and minus listeners edit it, and purchase()
 * reads it back to compute the cost. purchase() either deducts coins and grants the props,
 * reporting 0 to callback, or, when coins fall short, passes the cost to PurchaseHelper, whose
 * result PropDialogCallback relays to the same callback.
 */
package com.garriro.moto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.KeyKind;
import com.garriro.moto.config.Timing;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.hzlh.blmthd.R;

public class PropBuyDialog extends Dialog {
    // Visible state
    private TextView titleText;
    /**
     * Holds the selected quantity as text. The plus and minus listeners, computeTotalCost and
     * purchase all read it from here.
     */
    TextView propsNumberText;  // package-visible for the listener classes
    /**
     * Shows the formatted total followed by the gold_coin string. It is rewritten by
     * updatePropInfo and by both quantity listeners.
     */
    TextView goldText;         // package-visible for the listener classes
    private ImageView subtractButton;
    private ImageView addButton;
    private TextView subtractCountText;
    private TextView addCountText;
    private TextView messageText;
    private TextView messageText2;
    private LinearLayout titleLayout;
    // Buttons
    private Button rightButton;
    private Button leftButton;
    // Data
    KeyKind propType;          // package-visible for the listener classes
    Context context;           // package-visible for the listener classes
    /**
     * tier and autoBuy are only passed on to PurchaseHelper.requestPurchase when coins fall short.
     */
    private int tier;
    private boolean autoBuy;
    /**
     * Receives 0 after a coin purchase, 3 on cancel, and whatever PurchaseHelper reports through
     * PropDialogCallback. It may stay null.
     */
    OnFrameSelectedListener callback;  // package-visible for the listener classes
    /**
     * Used by applyScaling to convert design sizes for this screen.
     */
    ScreenScaler sizer;

    public PropBuyDialog(Context context, KeyKind propType, int rightButtonText, int leftButtonText, int tier, boolean autoBuy) {
        super(context, R.style.l_alert_dialog_DialogAlert);
        this.propType = propType;
        this.tier = tier;
        this.autoBuy = autoBuy;
        this.context = context;
        // The field has no initializer, so it is null here and ScreenScaler.getInstance is always
        // called.
        if (sizer == null)
            sizer = ScreenScaler.getInstance(context);

        // findViews must run before applyScaling, bindButtons, bindListeners and updatePropInfo,
        // because all of them dereference the view fields.
        setContentView(R.layout.dialog_buy_props);
        setupWindow();
        findViews();
        applyScaling();
        bindButtons(rightButtonText, leftButtonText);
        bindListeners();
        updatePropInfo(this.propType);
    }

    /**
     * Seeds the quantity text with Timing.tickMillis and sets both button labels from string
     * resource ids.
     */
    private void bindButtons(int rightButtonText, int leftButtonText) {
        propsNumberText.setText(String.valueOf(Timing.tickMillis));
        rightButton.setText(rightButtonText);
        leftButton.setText(leftButtonText);
    }

    /**
     * Sets the title and an initial price of Timing.tickMillis times the unit price.
     * Timing.tickMillis is the same value bindButtons writes as the starting quantity. For
     * example, a start of 1 with KEY_SAFE shows 1 * 20000 = 20000 before formatting.
     */
    private void updatePropInfo(KeyKind PropsKey) {
        String cost;
        switch (PropsKey) {
            case KEY_SPEED:
                titleText.setText(R.string.props_speed);
                cost = StringUtils.formatPrice(Timing.tickMillis * 30000L, context);
                goldText.setText(cost + context.getString(R.string.gold_coin));
                break;
            case KEY_ROCKET:
                titleText.setText(R.string.props_rocket);
                cost = StringUtils.formatPrice(Timing.tickMillis * 25000L, context);
                goldText.setText(cost + context.getString(R.string.gold_coin));
                break;
            case KEY_SAFE:
                titleText.setText(R.string.props_safe);
                cost = StringUtils.formatPrice(Timing.tickMillis * 20000L, context);
                goldText.setText(cost + context.getString(R.string.gold_coin));
                break;
        }

    }

    /**
     * Centers the dialog window. setAttributes applies the changed gravity back to the window.
     */
    private void setupWindow() {
        setContentView(R.layout.dialog_buy_props);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }

    /**
     * Caches every view the other methods touch. The ids come from dialog_buy_props, so a layout
     * change must keep them.
     */
    private void findViews() {
        titleText = (TextView) findViewById(R.id.l_alert_dialog_title);
        propsNumberText = (TextView) findViewById(R.id.props_number);
        goldText = (TextView) findViewById(R.id.gold);
        subtractButton = (ImageView) findViewById(R.id.subtract);
        addButton = (ImageView) findViewById(R.id.add);
        subtractCountText = (TextView) findViewById(R.id.subtract1);
        addCountText = (TextView) findViewById(R.id.add1);
        messageText = (TextView) findViewById(R.id.l_alert_dialog_msg);
        messageText2 = (TextView) findViewById(R.id.l_alert_dialog_msg1);
        titleLayout = (LinearLayout) findViewById(R.id.l_alert_dialog_title1);
        rightButton = (Button) findViewById(R.id.l_alert_dialog_button_right);
        leftButton = (Button) findViewById(R.id.l_alert_dialog_button_left);
    }

    /**
     * Converts design sizes for this screen: fonts through scaleText, and widths, heights and
     * paddings through scaleWidth and scaleHeight.
     */
    private void applyScaling() {
        int titleFontSize = sizer.scaleText(22, false);
        int messageFontSize = sizer.scaleText(18, false);
        int PropsNumberFontSize = sizer.scaleText(15, false);
        int buttomFontSize = sizer.scaleText(20, false);
        // COMPLEX_UNIT_PX makes the already-scaled ints apply as raw pixels, with no further
        // density scaling.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageFontSize);
        messageText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageFontSize);
        propsNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, PropsNumberFontSize);
        goldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, PropsNumberFontSize);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttomFontSize);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttomFontSize);
        leftButton.setPadding(sizer.scaleWidth(10), sizer.scaleHeight(0), sizer.scaleWidth(10), sizer.scaleHeight(5));
        rightButton.setPadding(sizer.scaleWidth(10), sizer.scaleHeight(0), sizer.scaleWidth(10), sizer.scaleHeight(5));
        // Layout params are edited in place and then set back with setLayoutParams, so the views
        // lay out again with the new sizes.
        LinearLayout.LayoutParams LinearLayoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        LinearLayout.LayoutParams titleTextParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) propsNumberText.getLayoutParams();
        LinearLayout.LayoutParams buttomParams = (LinearLayout.LayoutParams) subtractButton.getLayoutParams();
        LinearLayout.LayoutParams buttomParams2 = (LinearLayout.LayoutParams) addButton.getLayoutParams();
        textParams.width = sizer.scaleWidth(150);
        titleTextParams.width = sizer.scaleWidth(430);
        LinearLayoutParams.width = sizer.scaleWidth(430);
        buttomParams.width = sizer.scaleWidth(75);
        buttomParams.height = sizer.scaleHeight(40);
        buttomParams2.width = sizer.scaleWidth(75);
        buttomParams2.height = sizer.scaleHeight(40);

        titleLayout.setLayoutParams(LinearLayoutParams);
        titleText.setLayoutParams(titleTextParams);
        propsNumberText.setLayoutParams(textParams);
        subtractButton.setLayoutParams(buttomParams);
        // subtractCountText gets the same params object as subtractButton, so both share the
        // scaled 75 by 40 size.
        subtractCountText.setLayoutParams(buttomParams);
        addButton.setLayoutParams(buttomParams2);
        // Some sides copy another view's current padding, so they take whatever value that view
        // has at this point.
        propsNumberText.setPadding(sizer.scaleWidth(20), sizer.scaleHeight(20), sizer.scaleWidth(10), propsNumberText.getPaddingBottom());
        goldText.setPadding(sizer.scaleWidth(20), propsNumberText.getPaddingTop(), sizer.scaleWidth(10), propsNumberText.getPaddingBottom());
        subtractButton.setPadding(sizer.scaleWidth(20), sizer.scaleHeight(10), subtractButton.getPaddingRight(), propsNumberText.getPaddingBottom());
        addButton.setPadding(addButton.getPaddingLeft(), sizer.scaleHeight(10), sizer.scaleWidth(50), sizer.scaleHeight(0));
        subtractCountText.setPadding(sizer.scaleWidth(20), sizer.scaleHeight(20), subtractButton.getPaddingRight(), sizer.scaleHeight(0));
        addCountText.setPadding(addButton.getPaddingLeft(), sizer.scaleHeight(20), sizer.scaleWidth(50), addButton.getPaddingBottom());
        messageText.setPadding(sizer.scaleWidth(20), messageText.getPaddingTop(), messageText.getPaddingLeft(), sizer.scaleHeight(30));
        messageText2.setPadding(sizer.scaleWidth(20), messageText2.getPaddingTop(), messageText2.getPaddingLeft(), sizer.scaleHeight(30));
        // goldText gets the same params object as propsNumberText, so both use the scaled width of
        // 150.
        goldText.setLayoutParams(textParams);
    }

    /**
     * Each listener holds this dialog and works on its package-visible fields. The cancel listener
     * covers cancels of the dialog itself, such as the back key, which do not go through the left
     * button.
     */
    private void bindListeners() {
        addButton.setOnClickListener(new PlusClickListener(this));

        subtractButton.setOnClickListener(new MinusClickListener(this));

        rightButton.setOnClickListener(new ConfirmClickListener(this));

        leftButton.setOnClickListener(new CancelClickListener(this));

        setOnCancelListener(new CancelListener2(this));
    }

    /**
     * Multiplies the quantity text, with blank read as 0, by the unit price. For example, 3 of
     * KEY_ROCKET gives 75000. A quantity of zero or below, or an unhandled type, gives 0.
     */
    private long computeTotalCost() {
        long total = 0;
        long qty = Long.parseLong(StringUtils.defaultIfBlank(propsNumberText.getText().toString(), "0"));
        if (qty > 0) {
            switch (propType) {
                case KEY_SPEED:
                    total = qty * 30000;
                    break;
                case KEY_ROCKET:
                    total = qty * 25000;
                    break;
                case KEY_SAFE:
                    total = qty * 20000;
                    break;
            }
        }
        return total;
    }

    public void purchase() {
        // Equality counts as affordable: with 60000 coins, 2 KEY_SPEED at 60000 goes through.
        if (computeTotalCost() <= GameData.getCoins()) {
            int qty = Integer.parseInt(StringUtils.defaultIfBlank(propsNumberText.getText().toString(), "0"));
            switch (propType) {
                case KEY_SPEED:
                    // Each prop type credits its own GameData counter and records the quantity
                    // under the matching CostType.
                    GameData.addTokens(qty, false);
                    PlayDataManager.getPlayData().recordCost(CostType.COST_SPEED, qty);
                    break;
                case KEY_ROCKET:
                    GameData.addCredits(qty, false);
                    PlayDataManager.getPlayData().recordCost(CostType.COST_ROCKET, qty);
                    break;
                case KEY_SAFE:
                    GameData.addFuel(qty, false);
                    PlayDataManager.getPlayData().recordCost(CostType.COST_SAFE, qty);
                    break;
            }
            // Coins are deducted after the grant by recomputing the total from the unchanged
            // quantity text.
            GameData.spendCoins(computeTotalCost(), false);
            if (callback != null) {
                callback.onFrameSelected(0);
            }
        } else {
            // PropDialogCallback relays PurchaseHelper's result code to this dialog's callback.
            // setListener comes before requestPurchase, so the relay is in place when the request
            // starts.
            PurchaseHelper dialog = new PurchaseHelper();
            dialog.setListener(new PropDialogCallback(this));
            dialog.requestPurchase(context, propType, computeTotalCost(), tier, autoBuy);
        }
    }

    /**
     * Every path that reports a result checks this for null, so the caller hears nothing until it
     * is set.
     */
    public void setCallback(OnFrameSelectedListener callback) {
        this.callback = callback;
    }

}
