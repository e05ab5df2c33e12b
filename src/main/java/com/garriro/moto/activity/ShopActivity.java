/*
 * Builds the shop screen entirely in code: an AbsoluteLayout holding a diamond list, a gold list,
 * a redeem-code panel, three tab labels with backgrounds, a back button, balance readouts and a
 * payment-type checkbox, all kept in a ShopViewHolder. onCreate gets the ScreenScaler first, then
 * initLayout loads the product tiers from GameData, and initTabs builds, positions and wires the
 * views once and installs fresh list adapters. onStart picks the opening tab and the pay point
 * from the Intent. Diamond purchases flow from confirmPurchase to startDiamondPayment and
 * SdkHelper; gold exchanges go through exchangeGold and a confirm dialog.
 */
package com.garriro.moto.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garriro.moto.GameApplication;
import com.garriro.moto.Widgets.HorizontalListView;
import com.garriro.moto.base.AnimationDriver;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.config.ChannelConfig;
import com.garriro.moto.config.MapLayoutBounds;
import com.garriro.moto.config.Switches;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.dialog.ConfirmBuyDialog;
import com.garriro.moto.dialog.ExchangeHandler;
import com.garriro.moto.dialog.ExchangeOwner;
import com.garriro.moto.dialog.ExchangeThread;
import com.garriro.moto.game.GameViewType;
import com.garriro.moto.game.SoundManager;
import com.garriro.moto.model.GoldProduct;
import com.garriro.moto.model.PlayerStats;
import com.hzlh.blmthd.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ShopActivity extends Activity implements ExchangeOwner {
	static Logger2 LOG = Logger2.getLogger(ShopActivity.class);
	
	/**
	 * Null until the first initTabs call creates it; buildViews, applyStyles, setPanelVisibility
	 * and startCountdowns all test it first.
	 */
	ShopViewHolder views;
	
	/**
	 * Scales text sizes and applies bounds; onCreate sets it before initLayout because buildViews
	 * already calls it.
	 */
	ScreenScaler paymentHelper;

	/**
	 * Both tier arrays are reloaded from GameData on every initLayout call.
	 */
	PlayerStats[] diamondProducts;
	GoldProduct[] goldProducts;
	/**
	 * Read from the payPoint extra in onStart, 0 when absent, and used as the base pay point in
	 * startDiamondPayment.
	 */
	int payPoint; //支付计费点
	
	/**
	 * Returned by getProgressDialog to the exchange code.
	 */
	ProgressDialog progressDialog;
	
	ExchangeThread loader;
	
    /**
     * Fetched from GameApplication in onCreate and again on every focus gain; onPause suspends it.
     */
    private SoundManager gameView;

	/**
	 * Holds the last index selectTab accepted: 0 diamonds, 1 gold, 2 redeem code.
	 */
	int currentTab = 0;
	
	/**
	 * Built with this activity at construction and returned by getResultHandler.
	 */
	ExchangeHandler callbackHandler = new ExchangeHandler(this);
	
	/**
	 * Does nothing until the balance texts exist. Each driver starts paused when its count is
	 * zero, so startCountdowns(0, 0) creates two paused drivers.
	 */
	final void startCountdowns(long countGold, long countDiamond){
		if(views == null || views.goldText == null || views.diamondText == null){
			return;
		}
		new AnimationDriver(new ShopPriceAnimator(this, countGold), 1000).setPaused(countGold==0);
		new AnimationDriver(new ShopDiamondAnimator(this, countDiamond), 1000).setPaused(countDiamond==0);
	}

	void exchangeGold(GoldProduct price) {
		
		// When GameData.getLevelCount() is below the diamond cost, the cost is converted with
		// toCoinValue and matched to a PlayerStats tier; a match opens a ConfirmBuyDialog and
		// records result 3, no match shows a shortage toast. Either way the method stops before
		// the exchange dialog.
		if (GameData.getLevelCount() < price.getDiamondCost()) {
			PlayerStats findVehicleForSpeed = GameData.findVehicleForSpeed(GameData.toCoinValue(price.getDiamondCost()));
			if (findVehicleForSpeed != null) {
				ConfirmBuyDialog confirmDialog = new ConfirmBuyDialog(ShopActivity.this, price.getDiamondCost(), 32, findVehicleForSpeed);
				confirmDialog.setLeftClickListener(new ShopCancelDialogListener(this, confirmDialog, findVehicleForSpeed));
				confirmDialog.show();
				setResultCode(3);
			}
			else {
				ToastUtil.show(ShopActivity.this, R.string.diamond_no_enough);
			}
			
			return;
		}
		
		// A positive gift flag fills the third format argument with a bracketed gift line, for
		// example one built from a giftGold of 500; otherwise that argument is an empty string.
		String message = (price.getGiftFlag()>0)?getString(R.string.change_gold_content,price.getDiamondCost(), price.getGoldAmount(), "("+ getString(R.string.gift_gold_coin_num,price.getGiftGold()) +")"):getString(R.string.change_gold_content,price.getDiamondCost(), price.getGoldAmount(), "");
		MessageDialog alertDialog = new MessageDialog(ShopActivity.this, getString(R.string.tip), message);
		alertDialog.setConfirmCallback(new PurchaseConfirmListener(this, price));
		alertDialog.setOnCancelListener(new ShopCancelListener(this));
		alertDialog.show();
	}

	final void showPurchaseDialog(PlayerStats product, int payment, boolean isTrial){
		// The CoinRefreshListener is attached after requestDiamondPayment has been issued and
		// receives the same product.
		BuyDialogManager burst = new BuyDialogManager(this);
		burst.requestDiamondPayment(product, payment, isTrial, true);
		burst.setListener(new CoinRefreshListener(this, product));
	}
	
	private void initLayout() {
		// The root layout is created only once, while the tier arrays and initTabs run on every
		// call.
		if (rootLayout == null) {
			rootLayout = new AbsoluteLayout(this);
			rootLayout.setBackgroundResource(R.drawable.img_stages_magics_background);
		}
		diamondProducts = GameData.getVehicleTiers();
		goldProducts = GameData.getRewardTiers();

		initTabs();
	}

	void setResultCode(int result) {
		// The activity result code is always 2; the outcome travels in the RESULT extra next to a
		// fixed REFIT_RESULT of 6. Callers here pass 3.
		Intent intent = new Intent();
		intent.putExtra("RESULT", result);
		intent.putExtra("REFIT_RESULT", 6);
		setResult(2, intent);
	}
	
	void startDiamondPayment(PlayerStats product){
		SdkHelper helper = new SdkHelper(this);
		// For example a payPoint of 5 is sent as 105 when GameData.alipaySelected is true and as 5
		// otherwise; the product's raw rate is passed as a string.
		int priceTier = payPoint;
		// 勾选复选框时计费点偏移100
		helper
		  .createRaceRequest(GameData.alipaySelected?priceTier+100:priceTier, String.valueOf(product.getRawRate()))
		  .setCallback(new ShopPaymentCallback(this, product));
	}
	
	/**
	 * Null until initLayout creates it; buildViews adds every shop view to it and sets it as the
	 * content view.
	 */
	private AbsoluteLayout rootLayout;
	
	// 用代码创建商城界面的全部控件
	private void buildViews() {
		// Needs both the root layout and the holder; initTabs creates the holder just before
		// calling. Views draw in the order added, so each tab text is added after its background
		// image and sits on top of it.
		if (rootLayout != null && views != null) {
			views.diamondList = new HorizontalListView(ShopActivity.this);
			// 0xffffff has a zero alpha byte, so the list background is fully transparent.
			views.diamondList.setBackgroundColor(0xffffff);
			views.diamondList.setHorizontalFadingEdgeEnabled(false);
			
			rootLayout.addView(views.diamondList);
			
			views.goldList = new HorizontalListView(ShopActivity.this);
			views.goldList.setBackgroundColor(0xffffff);
			views.goldList.setHorizontalFadingEdgeEnabled(false);
			rootLayout.addView(views.goldList);
			
			views.redeemScroll = new ScrollView(ShopActivity.this);
			views.redeemInfoText = new TextView(ShopActivity.this);
			views.redeemInfoText.setShadowLayer(5, 2, 2, 0xff000000);
			views.redeemInfoText.setTextColor(0xffffffff);
			views.redeemInfoText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			views.redeemInfoText.setText(getString(R.string.str_redeem_code_3, GameData.getServiceNumber()));
			// MATCH_PARENT lets the info text fill the scroll view so long text scrolls.
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			views.redeemScroll.addView(views.redeemInfoText, lp);
			
			rootLayout.addView(views.redeemScroll);
			
			views.redeemHintText = new TextView(ShopActivity.this);
			views.redeemHintText.setShadowLayer(5, 2, 2, 0xff000000);
			views.redeemHintText.setTextColor(0xfff7f400);
			views.redeemHintText.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			views.redeemHintText.setText(R.string.str_redeem_code_2);
			views.redeemHintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, paymentHelper.scaleTextSize(20, false));
			
			rootLayout.addView(views.redeemHintText);
			
			views.redeemCodeInput = new EditText(ShopActivity.this);
			// 过滤器过滤非法输入
			views.redeemCodeInput.setKeyListener(DigitsKeyListener.getInstance("123456789"));
			views.redeemCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			views.redeemCodeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			views.redeemCodeInput.setShadowLayer(10, 2, 2, 0x77f7f400);
			views.redeemCodeInput.setSingleLine(true);
			views.redeemCodeInput.setTextColor(0xff000000);
			views.redeemCodeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, paymentHelper.scaleTextSize(20, false));
			views.redeemCodeInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			views.redeemCodeInput.setPadding(paymentHelper.scaleWidth(10), 0, 0, 0);
			rootLayout.addView(views.redeemCodeInput);
						
			views.exchangeButton = new Button(ShopActivity.this);
			views.exchangeButton.setShadowLayer(1, 2, 2, 0x77000000);
			views.exchangeButton.setText(R.string.exchange);
			views.exchangeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, paymentHelper.scaleTextSize(17, false));
			views.exchangeButton.setTextColor(0xffffffff);
			rootLayout.addView(views.exchangeButton);
			
			views.topBackground = new ImageView(ShopActivity.this);
			views.topBackground.setBackgroundResource(R.drawable.img_conversion_background_1);
			
			rootLayout.addView(views.topBackground);
			
			views.diamondTabBg = new ImageView(ShopActivity.this);
			views.diamondTabBg.setBackgroundResource(R.drawable.img_conversion_tab_light);
			
			rootLayout.addView(views.diamondTabBg);
			
			views.diamondTabText = new TextView(ShopActivity.this);
			views.diamondTabText.setTextColor(0xff600001);
			views.diamondTabText.setGravity(Gravity.CENTER);
			views.diamondTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, paymentHelper.scaleTextSize(16, false));
			views.diamondTabText.setText(R.string.diamond_buy_title);
			// The tags 0, 1 and 2 equal the page indexes selectTab accepts.
			views.diamondTabText.setTag(new Integer(0));
			rootLayout.addView(views.diamondTabText);
			
			views.goldTabBg = new ImageView(ShopActivity.this);
			views.goldTabBg.setBackgroundResource(R.drawable.img_conversion_tab);
			
			rootLayout.addView(views.goldTabBg);
			
			views.goldTabText = new TextView(ShopActivity.this);
			views.goldTabText.setTextColor(0xff600001);
			views.goldTabText.setGravity(Gravity.CENTER);
			views.goldTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, paymentHelper.scaleTextSize(16, false));
			views.goldTabText.setText(R.string.change_gold);
			views.goldTabText.setTag(new Integer(1));
			
			rootLayout.addView(views.goldTabText);
			
			views.redeemTabBg = new ImageView(ShopActivity.this);
			views.redeemTabBg.setBackgroundResource(R.drawable.img_conversion_tab_light);
			
			rootLayout.addView(views.redeemTabBg);
			
			views.redeemTabText = new TextView(ShopActivity.this);
			views.redeemTabText.setTextColor(0xff600001);
			views.redeemTabText.setGravity(Gravity.CENTER);
			views.redeemTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, paymentHelper.scaleTextSize(16, false));
			views.redeemTabText.setText(R.string.str_redeem_code);
			views.redeemTabText.setTag(new Integer(2));
			rootLayout.addView(views.redeemTabText);
			
			views.bottomBackground = new ImageView(ShopActivity.this);
			views.bottomBackground.setBackgroundResource(R.drawable.img_conversion_background_2);
			
			rootLayout.addView(views.bottomBackground);
			
			views.backButton = new ImageButton(ShopActivity.this);
			views.backButton.setBackgroundResource(R.drawable.img_btn_back);
			
			rootLayout.addView(views.backButton);
			
			views.goldIcon = new ImageView(ShopActivity.this);
			views.goldIcon.setBackgroundResource(R.drawable.img_small_gold_coin);
			rootLayout.addView(views.goldIcon);
			
			views.diamondIcon = new ImageView(ShopActivity.this);
			views.diamondIcon.setBackgroundResource(R.drawable.img_small_diamond);
			rootLayout.addView(views.diamondIcon);
			
			views.goldText = new TextView(ShopActivity.this);
			
			// Shared by both balance texts; initTabs sets the same size again.
			int mediumTextSize = paymentHelper.scaleTextSize(18, true);
			
			views.goldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
			views.goldText.setSingleLine(true);
			views.goldText.getPaint().setFakeBoldText(true);
			views.goldText.setTextColor(0xffefec0c);
			rootLayout.addView(views.goldText);
			
			views.diamondText = new TextView(ShopActivity.this);
			
			views.diamondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
			views.diamondText.setSingleLine(true);
			views.diamondText.getPaint().setFakeBoldText(true);
			views.diamondText.setTextColor(0xffefec0c);
			rootLayout.addView(views.diamondText);
			
			views.alipayCheckBox = new CheckBox(ShopActivity.this);
			views.alipayCheckBox.setShadowLayer(5, 2, 2, 0xff000000);
			views.alipayCheckBox.setTextColor(0xffffffff);
			views.alipayCheckBox.setGravity(Gravity.CENTER_VERTICAL);
			views.alipayCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, paymentHelper.scaleTextSize(12, false));
			views.alipayCheckBox.setText(R.string.alipay_type);
			
			rootLayout.addView(views.alipayCheckBox);
			// The payment-type checkbox is hidden when Switches.soundOn is false, though it is
			// still added and wired.
			if (!Switches.soundOn) {
				views.alipayCheckBox.setVisibility(View.GONE);
			}
		
			// Reached only inside the guard, so the content view is never set when the root layout
			// or holder is missing.
			setContentView(rootLayout);
		}
	}

	final void setPanelVisibility(int visibility) {
		// Touches only the redeem-code panel; each view is null-checked so a partly built holder
		// is tolerated.
		if (views != null) {
			if( views.redeemInfoText != null ) views.redeemInfoText.setVisibility(visibility);
			if( views.redeemHintText != null ) views.redeemHintText.setVisibility(visibility);
			if( views.redeemCodeInput != null ) views.redeemCodeInput.setVisibility(visibility);
			if( views.exchangeButton != null ) views.exchangeButton.setVisibility(visibility);
			if( views.redeemScroll != null ) views.redeemScroll.setVisibility(visibility);
		}
	}

	private void applyStyles(){
		// Pairs each view with a MapLayoutBounds entry through the ScreenScaler; runs after
		// buildViews and again through refreshStyles.
		if (views != null) {
			paymentHelper.applyBounds(views.diamondList, MapLayoutBounds.mainPanel);
			paymentHelper.applyBounds(views.goldList, MapLayoutBounds.mainPanelAlt);
			paymentHelper.applyBounds(views.redeemScroll, MapLayoutBounds.contentBox);
			paymentHelper.applyBounds(views.redeemHintText, MapLayoutBounds.contentRow);
			paymentHelper.applyBounds(views.redeemCodeInput, MapLayoutBounds.contentFooter);
			
			paymentHelper.applyBounds(views.exchangeButton, MapLayoutBounds.sideButton);
			paymentHelper.applyBounds(views.topBackground, MapLayoutBounds.topStrip);
			paymentHelper.applyBounds(views.diamondTabBg, MapLayoutBounds.tabA);
			
			paymentHelper.applyBounds(views.diamondTabText, MapLayoutBounds.tabAShort);
			paymentHelper.applyBounds(views.goldTabBg, MapLayoutBounds.tabB);
			paymentHelper.applyBounds(views.goldTabText, MapLayoutBounds.tabBShort);
			paymentHelper.applyBounds(views.redeemTabBg, MapLayoutBounds.tabC);
			paymentHelper.applyBounds(views.redeemTabText, MapLayoutBounds.tabCShort);
			paymentHelper.applyBounds(views.bottomBackground, MapLayoutBounds.bottomStrip);
			paymentHelper.applyBounds(views.backButton, MapLayoutBounds.bottomButtonLeft);
			paymentHelper.applyBounds(views.goldIcon, MapLayoutBounds.iconA);
			paymentHelper.applyBounds(views.diamondIcon, MapLayoutBounds.iconB);
			paymentHelper.applyBounds(views.goldText, MapLayoutBounds.footerMidA);
			paymentHelper.applyBounds(views.diamondText, MapLayoutBounds.footerMidB);
			paymentHelper.applyBounds(views.alipayCheckBox, MapLayoutBounds.bottomButtonRight);
		}
	}
	
	// 首次调用时创建控件并绑定事件，之后每次都重建列表适配器
	private void initTabs() {
		// The text sizes set below override those from buildViews, for example tab labels go from
		// 16 to 17 and the checkbox from 12 to 17, both before scaling.
		if (views == null) {
			views = new ShopViewHolder(this);
			buildViews();
			applyStyles();
	
			views.diamondTabText.setOnClickListener(new ShopTabClickListener(this));
			views.goldTabText.setOnClickListener(new ShopTabClickListener(this));
			views.redeemTabText.setOnClickListener(new ShopTabClickListener(this));
			views.exchangeButton.setOnClickListener(new ExchangeClickListener(this));
			
			views.diamondList.setOnItemClickListener(new ShopItemClickListener(this));
			views.goldList.setOnItemClickListener(new ShopItemClickListener(this));
			
			views.backButton.setOnClickListener(new ShopCloseClickListener(this));
			
			int targetPixel = paymentHelper.scaleTextSize(17, false);
			views.diamondTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetPixel);
			views.goldTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetPixel);
			views.redeemTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetPixel);
			
	
			// The checkbox starts checked from GameData.alipaySelected.
			views.alipayCheckBox.setChecked(GameData.alipaySelected);
			views.alipayCheckBox.setOnClickListener(new SoundToggleClickListener(this));
			views.alipayCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetPixel);
			
			int mediumTextSize = paymentHelper.scaleTextSize(18, true);
			views.goldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
			views.diamondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
			
			int smallTextSize = paymentHelper.scaleTextSize(15, false);
			
			views.redeemInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
		}

		// Runs on every call and needs the holder built above: both balance drivers start paused,
		// and new adapters typed 0 and 1 replace the old ones.
		startCountdowns(0,0);
		views.diamondAdapter = new ShopListAdapter(this, 0);
		views.diamondList.setAdapter(views.diamondAdapter);
		views.goldAdapter = new ShopListAdapter(this, 1);
		views.goldList.setAdapter(views.goldAdapter);
	}

	/**
	 * Re-applies the bounds without rebuilding any view.
	 */
	final void refreshStyles(){
		applyStyles();
	}

	public void selectTab(int pageIndex) {
		// The chosen tab gets the light background and text colour 0xff600001, the others the
		// plain background and 0xff86f1ff. Any index outside 0 to 2 changes nothing, and
		// currentTab keeps its old value. Only the list tabs notify their adapter.
		switch (pageIndex) {
		case 0:
			setPanelVisibility(View.GONE);
			views.diamondList.setVisibility(View.VISIBLE);
			views.goldList.setVisibility(View.GONE);
			views.diamondTabBg.setBackgroundResource(R.drawable.img_conversion_tab_light);
			views.goldTabBg.setBackgroundResource(R.drawable.img_conversion_tab);
			views.redeemTabBg.setBackgroundResource(R.drawable.img_conversion_tab);
			views.diamondTabText.setTextColor(0xff600001);
			views.goldTabText.setTextColor(0xff86f1ff);
			views.redeemTabText.setTextColor(0xff86f1ff);
			currentTab = 0;
			views.diamondAdapter.notifyDataSetChanged();
			break;
		case 1:
			setPanelVisibility(View.GONE);
			views.diamondList.setVisibility(View.GONE);
			views.goldList.setVisibility(View.VISIBLE);
			views.diamondTabBg.setBackgroundResource(R.drawable.img_conversion_tab);
			views.goldTabBg.setBackgroundResource(R.drawable.img_conversion_tab_light);
			views.redeemTabBg.setBackgroundResource(R.drawable.img_conversion_tab);
			views.diamondTabText.setTextColor(0xff86f1ff);
			views.goldTabText.setTextColor(0xff600001);
			views.redeemTabText.setTextColor(0xff86f1ff);
			currentTab = 1;
			views.goldAdapter.notifyDataSetChanged();
			break;
		case 2:
			// The redeem tab shows its panel and hides both lists.
			setPanelVisibility(View.VISIBLE);
			views.diamondList.setVisibility(View.GONE);
			views.goldList.setVisibility(View.GONE);
			views.diamondTabBg.setBackgroundResource(R.drawable.img_conversion_tab);
			views.goldTabBg.setBackgroundResource(R.drawable.img_conversion_tab);
			views.redeemTabBg.setBackgroundResource(R.drawable.img_conversion_tab_light);
			views.diamondTabText.setTextColor(0xff86f1ff);
			views.goldTabText.setTextColor(0xff86f1ff);
			views.redeemTabText.setTextColor(0xff600001);
			currentTab = 2;
			break;
		}
	}

	// 确认购买钻石：需要确认时弹框，否则直接发起支付
	public void confirmPurchase(final PlayerStats product) {
		final String message;
		
		if (ChannelConfig.showRawAmount) {
			// A positive bonus count fills the second format argument with a bracketed gift line,
			// for example for a bonus of 10; otherwise that argument is empty.
			if (product.getBonusCount() > 0) {
				message = getString(R.string.diamond_buy_confirm, product.getPlayCount(), 
						"("+ getString(R.string.gift_diamond_num, product.getBonusCount()) +")", 
						product.getRateText(), getString(R.string.diamond_buy_title), GameData.getServiceNumber()); 
			} else {
				message = getString(R.string.diamond_buy_confirm, product.getPlayCount(), 
						"",
						product.getRateText(), 
						getString(R.string.diamond_buy_title), GameData.getServiceNumber());
			}

		} else {
			if (product.getBonusCount() > 0) {
				message = getString(R.string.diamond_buy_confirm, product.getPlayCount(), 
						"("+ getString(R.string.gift_diamond_num, product.getBonusCount()) +")", 
						product.getRateText(), getString(R.string.diamond_buy_title), GameData.getServiceNumber()); 
			} else {
				message = getString(R.string.diamond_buy_confirm, product.getPlayCount(), 
						"",
						product.getRateText(), 
						getString(R.string.diamond_buy_title), GameData.getServiceNumber());
			}
		}
		// When SdkHelper.checkLicense returns false the payment starts at once and no dialog is
		// shown; otherwise the user must confirm through ShopPurchaseConfirmListener.
		if(!SdkHelper.checkLicense(this)){
			startDiamondPayment(product);
			return;
		}

		MessageDialog alertDialog = new MessageDialog(ShopActivity.this, getString(R.string.tip), message);
		
		alertDialog.applyButtonStyles();
		alertDialog.setConfirmCallback(
				new ShopPurchaseConfirmListener(this, product));
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content view is set; here that happens later,
		// inside initLayout through buildViews.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window win = getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must be ready before initLayout, since buildViews scales text sizes with it.
		paymentHelper = ScreenScaler.getInstance(getApplicationContext());
		
		initLayout();
		// addOnLayoutChangeListener exists only from API level 11, so older platforms skip it.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			rootLayout.addOnLayoutChangeListener(new RefitTaskHost(this));
		}
		
		GameApplication gameApp = (GameApplication)this.getApplication();
		// Kept for suspending and resuming the shared sound view in onPause and
		// onWindowFocusChanged.
		gameView = gameApp.getGameView(GameViewType.GAME_2D_CHOOSE_VIEW, true, null);
	}

	@Override
	protected void onDestroy() {
		// Records result 3 through setResultCode before the activity is torn down.
		setResultCode(3);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The view is suspended and game data saved before super.onPause.
		gameView.setSuspended(true);
		GameData.saveData();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = getIntent();
		// Runs on every start, so the tab is reselected from the Intent each time. The launching
		// Intent must carry extras, since getExtras() is dereferenced; startIndex and payPoint
		// both fall back to 0.
		selectTab(intent.getExtras().getInt("startIndex", 0));
		payPoint = intent.getExtras().getInt("payPoint");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// On focus gain the view is fetched again, resumed and given the sound state; background
		// music is restarted only when its state is 0 and GameData reports music playing.
		if (hasFocus) {
	        GameApplication gameApp = (GameApplication)this.getApplication();
	        gameView = gameApp.getGameView(GameViewType.GAME_2D_CHOOSE_VIEW, true, null);
	        gameView.setSuspended(false);
	        gameView.applySoundState();
	        if (gameView.getBgMusic().getState() == 0 && GameData.isMusicPlaying()) {
	        	gameView.getBgMusic().play();
	        }
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * This and the three getters below return this activity and the thread, progress dialog and
	 * handler it holds.
	 */
	public Context getContext() {
		return this;
	}

	public ExchangeThread getExchangeThread() {
		return loader;
	}

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public Handler getResultHandler() {
		return callbackHandler;
	}

	// 兑换成功后刷新金币和钻石数
	public void dismiss() {
		// Both counts are zero, so both balance drivers are created paused.
		startCountdowns(0, 0);
	}

}
