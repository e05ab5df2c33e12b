/*
 * Shows a customer service panel with a close button, the player's ID and three contact buttons.
 * The constructor stores the SoundManager and context, then initialize looks up the views, places
 * them through the inherited screenScaler, attaches the click listeners and fills the ID text.
 * findViews must come first because every later step uses its fields. The tel, msg and online
 * listeners report selections 0, 1 and 2 to listener, which setListener supplies and which may be
 * null.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.SoundManager;
import com.garriro.moto.gl.BaseDialog;
import com.hzlh.blmthd.R;

public class CustomerServiceDialog extends BaseDialog {

	private AbsoluteLayout serviceLayout;
	private ImageView closeButton;
	private TextView userIdText;
	private ImageView telButton;
	private ImageView msgButton;
	private ImageView onlineButton;

	OnFrameSelectedListener listener;
	SoundManager tracker;
	private Context context2;

	public CustomerServiceDialog(Context context, SoundManager tracker) {
		super(context, R.layout.dialog_customer_service, R.style.l_alert_dialog_DialogAlert);
		this.tracker = tracker;
		context2 = context;
		initialize();
	}

	private void initialize() {

		findViews();
		applyLayout();
		bindClicks();
		showUserId();
	}

	private void bindClicks() {
		closeButton.setOnClickListener(new CustomerServiceCloseListener(this));
		telButton.setOnClickListener(new CustomerServiceTelListener(this));
		msgButton.setOnClickListener(new CustomerServiceMsgListener(this));
		onlineButton.setOnClickListener(new CustomerServiceOnlineListener(this));
	}

	private void findViews() {
		serviceLayout = (AbsoluteLayout) findViewById(R.id.absService);
		closeButton = (ImageView) findViewById(R.id.imgServiceClose);
		userIdText = (TextView) findViewById(R.id.tvUserId);
		telButton = (ImageView) findViewById(R.id.imgServiceTel);
		msgButton = (ImageView) findViewById(R.id.imgServiceMsg);
		onlineButton = (ImageView) findViewById(R.id.imgServiceOnline);
	}

	public void showUserId() {
		// The ID text is sized from a base of 14 and shown as HTML, with the player name filled
		// into the customer_UserID string.
		this.setScaledTextSize(userIdText, 14);
		userIdText.setText(Html.fromHtml(context2.getResources().getString(R.string.customer_UserID,
				GameData.getPlayerName())));
	}

	public void setListener(OnFrameSelectedListener listener) {
		this.listener = listener;
	}

	public void applyLayout() {
		// The panel is 353 by 337 base units, scaled separately in each direction.
		final int width = this.screenScaler.scaleWidth(353);
		final int height = this.screenScaler.scaleHeight(337);
		this.serviceLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
		// Each child is placed from its fixed bounds in CustomerServiceLayout.
		this.screenScaler.scaleView(this.closeButton, CustomerServiceLayout.closeBounds);
		this.screenScaler.scaleView(this.userIdText, CustomerServiceLayout.userIdBounds);
		this.screenScaler.scaleView(this.telButton, CustomerServiceLayout.telBounds);
		this.screenScaler.scaleView(this.msgButton, CustomerServiceLayout.msgBounds);
		this.screenScaler.scaleView(this.onlineButton, CustomerServiceLayout.onlineBounds);

	}

}
