/*
 * Shows a scrolling shop of diamond products, with one item per entry of
 * GameData.getVehicleTiers(). setup runs in a fixed order. bindViews finds the children of the
 * inherited contentView, buildItems lays out the items in rows of three and sizes the panel, and
 * bindClicks gives the close button and every item a listener. An item click stores its product in
 * selectedProduct and starts a purchase whose result reaches callback through DiamondBuyCallback.
 */
package com.garriro.moto.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.SoundManager;
import com.garriro.moto.gl.BaseDialog;
import com.garriro.moto.model.PlayerStats;
import com.hzlh.blmthd.R;

import java.util.ArrayList;
import java.util.List;

public class DiamondShopDialog extends BaseDialog {

	OnFrameSelectedListener callback;
	/**
	 * Holds the item views in tier order; bindClicks relies on index i here matching tier i.
	 */
	List itemViews = new ArrayList();
	PlayerStats selectedProduct;
	/**
	 * May be null; the listeners check it before use.
	 */
	SoundManager tracker;

	private AbsoluteLayout contentLayout;
	private ImageView shopBg;
	private ImageView shopTitle;
	private LinearLayout itemsLayout;
	private ScrollView scrollView;
	private ImageView shopButton;

	public DiamondShopDialog(Context context, SoundManager tracker) {
		super(context, R.layout.lay_diamond_shop, R.style.l_alert_dialog_DialogAlert);
		this.tracker = tracker;
		setup(context);
	}

	private void bindViews() {
		this.contentLayout = (AbsoluteLayout) this.contentView.findViewById(R.id.absLay);
		this.shopBg = (ImageView) this.contentView.findViewById(R.id.imgShopBg);
		this.shopTitle = (ImageView) this.contentView.findViewById(R.id.imgShopTitle);
		this.itemsLayout = (LinearLayout) this.contentView.findViewById(R.id.linLayInScroll);
		this.scrollView = (ScrollView) this.contentView.findViewById(R.id.scroll);
		this.shopButton = (ImageView) this.contentView.findViewById(R.id.imgShopBtn);
	}

	private void bindClicks() {
		this.shopButton.setOnClickListener(new DiamondShopCloseListener(this));

		if (this.itemViews != null && this.itemViews.size() > 0) {
			for (int i = 0; i < this.itemViews.size(); i++) {
				((DiamondItemView) this.itemViews.get(i)).setOnClickListener(new DiamondItemClickListener(this,
						GameData.getVehicleTiers()[i]));
			}
		}
	}

	@SuppressLint("NewApi")
	public void buildItems() {
		// Row count rounds up, for example 7 tiers give 3 rows. Every row is filled with three
		// items except the last, which holds the remaining tiers.
		int i = (int) Math.ceil(GameData.getVehicleTiers().length / 3.0F);
		// One LayoutParams instance is shared by every item: 96 by 139 base units with 18 on each
		// side. A full row of three takes 396 plus 2 × 60 of row padding, 516 of the 520 width.
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(this.screenScaler.scaleWidth(96),
				this.screenScaler.scaleHeight(139));
		itemParams.setMargins(this.screenScaler.scaleWidth(18), 0, this.screenScaler.scaleWidth(18), 0);

		// n carries on across rows and is never reset, so it indexes the tier array; the inner
		// loop stops as soon as n reaches the tier count.
		for (int j = 0, n = 0; j < i; j++) {
			LinearLayout linLayout = new LinearLayout(this.context);
			linLayout.setOrientation(LinearLayout.HORIZONTAL);
			linLayout.setPadding(this.screenScaler.scaleWidth(60), this.screenScaler.scaleHeight(5),
					this.screenScaler.scaleWidth(60), this.screenScaler.scaleHeight(5));
			this.itemsLayout.addView(linLayout);
			for (int m = 0; m < 3 && n < GameData.getVehicleTiers().length; m++, n++) {
				DiamondItemView itemView = new com.garriro.moto.dialog.DiamondItemView(this.context);
				// Each item shows the bonus amount for its tier's raw rate, the same amount
				// DiamondBuyCallback credits after a purchase.
				itemView.setDiamondNum(String.valueOf(GameData.getBonusAmount(GameData.getVehicleTiers()[n]
						.getRawRate())));
				itemView.setLayoutParams(itemParams);
				linLayout.addView(itemView);
				this.itemViews.add(itemView);
			}
		}
		// The panel is 520 by 412 base units, and the fixed parts are then placed from
		// DiamondShopLayout.
		this.contentLayout.setLayoutParams(new FrameLayout.LayoutParams(this.screenScaler.scaleWidth(520),
				this.screenScaler.scaleHeight(412)));
		scaleView(this.shopBg, DiamondShopLayout.shopBgBounds);
		scaleView(this.shopTitle, DiamondShopLayout.shopTitleBounds);
		scaleView(this.scrollView, DiamondShopLayout.shopScrollBounds);
		scaleView(this.shopButton, DiamondShopLayout.shopButtonBounds);
	}

	public void setup(Context context) {
		bindViews();
		buildItems();
		bindClicks();
	}

	public void setCallback(OnFrameSelectedListener callback) {
		this.callback = callback;
	}

	/**
	 * Returns null until an item has been clicked.
	 */
	public PlayerStats getSelectedProduct() {
		return this.selectedProduct;
	}
}
