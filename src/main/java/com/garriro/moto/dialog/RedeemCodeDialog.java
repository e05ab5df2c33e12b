/*
 * Builds a centered redeem-code dialog whose width, paddings and text sizes all come from
 * ScreenScaler, with a title, a two-part message naming the service number, a code field and two
 * buttons. The button found by id l_alert_dialog_button_left gets a RedeemClickListener that
 * validates the code and starts an ExchangeThread. The one found by l_alert_dialog_button_right
 * gets a DismissClickListener that closes the dialog. As an ExchangeOwner it exposes the running
 * thread, its progress dialog and a result Handler, and RedeemCancelListener reaches the same
 * fields to stop the thread.
 */
package com.garriro.moto.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

/**
 * 兑换码对话框
 */
public class RedeemCodeDialog extends Dialog implements ExchangeOwner {
	/**
	 * Shared with RedeemCancelListener, which logs user cancellations through it.
	 */
	static Logger2 logger = Logger2.getLogger(RedeemCodeDialog.class);
	
	Context context;
	TextView messageText;
	EditText codeEdit;
	ProgressDialog progressDialog;
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * Points to this dialog so DismissClickListener can dismiss it.
	 */
	RedeemCodeDialog selfDialog;
	/**
	 * Replaced by RedeemClickListener on each accepted click and read by RedeemCancelListener;
	 * null until the first request.
	 */
	ExchangeThread exchangeThread;
	/**
	 * Returned by getResultHandler; because that method returns Handler, ExchangeHandler is a
	 * Handler subclass, built here with this dialog.
	 */
	ExchangeHandler dismissListener = new ExchangeHandler(this);
	ScreenScaler scaler;

	public RedeemCodeDialog(Context context) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		this.context = context;
		selfDialog = this;
		if(scaler == null)
			scaler = ScreenScaler.getInstance(context);
		// Inflated with no parent, so the root's size comes from the setContentView call that
		// fixes its width at 500 scaled units.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange, null);
		setContentView(view, new RelativeLayout.LayoutParams(scaler.scaleWidth(500), RelativeLayout.LayoutParams.WRAP_CONTENT));

		Window window = getWindow();
		WindowManager.LayoutParams lps = window.getAttributes();
		lps.gravity = Gravity.CENTER;
		window.setAttributes(lps);
		
		TextView title = (TextView) view.findViewById(R.id.l_alert_dialog_title);
		// messageText must be assigned before the setMessage call below, which writes to it.
		messageText = (TextView) view.findViewById(R.id.l_alert_dialog_msg);
		title.setLayoutParams(new LinearLayout.LayoutParams(scaler.scaleWidth(500), LinearLayout.LayoutParams.WRAP_CONTENT));
		
		title.setText(R.string.str_redeem_code);
		setMessage( new StringBuilder(context.getString(R.string.str_redeem_code_3, GameData.getServiceNumber()))
					.append("\n")
					.append(this.context.getString(R.string.str_redeem_code_2)).toString());
		
		
		// Looked up on the dialog rather than the inflated view; this works because setContentView
		// has already attached the view.
		codeEdit = (EditText) findViewById(R.id.excode);
		LinearLayout.LayoutParams layoutParams = null;
		LinearLayout.LayoutParams tvLayoutParams = null;

		layoutParams = new LinearLayout.LayoutParams(scaler.scaleWidth(460), LinearLayout.LayoutParams.WRAP_CONTENT);
		tvLayoutParams = new LinearLayout.LayoutParams(scaler.scaleWidth(460), LinearLayout.LayoutParams.WRAP_CONTENT);

		layoutParams.setMargins(scaler.scaleWidth(20), scaler.scaleHeight(10),
				scaler.scaleWidth(20), scaler.scaleHeight(5));
		codeEdit.setLayoutParams(layoutParams);
		
		// These three sizes are applied below as raw pixels.
		int messageSize = scaler.scaleTextSize(15, false);
		int titleSize = scaler.scaleTextSize(22, false);
		int buttonSize = scaler.scaleTextSize(20, false);
		
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

		messageText.setPadding(scaler.scaleWidth(20), scaler.scaleHeight(10),
				scaler.scaleWidth(20), scaler.scaleHeight(5));
		messageText.setLayoutParams(tvLayoutParams);
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageSize);
		

		// Both buttons must be assigned before setCancelListener and setConfirmListener, which
		// call setOnClickListener on them.
		confirmButton = (Button) view.findViewById(R.id.l_alert_dialog_button_right);
		cancelButton = (Button) view.findViewById(R.id.l_alert_dialog_button_left);
		
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonSize);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonSize);
		int bottom = scaler.scaleWidth(5);
		int leftPadding = scaler.scaleWidth(10);
		int rightPadding = scaler.scaleWidth(10);
		confirmButton.setPadding(leftPadding, scaler.scaleWidth(0), rightPadding, bottom);
		cancelButton.setPadding(leftPadding, scaler.scaleWidth(0), rightPadding,bottom);
		// Redemption is started by the button held in cancelButton, and closing is done by the one
		// held in confirmButton.
		setCancelListener(new RedeemClickListener(this));
		setConfirmListener(new DismissClickListener(this));

	}

	/**
	 * 设置确定按钮点击事件
	 */
	public RedeemCodeDialog setConfirmListener(View.OnClickListener listener) {
		// Replaces the DismissClickListener set in the constructor; returns this so calls can
		// chain.
		confirmButton.setOnClickListener(listener);
		return this;
	}

	/**
	 * 设置Dialog显示的内容
	 */
	public RedeemCodeDialog setMessage(String msg) {
		// Can be called after construction to replace the service-number message.
		messageText.setText(msg);
		return this;
	}

	/**
	 * 设置取消按钮点击事件
	 */
	public RedeemCodeDialog setCancelListener(View.OnClickListener listener) {
		// Replaces the RedeemClickListener set in the constructor; returns this so calls can
		// chain.
		cancelButton.setOnClickListener(listener);
		return this;
	}

	/**
	 * Returns null before the first accepted redeem click.
	 */
	public ExchangeThread getExchangeThread() {
		return exchangeThread;
	}

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	/**
	 * Returns the same ExchangeHandler for the dialog's whole life.
	 */
	public Handler getResultHandler() {
		return dismissListener;
	}
}
