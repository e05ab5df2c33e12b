/*
 * Shows four offers side by side: a newcomer pack (pack2), a large pack (pack15), a card in slot 1
 * (pack6, type monthCard15) and a card in slot 2 (pack10, type monthCard30). Both cards share one
 * saved MonthCardData record, so owning one card greys out the other. Each buy method either
 * spends level points and completes at once, or starts a payment with one of four state listeners
 * bound to this dialog. Each completion method updates buttons, records the cost and shows a
 * success dialog. checkCardExpiry hands out an active card's stored award each day.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.MonthCardData;
import com.garriro.moto.data.MonthCardType;
import com.garriro.moto.game.SoundManager;
import com.garriro.moto.gl.BaseDialog;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.Notice;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.util.DateUtil;
import com.hzlh.blmthd.R;

/**
 * @description: 礼包详情提示框
 */
public class GiftDetailDialog extends BaseDialog {

    /**
     * Receives result codes after a purchase completes: 1 for the newcomer pack, 2 for the large
     * pack and 0 for either card. The two pack paths call it without a null check, so it has to be
     * set before a pack purchase finishes.
     */
    OnFrameSelectedListener listener;
    Context ownerContext;
    /**
     * getEffectStatus is called on it with the confirm-click name as the first step of every
     * purchase completion.
     */
    SoundManager tracker;
    /**
     * Chooses the payment mode for every buy method. When true, the pack price is converted to
     * level points by GameData.getBonusAmount, the points are spent, and the purchase completes
     * immediately. When false, a BuyDialogManager payment is started.
     */
    boolean purchasing;
    /**
     * Holds the payment flow of the latest non-points buy call. Each such call replaces it with a
     * new manager.
     */
    private BuyDialogManager pendingFlow;
    private AbsoluteLayout container;
    private ImageView closeButton;
    private ImageView newmanFrame;
    private ImageView newmanTitle;
    private ImageView newmanPic;
    private TextView newmanContent;
    private ImageView newmanBuyBtn;
    private ImageView tyrantFrame;
    private ImageView tyrantTitle;
    private ImageView tyrantPic;
    private TextView tyrantContent;
    private ImageView tyrantBuyBtn;
    private ImageView monthCardFrame1;
    private ImageView monthCardTitle1;
    private ImageView monthCardPic1;
    private TextView monthCardContent1;
    ImageView monthCardBuyBtn1;
    private ImageView monthCardFrame2;
    private ImageView monthCardTitle2;
    private ImageView monthCardPic2;
    private TextView monthCardContent2;
    ImageView monthCardBuyBtn2;
    private TextView monthCardTips;
    /**
     * Saved record shared by both card slots. It holds one card type, the buy, expiry and receive
     * dates, and the award JSON. Its bought flag is false while a card is active, and
     * refreshButtons sets it to true once the card's date window lapses.
     */
    MonthCardData cardState;
    private ImageView background;

    public GiftDetailDialog(Context context, SoundManager soundManager) {
        super(context, R.layout.dialog_gift_detail_info);
        tracker = soundManager;
        ownerContext = context;
        // Loaded before initialize because applyLayout, bindText and refreshButtons all read it.
        cardState = GameData.getSaveManager();
        initialize();
    }

    /**
     * findViews must run first, because every later step dereferences the view fields.
     * refreshButtons runs last, so its button states and tip visibility override the tip handling
     * done in applyLayout.
     */
    private void initialize() {
        findViews();
        applyLayout();
        bindText();
        bindClicks();
        refreshButtons();
    }

    /**
     * Fills the four offer descriptions from HTML string resources. Every branch that sets card
     * text gives slot 1 the 15 text and slot 2 the 30 text. The only case that leaves the layout's
     * own card text in place is an unbought record whose type matches neither card, for example
     * null.
     */
    private void bindText() {
        // Gift 1 (Newman - New Player)
        String giftText = ownerContext.getString(R.string.str_newman_content_diamond);
        Spanned giftContent = Html.fromHtml(giftText);
        newmanContent.setText(giftContent);

        // Gift 2 (Tyrant - Whale)
        String tyrantGiftText = ownerContext.getString(R.string.str_tyrant_content_diamond);
        Spanned tyrantGiftContent = Html.fromHtml(tyrantGiftText);
        tyrantContent.setText(tyrantGiftContent);

        if (cardState.isBought()) {
            String text15 = ownerContext.getString(R.string.str_monthcard15_content_diamond);
            Spanned giftContent15 = Html.fromHtml(text15);
            monthCardContent1.setText(giftContent15);
            String text30 = ownerContext.getString(R.string.str_monthcard30_content_diamond);
            Spanned giftContent30 = Html.fromHtml(text30);
            monthCardContent2.setText(giftContent30);
        } else {
            if (cardState.getCardType() == MonthCardType.monthCard15) {
                String text15 = ownerContext.getString(R.string.str_monthcard15_content_diamond);
                Spanned giftContent15 = Html.fromHtml(text15);
                monthCardContent1.setText(giftContent15);
                String text30 = ownerContext.getString(R.string.str_monthcard30_content_diamond);
                Spanned giftContent30 = Html.fromHtml(text30);
                monthCardContent2.setText(giftContent30);
            } else if (cardState.getCardType() == MonthCardType.monthCard30) {
                String text15 = ownerContext.getString(R.string.str_monthcard15_content_diamond);
                Spanned giftContent15 = Html.fromHtml(text15);
                monthCardContent1.setText(giftContent15);
                String text30 = ownerContext.getString(R.string.str_monthcard30_content_diamond);
                Spanned giftContent30 = Html.fromHtml(text30);
                monthCardContent2.setText(giftContent30);
            }
        }


        // Base sizes passed to the inherited setScaledTextSize: 12 for the two pack texts, 10 for
        // the card texts and 15 for the days-left tip.
        setScaledTextSize(newmanContent, 12);
        setScaledTextSize(tyrantContent, 12);
        setScaledTextSize(monthCardContent1, 10);
        setScaledTextSize(monthCardContent2, 10);
        setScaledTextSize(monthCardTips, 15);
    }

    /**
     * Newcomer pack purchase, where i is the payment item code handed to startPayment. The pack2
     * priority acts as the price in both modes: it is converted to points in points mode, or sent
     * as the payment amount otherwise. The same value is later recorded as the cost.
     */
    final void buyNewmanGift(int i) {
        if (purchasing) {
            long ulGold = GameData.getBonusAmount(GameData.getPlayerInfo().getPack2().getPriority());
            GameData.spendLevelPoints(ulGold, true);
            onNewmanBought();
        } else {
            pendingFlow = new BuyDialogManager(ownerContext);
            pendingFlow.setListener(new FirstStateListener(this));
            pendingFlow.startPayment(i, GameData.getPlayerInfo().getPack2().getPriority());
        }
    }

    /**
     * Attaches the close button and the four offer buttons to listener objects, each of which
     * keeps a reference to this dialog.
     */
    private void bindClicks() {
        closeButton.setOnClickListener(new RaceCloseListener(this));
        newmanBuyBtn.setOnClickListener(new NewmanGiftClickListener(this));
        tyrantBuyBtn.setOnClickListener(new TyrantGiftClickListener(this));
        monthCardBuyBtn1.setOnClickListener(new MonthCard15ClickListener(this));
        monthCardBuyBtn2.setOnClickListener(new MonthCard30ClickListener(this));
    }

    /**
     * Large pack purchase. It uses the same two modes as buyNewmanGift, priced from pack15.
     * SecondStateListener receives the payment result, and onTyrantBought completes the purchase
     * in points mode.
     */
    final void buyTyrantGift(int i) {
        if (purchasing) {
            long ulGold = GameData.getBonusAmount(GameData.getPlayerInfo().getPack15().getPriority());
            GameData.spendLevelPoints(ulGold, true);
            onTyrantBought();
        } else {
            pendingFlow = new BuyDialogManager(ownerContext);
            pendingFlow.setListener(new SecondStateListener(this));
            pendingFlow.startPayment(i, GameData.getPlayerInfo().getPack15().getPriority());
        }
    }

    /**
     * Grants a card's daily award only if all of these hold: a card type is set, the buy date is
     * non-empty, today lies between the buy date and the expiry date inclusive (compare results >=
     * 0 and <= 0), and today's date string does not appear in the receive record. addReceiveTime
     * is called only after the grant.
     */
    final void checkCardExpiry() {
        String nowDay = DateUtil.getCurrentDate();
        if (cardState.getCardType() != null
                && !"".equals(cardState.getBuyTime())
                && DateUtil.compareDateWithFormat(nowDay, cardState.getBuyTime(), "yyyy-MM-dd") >= 0
                && DateUtil.compareDateWithFormat(nowDay, cardState.getExpireTime(), "yyyy-MM-dd") <= 0
                && (cardState.getReceiveTime().indexOf(nowDay) == -1)) {
            // Both card types follow the same path. The award is whichever pack JSON the purchase
            // stored, so a monthCard15 card yields pack6 items and a monthCard30 card yields
            // pack10 items.
            if (cardState.getCardType() == MonthCardType.monthCard15) {
                MonthCardData.grantRewards(Notice.fromJson(cardState.getAward()).getItems());
            } else {
                MonthCardData.grantRewards(Notice.fromJson(cardState.getAward()).getItems());
            }
            cardState.addReceiveTime();
        }
    }

    /**
     * Purchase for card slot 1 (monthCard15), priced from pack6. Payment results go to
     * ThirdStateListener, and points mode completes through onWeekCardBought.
     */
    final void buyWeekCard(int i) {
        if (purchasing) {
            long ulGold = GameData.getBonusAmount(GameData.getPlayerInfo().getPack6().getPriority());
            GameData.spendLevelPoints(ulGold, true);
            onWeekCardBought();
        } else {
            pendingFlow = new BuyDialogManager(ownerContext);
            pendingFlow.setListener(new ThirdStateListener(this));
            pendingFlow.startPayment(i, GameData.getPlayerInfo().getPack6().getPriority());
        }
    }

    /**
     * Purchase for card slot 2 (monthCard30), priced from pack10. Payment results go to
     * FourthStateListener, and points mode completes through onMonthCardBought.
     */
    final void buyMonthCard(int i) {
        if (purchasing) {
            long ulGold = GameData.getBonusAmount(GameData.getPlayerInfo().getPack10().getPriority());
            GameData.spendLevelPoints(ulGold, true);
            onMonthCardBought();
        } else {
            pendingFlow = new BuyDialogManager(ownerContext);
            pendingFlow.setListener(new FourthStateListener(this));
            pendingFlow.startPayment(i, GameData.getPlayerInfo().getPack10().getPriority());
        }
    }

    /**
     * Completes the newcomer pack. Its items are granted at once, unlike the cards. Setting the
     * global newmanGift flag is what makes refreshButtons keep this button greyed on every later
     * opening.
     */
    final void onNewmanBought() {
        tracker.getEffectStatus("race3d_click_ok");
        newmanBuyBtn.setBackgroundResource(R.drawable.img_gift_buy_btn_gray);
        newmanBuyBtn.setClickable(false);
        GameData.newmanGift = true;
        MonthCardData.grantRewards(GameData.getPlayerInfo().getPack2().getItems());
        listener.onFrameSelected(1);
        PlayDataManager.getPlayData().recordCost(CostType.COST_BUY_NEW_COMER_GIF, GameData.getPlayerInfo().getPack2().getPriority());

        // 礼包购买成功以后弹出成功提示框
        BuyDialogManager payDialog = new BuyDialogManager(getContext());
        payDialog.showDiamondBuySuccess();
    }

    /**
     * Runs the same sequence as onNewmanBought, applied to pack15. It sets tyrantGift and reports
     * code 2.
     */
    final void onTyrantBought() {
        tracker.getEffectStatus("race3d_click_ok");
        tyrantBuyBtn.setBackgroundResource(R.drawable.img_gift_buy_btn_gray);
        tyrantBuyBtn.setClickable(false);
        GameData.tyrantGift = true;
        MonthCardData.grantRewards(GameData.getPlayerInfo().getPack15().getItems());
        listener.onFrameSelected(2);
        PlayDataManager.getPlayData().recordCost(CostType.COST_BUY_30_GIF, GameData.getPlayerInfo().getPack15().getPriority());

        // 礼包购买成功以后弹出成功提示框
        BuyDialogManager payDialog = new BuyDialogManager(getContext());
        payDialog.showDiamondBuySuccess();
    }

    /**
     * Completes a slot 1 card purchase. No items are granted here; the pack6 contents are stored
     * as the award JSON and handed out per day through checkCardExpiry. The new type and buy time
     * are recorded before refreshButtons runs, so the button refresh evaluates the new card.
     */
    final void onWeekCardBought() {
        tracker.getEffectStatus("race3d_click_ok");
        monthCardBuyBtn1.setBackgroundResource(R.drawable.img_gift_get_btn);
        cardState.recordBuyTime();
        cardState.setCardType(MonthCardType.monthCard15);
        cardState.setShowDialog(false);
        monthCardBuyBtn2.setBackgroundResource(R.drawable.img_gift_buy_btn_gray);
        monthCardBuyBtn2.setClickable(false);
        PlayDataManager.getPlayData().recordCost(CostType.COST_BUY_WEEK_CARD, GameData.getPlayerInfo().getPack6().getPriority());

        // Update button state
        refreshButtons();

        // Reset card data
        cardState.clearReceiveTime();
        // bought=false marks the card as active. refreshButtons sets it back to true once today
        // falls outside the buy-to-expiry window, and at that point both buy buttons are
        // re-enabled.
        cardState.setBought(false);
        cardState.setCardType(MonthCardType.monthCard15);
        // checkCardExpiry later parses this JSON with Notice.fromJson and grants its items.
        cardState.setAward(GameData.getPlayerInfo().getPack6().toJson());

        // Card purchases report code 0. Unlike the pack paths, this path checks the listener for
        // null first.
        if (listener != null) {
            listener.onFrameSelected(0);
        }

        // 礼包购买成功以后弹出成功提示框
        BuyDialogManager payDialog = new BuyDialogManager(getContext());
        payDialog.showDiamondBuySuccess();
    }

    /**
     * Mirrors onWeekCardBought for slot 2: it sets type monthCard30, stores the award from pack10
     * and greys slot 1.
     */
    final void onMonthCardBought() {
        tracker.getEffectStatus("race3d_click_ok");
        monthCardBuyBtn2.setBackgroundResource(R.drawable.img_gift_get_btn);
        cardState.recordBuyTime();
        cardState.setCardType(MonthCardType.monthCard30);
        cardState.setShowDialog(false);
        monthCardBuyBtn1.setBackgroundResource(R.drawable.img_gift_buy_btn_gray);
        monthCardBuyBtn1.setClickable(false);
        PlayDataManager.getPlayData().recordCost(CostType.COST_BUY_MONTH_CARD, GameData.getPlayerInfo().getPack10().getPriority());

        // Update button state
        refreshButtons();

        // Reset card data
        cardState.clearReceiveTime();
        cardState.setBought(false);
        cardState.setCardType(MonthCardType.monthCard30);
        cardState.setAward(GameData.getPlayerInfo().getPack10().toJson());

        if (listener != null) {
            listener.onFrameSelected(0);
        }

        // 礼包购买成功以后弹出成功提示框
        BuyDialogManager payDialog = new BuyDialogManager(getContext());
        payDialog.showDiamondBuySuccess();
    }

    /**
     * Looks up every view by id. Each cast assumes the layout declares that id with a compatible
     * view type.
     */
    private void findViews() {
        container = (AbsoluteLayout) findViewById(R.id.absoGiftLay);
        closeButton = (ImageView) findViewById(R.id.imgGiftClose);
        background = (ImageView) findViewById(R.id.imgBackGround);
        newmanFrame = (ImageView) findViewById(R.id.imgGiftNewman);
        newmanTitle = (ImageView) findViewById(R.id.imgNewmanTitle);
        newmanPic = (ImageView) findViewById(R.id.imgNewmanPic);
        newmanContent = (TextView) findViewById(R.id.tvNewmanContent);
        newmanBuyBtn = (ImageView) findViewById(R.id.imgNewmanBuyBtn);
        tyrantFrame = (ImageView) findViewById(R.id.imgGiftTyrant);
        tyrantTitle = (ImageView) findViewById(R.id.imgTyrantTitle);
        tyrantPic = (ImageView) findViewById(R.id.imgTyrantPic);
        tyrantContent = (TextView) findViewById(R.id.tvTyrantContent);
        tyrantBuyBtn = (ImageView) findViewById(R.id.imgTyrantBuyBtn);
        monthCardFrame1 = (ImageView) findViewById(R.id.imgMonthCard1);
        monthCardTitle1 = (ImageView) findViewById(R.id.imgMonthCardTitle1);
        monthCardPic1 = (ImageView) findViewById(R.id.imgMonthCardPic1);
        monthCardContent1 = (TextView) findViewById(R.id.tvMonthCardContent1);
        monthCardBuyBtn1 = (ImageView) findViewById(R.id.imgMonthCardBuyBtn1);
        monthCardFrame2 = (ImageView) findViewById(R.id.imgMonthCard2);
        monthCardTitle2 = (ImageView) findViewById(R.id.imgMonthCardTitle2);
        monthCardTips = (TextView) findViewById(R.id.tvMonthCardTips);
        monthCardPic2 = (ImageView) findViewById(R.id.imgMonthCardPic2);
        monthCardContent2 = (TextView) findViewById(R.id.tvMonthCardContent2);
        monthCardBuyBtn2 = (ImageView) findViewById(R.id.imgMonthCardBuyBtn2);
    }

    /**
     * Recomputes button images, clickability and the days-left tip from the global pack flags,
     * pack enablement and the card record's dates. The two pack buttons are only ever greyed here,
     * never re-enabled. This method can also change the card record itself through setBought.
     */
    public void refreshButtons() {
        String nowDay = DateUtil.getCurrentDate();
        if (GameData.newmanGift || !GameData.getPlayerInfo().getPack2().isEnabled()) {
            newmanBuyBtn.setBackgroundResource(R.drawable.img_gift_buy_btn_gray);
            newmanBuyBtn.setClickable(false);
        }
        if (GameData.tyrantGift || !GameData.getPlayerInfo().getPack15().isEnabled()) {
            tyrantBuyBtn.setBackgroundResource(R.drawable.img_gift_buy_btn_gray);
            tyrantBuyBtn.setClickable(false);
        }
        // A card counts as present only when it has a type and a non-empty buy date. Without one,
        // only pack enablement decides whether each card button is greyed.
        if (cardState.getCardType() != null
                && !"".equals(cardState.getBuyTime())) {
            // Handles a lapsed window, where today is after the expiry date or before the buy
            // date. Both slots go back to clickable buy buttons, the record is marked bought, and
            // the tip is hidden.
            if (DateUtil.compareDateWithFormat(nowDay, cardState.getExpireTime(), "yyyy-MM-dd") == 1
                    || DateUtil.compareDateWithFormat(nowDay, cardState.getBuyTime(), "yyyy-MM-dd") == -1) {
                monthCardBuyBtn1.setBackgroundResource(R.drawable.img_gift_buy_btn);
                monthCardBuyBtn1.setClickable(true);
                monthCardBuyBtn2.setBackgroundResource(R.drawable.img_gift_buy_btn);
                monthCardBuyBtn2.setClickable(true);
                cardState.setBought(true);
                monthCardTips.setVisibility(View.GONE);
            } else {
                // Inside the window, only the receive-record test can fail here. If today is not
                // yet recorded, the owned card's slot shows a clickable get button and the record
                // is marked not bought.
                if (DateUtil.compareDateWithFormat(nowDay, cardState.getExpireTime(), "yyyy-MM-dd") != 1
                        && DateUtil.compareDateWithFormat(nowDay, cardState.getBuyTime(), "yyyy-MM-dd") != -1
                        && (cardState.getReceiveTime().indexOf(nowDay) == -1)) {
                    cardState.setBought(false);
                    if (cardState.getCardType() == MonthCardType.monthCard30) {
                        monthCardBuyBtn2.setBackgroundResource(R.drawable.img_gift_get_btn);
                        monthCardBuyBtn2.setClickable(true);
                    } else {
                        monthCardBuyBtn1.setBackgroundResource(R.drawable.img_gift_get_btn);
                        monthCardBuyBtn1.setClickable(true);
                    }
                }
                // These type checks run whether or not today's award has been taken. The owned
                // slot shows the get image and the other slot is greyed. If today is already in
                // the receive record, the get button turns grey and unclickable.
                if (cardState.getCardType() == MonthCardType.monthCard15) {
                    monthCardBuyBtn1.setBackgroundResource(R.drawable.img_gift_get_btn);
                    monthCardBuyBtn2.setBackgroundResource(R.drawable.img_gift_buy_btn_gray);
                    monthCardBuyBtn2.setClickable(false);
                }
                if (cardState.getCardType() == MonthCardType.monthCard15 && cardState.getReceiveTime() != null && (cardState.getReceiveTime().indexOf(DateUtil.getCurrentDate()) != -1)) {
                    monthCardBuyBtn1.setBackgroundResource(R.drawable.img_gift_get_btn_gray);
                    monthCardBuyBtn1.setClickable(false);
                }
                if (cardState.getCardType() == MonthCardType.monthCard30) {
                    monthCardBuyBtn2.setBackgroundResource(R.drawable.img_gift_get_btn);
                    monthCardBuyBtn1.setBackgroundResource(R.drawable.img_gift_buy_btn_gray);
                    monthCardBuyBtn1.setClickable(false);

                }
                if (cardState.getCardType() == MonthCardType.monthCard30 && cardState.getReceiveTime() != null && (cardState.getReceiveTime().indexOf(DateUtil.getCurrentDate()) != -1)) {
                    monthCardBuyBtn2.setBackgroundResource(R.drawable.img_gift_get_btn_gray);
                    monthCardBuyBtn2.setClickable(false);
                }

                long monthCardTime = DateUtil.parseToMillis(cardState.getExpireTime(), "yyyy-MM-dd") - DateUtil.parseToMillis(DateUtil.getCurrentDate(), "yyyy-MM-dd");
                // Days left is the millisecond gap divided by 86,400,000 (one day), truncated. For
                // example, an expiry 14 days after today gives 14, and on the expiry day itself
                // the result is 0.
                long monthCardTime2 = monthCardTime / (1000 * 24 * 60 * 60);
                monthCardTips.setText("有效期剩余" + monthCardTime2 + "天");
                monthCardTips.setVisibility(View.VISIBLE);

                // The tip is placed according to the slot that holds the card, matching the
                // placement chosen in applyLayout.
                if (cardState.getCardType() == MonthCardType.monthCard15) {
                    screenScaler.scaleView(monthCardTips, GiftLayout.BUTTON_WIDE_RECT_2);
                } else {
                    screenScaler.scaleView(monthCardTips, GiftLayout.BUTTON_WIDE_RECT);
                }
            }
        } else {
            if (!GameData.getPlayerInfo().getPack10().isEnabled()) {
                monthCardBuyBtn2.setBackgroundResource(R.drawable.img_gift_buy_btn_gray);
                monthCardBuyBtn2.setClickable(false);
            }
            if (!GameData.getPlayerInfo().getPack6().isEnabled()) {
                monthCardBuyBtn1.setBackgroundResource(R.drawable.img_gift_buy_btn_gray);
                monthCardBuyBtn1.setClickable(false);
            }
        }
    }

    public void setListener(OnFrameSelectedListener onframeselectedlistener) {
        listener = onframeselectedlistener;
    }

    /**
     * Scales the root container to 800x480 in scaled units, then fits each view to its GiftLayout
     * rectangle.
     */
    public void applyLayout() {
        // Set container root size first
        int rootWidth = screenScaler.scaleWidth(800);
        int rootHeight = screenScaler.scaleHeight(480);

        container.setLayoutParams(new FrameLayout.LayoutParams(rootWidth, rootHeight));

        // closebtn
        screenScaler.scaleView(closeButton, GiftLayout.SQUARE_40_RECT);

        //bg
        screenScaler.scaleView(background, GiftLayout.SCREEN_RECT);
        // Gift 1 (Newman)
        screenScaler.scaleView(newmanFrame, GiftLayout.DIALOG_BG_RECT);
        screenScaler.scaleView(newmanTitle, GiftLayout.TITLE_BAR_RECT);
        screenScaler.scaleView(newmanPic, GiftLayout.CAR_IMAGE_RECT);
        screenScaler.scaleView(newmanContent, GiftLayout.MESSAGE_RECT);
        screenScaler.scaleView(newmanBuyBtn, GiftLayout.BUTTON_LEFT_RECT);

        // Gift 2 (Tyrant)
        screenScaler.scaleView(tyrantFrame, GiftLayout.DIALOG_BG_RECT_2);
        screenScaler.scaleView(tyrantTitle, GiftLayout.TITLE_BAR_RECT_2);
        screenScaler.scaleView(tyrantPic, GiftLayout.CAR_IMAGE_RECT_2);
        screenScaler.scaleView(tyrantContent, GiftLayout.MESSAGE_RECT_2);
        screenScaler.scaleView(tyrantBuyBtn, GiftLayout.BUTTON_LEFT_RECT_2);

        // Month Card 1
        screenScaler.scaleView(monthCardFrame1, GiftLayout.DIALOG_BG_RECT_3);
        screenScaler.scaleView(monthCardTitle1, GiftLayout.BUTTON_SMALL_RECT);
        screenScaler.scaleView(monthCardPic1, GiftLayout.CAR_IMAGE_RECT_3);
        screenScaler.scaleView(monthCardContent1, GiftLayout.ICON_RECT);
        screenScaler.scaleView(monthCardBuyBtn1, GiftLayout.BUTTON_LEFT_RECT_3);

        // Month Card 2
        screenScaler.scaleView(monthCardFrame2, GiftLayout.DIALOG_BG_RECT_4);
        screenScaler.scaleView(monthCardTitle2, GiftLayout.BUTTON_SMALL_RECT_2);
        // With a card present, the tip is placed by slot and refreshButtons later decides whether
        // it is shown. With no card it is hidden, and refreshButtons leaves it that way.
        if (cardState.getCardType() != null
                && !"".equals(cardState.getBuyTime())) {
            if (cardState.getCardType() == MonthCardType.monthCard15) {
                screenScaler.scaleView(monthCardTips, GiftLayout.BUTTON_WIDE_RECT_2);
            } else {
                screenScaler.scaleView(monthCardTips, GiftLayout.BUTTON_WIDE_RECT);
            }
        } else {
            monthCardTips.setVisibility(View.GONE);
        }
        screenScaler.scaleView(monthCardPic2, GiftLayout.CAR_IMAGE_RECT_4);
        screenScaler.scaleView(monthCardContent2, GiftLayout.ICON_RECT_2);
        screenScaler.scaleView(monthCardBuyBtn2, GiftLayout.BUTTON_LEFT_RECT_4);
    }
}
