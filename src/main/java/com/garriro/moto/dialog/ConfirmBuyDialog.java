/*
 * Shows a purchase confirmation whose message is an HTML template from assets, filled with cost
 * and product values. The constructor sets the content view, centres the window, fills a token map
 * from the coin cost, GameData and the PlayerStats product, and renders the template into the
 * message view. It then hides the button bar and wires the two buttons and cancelling to the
 * listener classes. The right button and a cancel both report selection 3 to callback; the left
 * button only dismisses.
 */
package com.garriro.moto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garriro.moto.base.AssetTemplateLoader;
import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.Switches;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.PlayerStats;
import com.hzlh.blmthd.R;

import java.util.HashMap;
import java.util.Map;

public class ConfirmBuyDialog extends Dialog {

	private Context context;
	private CheckBox alipayCheck;
	private Button rightButton;
	private Button leftButton;
	OnFrameSelectedListener callback;
	PlayerStats product = null;
	private String htmlPage;

	public ConfirmBuyDialog(Context context, long curcoin, int gold, PlayerStats rate) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		this.context = context;
		setContentView(R.layout.dialog_alert);
		final Window window = getWindow();
		final android.view.WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = android.view.Gravity.CENTER;
		window.setAttributes(params);

		final TextView textView = (TextView) this.findViewById(R.id.l_alert_dialog_title);
		this.alipayCheck = (CheckBox) this.findViewById(R.id.cb_alert_dialog_alipay);
		if (!Switches.soundOn) {
			alipayCheck.setVisibility(View.GONE);
		}
		final Map tokenMap = new HashMap();
		textView.setText(R.string.no_enough_diamond);
		tokenMap.put("cost", String.valueOf(curcoin));
		tokenMap.put("gold", String.valueOf(GameData.getLevelCount()));
		// costMin is the cost minus the current level count. For example, 500 and 120 give "380",
		// and the result can be negative.
		tokenMap.put("costMin", String.valueOf(curcoin - GameData.getLevelCount()));
		tokenMap.put("diamond", String.valueOf(rate.getPlayCount()));
		// give is set to an empty string when there is no bonus, so the key is always present for
		// the template.
		if (rate.getBonusCount() > 0) {
			tokenMap.put("give",
					"("
							+ this.context.getString(R.string.gift_diamond_num, rate.getBonusCount()) + ")");
		} else {
			tokenMap.put("give", "");
		}
		tokenMap.put("gamePoint", String.valueOf(rate.getRawRate()));
		tokenMap.put("rmb", String.valueOf(rate.getRateText()));

		this.setMessage(AssetTemplateLoader.loadTemplate(context, this.getHtmlPage(), tokenMap));
		// The buttons must be found before the setters below, which call setOnClickListener on
		// these fields.
		this.rightButton = (Button) this.findViewById(R.id.l_alert_dialog_button_right);
		this.leftButton = (Button) this.findViewById(R.id.l_alert_dialog_button_left);
		this.findViewById(R.id.ablay_alert_dialog_buttons).setVisibility(View.GONE);
		this.setLeftClickListener(new ConfirmBuyCloseListener(this));
		this.setRightClickListener(new ConfirmBuyRightListener(this));
		this.setOnCancelListener(new ConfirmBuyCancelListener(this));
	}

	public ConfirmBuyDialog setRightClickListener(View.OnClickListener listener) {
		this.rightButton.setOnClickListener(listener);
		return this;
	}

	/**
	 * Looks up the message view on each call and renders the string as HTML, so it needs the
	 * content view to be set.
	 */
	public ConfirmBuyDialog setMessage(String message) {
		final TextView textView = (TextView) this.findViewById(R.id.l_alert_dialog_msg);
		textView.setText(Html.fromHtml(message));
		return this;
	}

	/**
	 * Falls back to buyDiamond.html when htmlPage is null or empty. No code in this class assigns
	 * htmlPage, so the default is used.
	 */
	public String getHtmlPage() {
		return StringUtils.isEmpty(this.htmlPage) ? "buyDiamond.html" : this.htmlPage;
	}

	public ConfirmBuyDialog setLeftClickListener(View.OnClickListener listener) {
		this.leftButton.setOnClickListener(listener);
		return this;
	}
}
