/*
 * Shows two month card offers side by side, pack 6 on the left and pack 10 on the right, each with
 * its own buy button. Buy clicks go to MonthCard15BuyListener or MonthCard30BuyListener, which set
 * hasEnoughDiamonds and call buyMonthCard15 or buyMonthCard30. These either spend the balance and
 * grant at once, or open BuyDialogManager, whose callback grants on state 2. Granting writes the
 * card into the MonthCardData from GameData.getSaveManager(), records the cost, shows resultDialog
 * and closes this dialog.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.moto.gl.BaseDialog;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.MonthCardType;
import com.garriro.moto.data.MonthCardData;
import com.garriro.moto.game.SoundManager;
import com.garriro.moto.base.OnFrameSelectedListener;
import com.hzlh.blmthd.R;

/**
 * 月卡详细信息对话框
 */
public class MonthCardDialog extends BaseDialog {
	/**
	 * Receives a getEffectStatus call with a key string on every button press and on every grant.
	 */
	SoundManager tracker;
	Context context;
	/**
	 * Shown after a card is granted; refreshButtons is called on it first.
	 */
	private GiftDetailDialog resultDialog;
	// 控件
	private AbsoluteLayout layoutRoot;// 父布局
	private ImageView closeButton; // 关闭按钮，x
	private ImageView card1Image; // 月卡背景
	private ImageView card1Title; // 月卡标题背景图
	private ImageView card1Pic; // 月卡图标
	private TextView card1Content; // 月卡内容
	private ImageView card1BuyButton; // 月卡购买按钮
	private ImageView card2Image; // 月卡背景
	private ImageView card2Title; // 月卡标题背景图
	private ImageView card2Pic; // 月卡图标
	private TextView card2Content; // 月卡内容
	private ImageView card2BuyButton; // 月卡购买按钮
	private CheckBox selectCheckBox; // 这里不需要再提示
	/**
	 * Holds the BuyDialogManager of the latest payment started from this dialog; each buy without
	 * enough balance replaces it.
	 */
	private BuyDialogManager purchaseDialog;
	/**
	 * Notified with 0 after purchases. It is set through setPurchaseCallback and may stay null,
	 * which every caller checks.
	 */
	OnFrameSelectedListener purchaseCallback;
	/**
	 * Written by the buy listeners on each click and read by buyMonthCard15 and buyMonthCard30, so
	 * it reflects the most recent button pressed.
	 */
	boolean hasEnoughDiamonds;
	/**
	 * Saved month card state. It is loaded in the constructor before setupViews, because
	 * updateDescriptions reads it.
	 */
	private MonthCardData player;

	public MonthCardDialog(Context contxt, SoundManager tracker, GiftDetailDialog receiver) {
		super(contxt, R.layout.dialog_monthcard_detail_info, R.style.l_alert_dialog_DialogAlert);
		this.tracker = tracker;
		this.context = contxt;
		resultDialog = receiver;
		player = GameData.getSaveManager();
		setupViews();
	}

	/** 初始化 */
	private void setupViews() {
		// Views must be bound before the layout, text and listeners touch them. updateBuyButtons
		// comes after bindClickListeners because setOnClickListener marks a view clickable again,
		// which would undo setClickable(false).
		bindViews();
		applyLayout();
		updateDescriptions();
		bindClickListeners();
		updateBuyButtons();
	}

	/**
	 * 不可购买时，购买按钮变灰
	 */
	private void updateBuyButtons() {
		// A grayed button keeps its listener but stops receiving clicks; the other card stays
		// buyable.
		if (!GameData.getPlayerInfo().getPack6().isEnabled()) {
			card1BuyButton.setBackgroundResource(R.drawable.img_gift_buy_btn_gray);
			card1BuyButton.setClickable(false);
		}
		if (!GameData.getPlayerInfo().getPack10().isEnabled()) {
			card2BuyButton.setBackgroundResource(R.drawable.img_gift_buy_btn_gray);
			card2BuyButton.setClickable(false);
		}
	}

	/** 绑定点击事件 */
	private void bindClickListeners() {
		closeButton.setOnClickListener(new MonthCardCloseListener(this));
		card1BuyButton.setOnClickListener(new MonthCard15BuyListener(this));
		card2BuyButton.setOnClickListener(new MonthCard30BuyListener(this));
	}

	/**
	 * dialogId reaches BuyDialogManager.startPayment only when the balance is short; the shown
	 * callers pass 48 or 148. With enough balance, the bonus amount for the pack 6 price is
	 * deducted and the card granted at once, with no payment step.
	 */
	final void buyMonthCard15(int dialogId) {
		if (hasEnoughDiamonds) {
			// 足够多的钻石，购买时直接扣钻石即可
			GameData.spendLevelPoints(GameData.getBonusAmount(GameData.getPlayerInfo().getPack6().getPriority()), true);
			grantMonthCard15();
		} else { // 不够钻石，弹出购买钻石对话框
			purchaseDialog = new BuyDialogManager(context);
			// The callback grants only on state 2; any other state leaves the card data untouched.
			purchaseDialog.setListener(new MonthCard15PurchaseCallback(this));
			purchaseDialog.startPayment(dialogId, GameData.getPlayerInfo().getPack6().getPriority());
		}
	}

	/**
	 * Resets the saved card to a new pack 6 card: it records the buy time, clears the receive
	 * time, sets the bought and show-dialog flags to false, and stores the pack's JSON as the
	 * award. The cost is logged under COST_BUY_WEEK_CARD with the pack 6 price. It ends by showing
	 * resultDialog and dismissing this dialog, in both the direct and the payment path.
	 */
	final void grantMonthCard15() {
		tracker.getEffectStatus("race3d_click_ok");
		player.recordBuyTime();
		player.setCardType(MonthCardType.monthCard15);
		player.clearReceiveTime();
		player.setBought(false);
		player.setShowDialog(false);
		player.setAward(GameData.getPlayerInfo().getPack6().toJson());
		resultDialog.refreshButtons();
		PlayDataManager.getPlayData().recordCost(CostType.COST_BUY_WEEK_CARD, GameData.getPlayerInfo().getPack6().getPriority());
		BuyDialogManager manager = new BuyDialogManager(getContext());
		manager.showDiamondBuySuccess();
		if (purchaseCallback != null) {
			purchaseCallback.onFrameSelected(0);
		}
		resultDialog.show();
		dismiss();
	}

	/**
	 * Same flow as buyMonthCard15 but for pack 10; the shown callers pass 49 or 149 as the payment
	 * id.
	 */
	final void buyMonthCard30(int dialogId) {
		if (hasEnoughDiamonds) {
			// 足够多的钻石，购买时直接扣钻石即可
			GameData.spendLevelPoints(GameData.getBonusAmount(GameData.getPlayerInfo().getPack10().getPriority()), true);
			grantMonthCard30();
		} else { // 不够钻石，弹出购买钻石对话框
			purchaseDialog = new BuyDialogManager(context);
			purchaseDialog.setListener(new MonthCard30PurchaseCallback(this));
			purchaseDialog.startPayment(dialogId, GameData.getPlayerInfo().getPack10().getPriority());
		}
	}

	/**
	 * Same steps as grantMonthCard15 for pack 10, with card type monthCard30 and the cost logged
	 * under COST_BUY_MONTH_CARD.
	 */
	final void grantMonthCard30() {
		tracker.getEffectStatus("race3d_click_ok");
		player.recordBuyTime();
		player.setCardType(MonthCardType.monthCard30);
		player.clearReceiveTime();
		player.setBought(false);
		player.setShowDialog(false);
		player.setAward(GameData.getPlayerInfo().getPack10().toJson());
		resultDialog.refreshButtons();
		PlayDataManager.getPlayData().recordCost(CostType.COST_BUY_MONTH_CARD, GameData.getPlayerInfo().getPack10().getPriority());
		BuyDialogManager manager = new BuyDialogManager(getContext());
		manager.showDiamondBuySuccess();
		if (purchaseCallback != null) {
			purchaseCallback.onFrameSelected(0);
		}
		resultDialog.show();
		dismiss();
	}

	/**
	 * Called after every buy click and on close. A ticked box turns the prompt off, while an
	 * unticked one leaves the saved flag as it was, so this never turns the prompt back on.
	 */
	final void syncSelection() {
		// 更新是否需要再提示
		if (selectCheckBox.isChecked()) {
			player.setShowDialog(false);
		}
	}

	/** 更新描述 */
	private void updateDescriptions() {
		// Every branch that sets text uses the same two strings. Only when the card is not bought
		// and the type is neither monthCard15 nor monthCard30 are the layout's texts kept.
		if (player.isBought()) {
			card1Content.setText(Html.fromHtml(context.getString(R.string.str_monthcard15_content_diamond)));
			card2Content.setText(Html.fromHtml(context.getString(R.string.str_monthcard30_content_diamond)));
		} else {
			if (player.getCardType() == MonthCardType.monthCard15) {
				card1Content.setText(Html.fromHtml(context.getString(R.string.str_monthcard15_content_diamond)));
				card2Content.setText(Html.fromHtml(context.getString(R.string.str_monthcard30_content_diamond)));
			} else if (player.getCardType() == MonthCardType.monthCard30) {
				card1Content.setText(Html.fromHtml(context.getString(R.string.str_monthcard15_content_diamond)));
				card2Content.setText(Html.fromHtml(context.getString(R.string.str_monthcard30_content_diamond)));
			}
		}
		// Both contents get a scaled text size of 10, whichever branch ran.
		setScaledTextSize(card1Content, 10);
		setScaledTextSize(card2Content, 10);
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		layoutRoot = (AbsoluteLayout) findViewById(R.id.absoMonthLay);
		closeButton = (ImageView) findViewById(R.id.imgMonthClose);
		card1Image = (ImageView) findViewById(R.id.imgMonthCard1);
		card1Title = (ImageView) findViewById(R.id.imgMonthCardTitle1);
		card1Pic = (ImageView) findViewById(R.id.imgMonthCardPic1);
		card1Content = (TextView) findViewById(R.id.tvMonthCardContent1);
		card1BuyButton = (ImageView) findViewById(R.id.imgMonthCardBuyBtn1);
		card2Image = (ImageView) findViewById(R.id.imgMonthCard2);
		card2Title = (ImageView) findViewById(R.id.imgMonthCardTitle2);
		card2Pic = (ImageView) findViewById(R.id.imgMonthCardPic2);
		card2Content = (TextView) findViewById(R.id.tvMonthCardContent2);
		card2BuyButton = (ImageView) findViewById(R.id.imgMonthCardBuyBtn2);
		selectCheckBox = (CheckBox) findViewById(R.id.chSelect);
	}

	/**
	 * The root is 764 by 338 design units, scaled to the screen. Each child then gets its
	 * MonthCardLayouts rectangle in that same space, so the root size and those rectangles must
	 * change together.
	 */
	public void applyLayout() {
		// 父布局
		int width = screenScaler.scaleWidth(764);
		int height = screenScaler.scaleHeight(338);
		layoutRoot
				.setLayoutParams(new FrameLayout.LayoutParams(width, height));
		screenScaler.applyBounds(closeButton, MonthCardLayouts.closeRect);
		screenScaler.applyBounds(card1Image, MonthCardLayouts.card1Rect);
		screenScaler.applyBounds(card1Title, MonthCardLayouts.card1TitleRect);
		screenScaler.applyBounds(card1Pic, MonthCardLayouts.card1PicRect);
		screenScaler.applyBounds(card1Content, MonthCardLayouts.card1ContentRect);
		screenScaler.applyBounds(card1BuyButton, MonthCardLayouts.card1BuyRect);
		screenScaler.applyBounds(card2Image, MonthCardLayouts.card2Rect);
		screenScaler.applyBounds(card2Title, MonthCardLayouts.card2TitleRect);
		screenScaler.applyBounds(card2Pic, MonthCardLayouts.card2PicRect);
		screenScaler.applyBounds(card2Content, MonthCardLayouts.card2ContentRect);
		screenScaler.applyBounds(card2BuyButton, MonthCardLayouts.card2BuyRect);
		screenScaler.applyBounds(selectCheckBox, MonthCardLayouts.checkRect);
	}

	/**
	 * 设置购买监听
	 */
	public void setPurchaseCallback(OnFrameSelectedListener callback) {
		this.purchaseCallback = callback;
	}
}
