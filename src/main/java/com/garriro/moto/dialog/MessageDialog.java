/*
 * Builds a centered alert dialog from the dialog_alert layout. Each constructor goes through
 * initDialog, which inflates the view, looks up the child views, sizes text and bounds through the
 * shared ScreenScaler, and installs the default cancel handling. After construction, callers chain
 * setters to fill the title, message and button texts and to attach confirm or cancel callbacks,
 * then call show(). Most setters write straight into views found by findViews, so they need the
 * constructor to have run first. The alipay check box is shown only when both showAlipay and
 * Switches.soundOn are true.
 */
package com.garriro.moto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garriro.moto.model.DialogButtonType;
import com.garriro.moto.config.Switches;
import com.garriro.moto.data.GameData;
import com.garriro.moto.base.ScreenScaler;
import com.hzlh.blmthd.R;

public class MessageDialog extends Dialog {
	private Context context;
	/**
	 * Scaler used by every sizing call; filled lazily in initDialog from ScreenScaler.getInstance.
	 */
	ScreenScaler scaler;
	private int titleRes;
	private int messageRes;
	private String titleText;
	private String messageText;
	private boolean showAlipay;
	private Button confirmButton;
	private Button cancelButton;
	private AbsoluteLayout titleLayout;
	private TextView titleView;
	private ImageButton closeButton;
	private TextView messageView;
	private ScrollView scrollView;
	private CheckBox alipayCheckBox;
	private View contentView;
	/**
	 * Requested size in design units; setWidth reads height to build its layout params, and every
	 * constructor leaves height at -2.
	 */
	private int width;
	private int height;
	MessageDialog self;
	/**
	 * Callback slots reached through listener objects built with this dialog: cancelListener is
	 * set by setCancelCallback(DialogActionListener), cancelCallback by the two-argument overload,
	 * and confirmCallback by setConfirmCallback.
	 */
	DialogActionListener cancelListener;
	DialogConfirmListener cancelCallback;
	DialogConfirmListener confirmCallback;

	/**
	 * Every constructor passes a width of 450 design units and a height of -2, the Android
	 * WRAP_CONTENT value. This one leaves the title and message empty, so callers set them
	 * afterwards.
	 */
	public MessageDialog(Context context) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		initDialog(context, 0, 0, 450, -2, null, null, false);
	}

	/**
	 * Both resource ids must be non-zero for applyStyles to use them; if either is 0, neither text
	 * is set.
	 */
	public MessageDialog(Context context, int title, int message) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		initDialog(context, title, message, 450, -2, null, null, false);
	}

	/**
	 * Both strings must be non-null. The message is parsed as HTML, while the title is set as
	 * plain text.
	 */
	public MessageDialog(Context context, String titleText, String messageText) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		initDialog(context, 0, 0, 450, -2, titleText, messageText, false);
	}

	/**
	 * Fields must be stored before findViews and applyStyles run, because applyStyles reads
	 * titleRes, messageRes, titleText, messageText and showAlipay to fill the views. The content
	 * view is set with a scaled width of 450 and a height of -2 (wrap content). Gravity 17 is
	 * Gravity.CENTER, so the window sits in the middle of the screen. The last step installs
	 * DismissClickListener2 as the default cancel callback, which callers can replace later.
	 */
	private void initDialog(Context localContext, int titleId, int messageId, int widthValue, int heightValue, String title, String message, boolean isGifted) {
		width = widthValue;
		height = heightValue;
		context = localContext;
		if (scaler == null) {
			scaler = ScreenScaler.getInstance(localContext);
		}
		self = this;
		titleRes = titleId;
		messageRes = messageId;
		titleText = title;
		messageText = message;
		showAlipay = isGifted;
		// Inflating with a null parent leaves the layout params to be supplied by setContentView
		// below.
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
		findViews();
		applyStyles();
		setContentView(contentView, new RelativeLayout.LayoutParams(this.scaler.scaleWidth(450), -2));
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.gravity = 17;
		window.setAttributes(attributes);
		// The box is visible only when the caller asked for it and Switches.soundOn is true;
		// applyStyles applies the same rule.
		if (showAlipay) {
			if (!Switches.soundOn) {
				alipayCheckBox.setVisibility(View.GONE);
			} else {
				alipayCheckBox.setVisibility(View.VISIBLE);
			}
		} else {
			alipayCheckBox.setVisibility(View.GONE);
		}
		setDefaultCallback(new DismissClickListener2(this));
	}

	/**
	 * The casts assume the layout's view types, and a mismatch throws ClassCastException here. The
	 * view with id l_alert_dialog_buttons is hidden as soon as it is found.
	 */
	private void findViews() {
		titleLayout = ((AbsoluteLayout) contentView.findViewById(R.id.ablay_alert_dialog_title));
		titleView = ((TextView) contentView.findViewById(R.id.tv_alert_dialog_title));
		messageView = ((TextView) contentView.findViewById(R.id.tv_alert_dialog_msg));
		scrollView = ((ScrollView) contentView.findViewById(R.id.scroll_dialog));
		alipayCheckBox = ((CheckBox) contentView.findViewById(R.id.cb_alert_dialog_alipay));
		confirmButton = ((Button) contentView.findViewById(R.id.btn_alert_dialog_confirm));
		cancelButton = ((Button) contentView.findViewById(R.id.btn_alert_dialog_cancel));
		closeButton = ((ImageButton) contentView.findViewById(R.id.img_close));
		contentView.findViewById(R.id.l_alert_dialog_buttons).setVisibility(View.GONE);
	}

	/**
	 * Text sizes are passed with unit 0, TypedValue.COMPLEX_UNIT_PX, so the scaled values are used
	 * as raw pixels. Confirm starts with smallPropBounds and cancel with largePropBounds;
	 * applyButtonStyles and layoutButtons can swap these later.
	 */
	private void applyStyles() {
		int msgSize = this.scaler.scaleTextSize(15, false);
		int titleSize = this.scaler.scaleTextSize(22, false);
		int highlightSize = this.scaler.scaleTextSize(19, false);
		int smallSize = this.scaler.scaleTextSize(15, false);
		messageView.setTextSize(0, msgSize);
		titleView.setTextSize(0, titleSize);
		messageView.setPadding(this.scaler.scaleWidth(20), this.scaler.scaleHeight(10), this.scaler.scaleWidth(20), this.scaler.scaleHeight(5));
		// Resource ids take priority over strings. When neither pair is complete, the title and
		// message keep the layout's text.
		if ((titleRes != 0) && (messageRes != 0)) {
			titleView.setText(titleRes);
			setMessage(messageRes);
		} else if ((titleText != null) && (messageText != null)) {
			titleView.setText(titleText);
			setMessageHtml(messageText);
		}
		messageView.setMinHeight(this.scaler.scaleHeight(100));
		// The scroll view's layout params must be BoundedLayoutParams, or this cast throws. The
		// scroll area is capped at a scaled height of 300 above a message minimum of 100.
		// requestLayout makes the new cap take effect.
		com.garriro.moto.Widgets.BoundedLayoutParams layoutParams = (com.garriro.moto.Widgets.BoundedLayoutParams) this.scrollView.getLayoutParams();
		layoutParams.setMaxHeight(this.scaler.scaleHeight(300));
		scrollView.requestLayout();
		alipayCheckBox.setTextSize(0, smallSize);
		confirmButton.setTextSize(0, highlightSize);
		cancelButton.setTextSize(0, highlightSize);
		if (showAlipay) {
			if (Switches.soundOn) {
				alipayCheckBox.setVisibility(View.VISIBLE);
			} else {
				alipayCheckBox.setVisibility(View.GONE);
			}
		} else {
			alipayCheckBox.setVisibility(View.GONE);
		}
		scaler.applyBounds(titleLayout, DialogBounds.titleBounds);
		scaler.applyBounds(confirmButton, DialogBounds.smallPropBounds);
		scaler.applyBounds(cancelButton, DialogBounds.largePropBounds);
		scaler.applyBounds(closeButton, DialogBounds.coinIconBounds);
	}

	/**
	 * Resolves the string through the stored context and shows it as plain text, not HTML.
	 */
	public MessageDialog setMessage(int resId) {
		setMessage(context.getString(resId));
		return this;
	}
	
	/**
	 * Puts the same listener on the close and cancel buttons, replacing the PositiveClickListener
	 * and NegativeClickListener installed by setCancelCallback. Whichever of the two methods is
	 * called last decides what the buttons do.
	 */
	public MessageDialog setCancelClickListener(View.OnClickListener listener) {
		if (closeButton != null) {
			closeButton.setOnClickListener(listener);
		}
		cancelButton.setOnClickListener(listener);
		return this;
	}

	/**
	 * Stores the listener and registers a CancelListener built with this dialog as the framework's
	 * OnCancelListener. It fires on cancellation, such as the back key when the dialog is
	 * cancelable.
	 */
	public MessageDialog setCancelCallback(DialogActionListener listener) {
		cancelListener = listener;
		setOnCancelListener(new CancelListener(this));
		return this;
	}


	/**
	 * Called from initDialog with DismissClickListener2. It passes useDefault as true, so a
	 * DialogButtonCallback is also installed as the cancel listener.
	 */
	public MessageDialog setDefaultCallback(DialogConfirmListener callback) {
		setCancelCallback(callback, true);
		return this;
	}

	/**
	 * The cancel button gets a PositiveClickListener and the close button a NegativeClickListener,
	 * both built with this dialog. With useDefault false, the OnCancelListener setup is left as it
	 * was.
	 */
	public MessageDialog setCancelCallback(DialogConfirmListener callback, boolean useDefault) {
		this.cancelCallback = callback;
		this.cancelButton.setOnClickListener(new PositiveClickListener(this));
		if (this.closeButton != null) {
			this.closeButton.setOnClickListener(new NegativeClickListener(this));
		}
		if (useDefault) {
			setCancelCallback(new DialogButtonCallback(this));
		}
		return this;
	}


	/**
	 * contentView is set in initDialog before applyStyles first calls this, so after construction
	 * the text reaches messageView.
	 */
	public MessageDialog setMessage(CharSequence charSequence) {
		if (contentView != null) {
			messageView.setText(charSequence);
		}
		return this;
	}

	/**
	 * Parses the string with Html.fromHtml, so tags and entities are rendered rather than shown
	 * literally. The month card listeners format prices and counts into such strings.
	 */
	public MessageDialog setMessageHtml(String html) {
		if (contentView != null) {
			messageView.setText(Html.fromHtml(html));
		}
		return this;
	}


	/**
	 * Swaps the bounds set in applyStyles so confirm becomes the large button and cancel the small
	 * one, matching the RIGHT_CONFIRM case of layoutButtons.
	 */
	public void applyButtonStyles() {
		scaler.applyBounds(confirmButton, DialogBounds.largePropBounds);
		scaler.applyBounds(cancelButton, DialogBounds.smallPropBounds);
	}

	/**
	 * Looks the check box up again if the field is still null, and returns when there is no
	 * content view to search. The show flag is applied first, and Switches.soundOn can then hide
	 * the box, so with the switch off the box is hidden whatever is passed. Exceptions are printed
	 * and swallowed.
	 */
	public void setShowAlipay(boolean show) {
		try {
			showAlipay = show;
			if ((alipayCheckBox == null) && (contentView != null)) {
				alipayCheckBox = ((CheckBox) contentView.findViewById(R.id.cb_alert_dialog_alipay));
			} else if ((alipayCheckBox == null) && (contentView == null)) {
				return;
			}
			if ((alipayCheckBox != null) && show) {
				alipayCheckBox.setVisibility(View.VISIBLE);
			} else {
				alipayCheckBox.setVisibility(View.GONE);
			}
			if (!Switches.soundOn) {
				alipayCheckBox.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public MessageDialog setConfirmText(int resId) {
		if (contentView != null) {
			confirmButton.setText(resId);
		}
		return this;
	}

	/**
	 * Replaces any listener that setConfirmCallback installed, and setConfirmCallback replaces
	 * this one; the later call wins.
	 */
	public MessageDialog setConfirmClickListener(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
		return this;
	}

	/**
	 * The NeutralClickListener is built with this dialog, and the callback is kept in
	 * confirmCallback. The month card listeners fill it with their confirm handlers.
	 */
	public MessageDialog setConfirmCallback(DialogConfirmListener callback) {
		confirmCallback = callback;
		if (confirmButton != null) {
			confirmButton.setOnClickListener(new NeutralClickListener(this));
		}
		return this;
	}

	public MessageDialog setConfirmText(String text) {
		confirmButton.setText(text);
		return this;
	}

	/**
	 * Returns false in three cases: Switches.soundOn is off (even if the box was ticked earlier),
	 * no check box can be found, or any exception occurs. The result is still read correctly after
	 * dismiss(), since the view object keeps its checked state. The confirm listeners rely on
	 * this, because they dismiss before asking.
	 */
	public boolean isAlipayChecked() {
		boolean status;
		try {
			if (!Switches.soundOn) {
				status = false;
			} else {
				if ((alipayCheckBox == null) && (contentView != null)) {
					alipayCheckBox = ((CheckBox) contentView.findViewById(R.id.cb_alert_dialog_alipay));
				} else if ((alipayCheckBox == null) && (contentView == null)) {
					return false;
				}
				status = alipayCheckBox != null ? alipayCheckBox.isChecked() : false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = false;
		}
		return status;
	}

	/**
	 * Picks a button arrangement from the player's getQuantity() value by comparing it against
	 * DialogButtonType ordinals, so the enum's order must stay in step with the stored numbers. A
	 * null player info, or a value equal to LEFT_CONFIRM, leaves the applyStyles layout untouched.
	 * For example, BOTTOM_CONFIRM shows close, makes confirm large and hides cancel.
	 * LEFT_CONFIRM_NO_CLOSE only hides close and cancel, keeping confirm's current bounds.
	 */
	public MessageDialog layoutButtons() {
		if ((GameData.getPlayerInfo() != null) && (GameData.getPlayerInfo().getQuantity() != DialogButtonType.LEFT_CONFIRM.ordinal())) {
			if (GameData.getPlayerInfo().getQuantity() == DialogButtonType.RIGHT_CONFIRM.ordinal()) {
				scaler.applyBounds(confirmButton, DialogBounds.largePropBounds);
				scaler.applyBounds(cancelButton, DialogBounds.smallPropBounds);
			} else if (GameData.getPlayerInfo().getQuantity() == DialogButtonType.BOTTOM_CONFIRM.ordinal()) {
				closeButton.setVisibility(View.VISIBLE);
				scaler.applyBounds(confirmButton, DialogBounds.largePropBounds);
				cancelButton.setVisibility(View.GONE);
			} else if (GameData.getPlayerInfo().getQuantity() == DialogButtonType.LEFT_CLOSE.ordinal()) {
				closeButton.setVisibility(View.VISIBLE);
				// Only this case moves the close button, to coinButtonBounds instead of
				// coinIconBounds.
				scaler.applyBounds(closeButton, DialogBounds.coinButtonBounds);
				scaler.applyBounds(confirmButton, DialogBounds.largePropBounds);
				cancelButton.setVisibility(View.GONE);
			} else if (GameData.getPlayerInfo().getQuantity() == DialogButtonType.RIGHT_CONFIRM_NO_CLOSE.ordinal()) {
				closeButton.setVisibility(View.GONE);
				scaler.applyBounds(confirmButton, DialogBounds.largePropBounds);
				cancelButton.setVisibility(View.GONE);
			} else if (GameData.getPlayerInfo().getQuantity() == DialogButtonType.LEFT_CONFIRM_NO_CLOSE.ordinal()) {
				closeButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
			}
		}
		return this;
	}

	public MessageDialog setCancelText(int resId) {
		if (contentView != null) {
			cancelButton.setText(resId);
		}
		return this;
	}

	public MessageDialog setCancelText(String text) {
		cancelButton.setText(text);
		return this;
	}

	public Button getConfirmButton() {
		return confirmButton;
	}

	/**
	 * Overrides Dialog.setTitle to write into the layout's title view instead of the window title;
	 * titleView must already have been found, which the constructor ensures.
	 */
	@Override
	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/**
	 * Rebuilds the content view's layout params. Positive values are scaled design units, 0 means
	 * a default of 401 wide (or 221 high for the height), and negative values pass through as
	 * Android size constants such as -2 for wrap content. The height comes from the height field.
	 */
	public void setWidth(int contentWidth) {
		width = contentWidth;
		if (contentWidth > 0) {
			contentWidth = scaler.scaleWidth(contentWidth);
		} else if (contentWidth == 0) {
			contentWidth = scaler.scaleWidth(401);
		}
		int contentHeight;
		if (height > 0) {
			contentHeight = scaler.scaleHeight(height);
		} else if (height == 0) {
			contentHeight = scaler.scaleHeight(221);
		} else {
			contentHeight = height;
		}
		// Example: setWidth(0) with height -2 gives params of scaleWidth(401) by -2. setWidth(-5)
		// keeps -5, fails this test and falls back to setContentView(contentView) with no params.
		if ((contentWidth >= -3) && (contentHeight >= -3)) {
			setContentView(contentView, new RelativeLayout.LayoutParams(contentWidth, contentHeight));
		} else {
			setContentView(contentView);
		}
	}
}
