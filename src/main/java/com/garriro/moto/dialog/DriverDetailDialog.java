/*
 * Shows one racer's current stats beside its next-level stats and lets the player pay coins for
 * one level or for the maximum. Construction picks the racer from RacerCar.getRacers() by index,
 * finds and lays out the views, wires the three buttons and draws the stats. The button listeners
 * share this dialog's package-private fields. They set upgradeFullRequested and check the balance
 * with ensureCoins, then call doUpgrade or the stats holder, then refreshUpgradeState. When coins
 * are short, the purchase listeners resume the same path. Each coin spend is reported to the
 * optional listener as a negative amount.
 */
package com.garriro.moto.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.SoundManager;
import com.garriro.moto.gl.BaseDialog;
import com.garriro.moto.model.PlayerStats;
import com.garriro.moto.model.RacerCar;
import com.hzlh.blmthd.R;

/**
 * 描述： 车手详情及升级对话框
 */

public class DriverDetailDialog extends BaseDialog
{
    /**
     * Optional outside callback; every caller checks it for null first. It receives the negated
     * coin price after a spend. From CoinUpgradeListener it receives the card's play count when
     * coins are still short.
     */
    OnFrameSelectedListener listener = null;

    View rootLayout;
    AbsoluteLayout innerLayout;
    TextView titleText;
    TextView driverNoText;// driver NO
    ImageView headPic;// 头像
    TextView levelText;// 等级
    TextView roadBonusText;// 路面加成
    TextView repairCostText;// 维修费用
    TextView integralText;// 里程积分
    TextView accelerateTimeText;// 加速时间
    TextView missileEfficiencyText;// 导弹效果

    TextView roadBonusBeforeText;// 升级前路面加成
    TextView repairCostBeforeText;// 升级前维修费用
    TextView integralBeforeText;// 升级前里程积分
    TextView accelerateTimeBeforeText;// 升级前加速时间
    TextView missileEfficiencyBeforeText;// 升级前导弹效果

    ImageView arrow1;
    ImageView arrow2;
    ImageView arrow3;
    ImageView arrow4;
    ImageView arrow5;

    TextView roadBonusAfterText;// 升级后路面加成
    TextView repairCostAfterText;// 升级后维修费用
    TextView integralAfterText;// 升级后里程积分
    TextView accelerateTimeAfterText;// 升级后加速时间
    TextView missileEfficiencyAfterText;// 升级后导弹效果

    ImageView upgradeButton;// 升级按钮
    ImageView backButton;// 返回按钮
    ImageView upgradeFullButton;// 升满按钮
    
    TextView upgradeFullText;
    TextView upgradeText;
    TextView backText;

    ImageView fullLevelImage;
    ImageView upgradeCoinImage;
    TextView coinNumText;

    // parameters
    RacerCar driver;
    /**
     * Index into RacerCar.getRacers(). The full-upgrade paths also pass it to maxOutRacer.
     */
    int driverIndex;
    /**
     * Used to build purchase dialogs and to look up strings.
     */
    Context context3;
    /**
     * The back button calls getEffectStatus on it before closing.
     */
    SoundManager gameActivity;
    /**
     * Set true by the full-upgrade button and false by the single-upgrade button.
     * CoinUpgradeListener reads it later to choose which upgrade to finish after a purchase.
     */
    boolean upgradeFullRequested;

    public DriverDetailDialog (Context context, int driverIndex,
            SoundManager gameActivity)
    {
        super(context, R.layout.dialog_driver_detail_info,
                R.style.l_alert_dialog_DialogAlert);
        this.driverIndex = driverIndex;
        this.context3 = context;
        this.gameActivity = gameActivity;

        initialize(context, driverIndex);
    }

    /**
     * Redraws the dialog for the racer's current level; it does nothing if no racer is loaded.
     * Below level 10 both stat columns are filled. At 10 or more, only the current column is
     * filled: both upgrade buttons stop taking clicks and get the disabled background, the coin
     * icon turns gray, the full-level image shows and the inner layout is hidden. For example,
     * getAccel() of 9 takes the first branch and 10 the second.
     */
    final void refreshUpgradeState()
    {
        if (driver == null)
            return;

        int maxlevel = driver.getAccel();
        if (maxlevel < 10)
        {
            bindCurrentStats();
            bindNextStats();
            layoutViews();
            return;
        }
        // 满级时
        bindCurrentStats();

        // These settings are applied only in this branch; the below-10 path leaves clickability
        // and visibility as they already are.
        upgradeFullButton.setClickable(false);
        upgradeButton.setClickable(false);
        fullLevelImage.setVisibility(View.VISIBLE);
        innerLayout.setVisibility(View.GONE);

        upgradeButton.setBackgroundResource(R.drawable.img_btn_no_clickable);
        upgradeFullButton.setBackgroundResource(R.drawable.img_btn_no_clickable);
        upgradeCoinImage.setBackgroundResource(R.drawable.img_upgrade_coin_gray);

        layoutViews();
    }

    /**
     * Order matters. Views must be found before layoutViews and setClickListeners touch them, and
     * refreshUpgradeState needs both the racer and the views.
     */
    private void initialize(Context context, int driverIndex)
    {
        // An index outside the racers array throws ArrayIndexOutOfBoundsException here, during
        // construction.
        driver = RacerCar.getRacers()[driverIndex];

        findViews();
        layoutViews();
        setClickListeners();
        refreshUpgradeState();
    }

    /**
     * Opens the first-charge purchase dialog for the given card and attaches a CoinUpgradeListener
     * priced at coinsNeeded to finish the upgrade. When showFirstChargeDialog returns false, the
     * same manager shows showDiamondBuySuccess instead.
     */
    void upgradeWithAd(PlayerStats driverCard, int coinsNeeded)
    {
        BuyDialogManager prePaymentDialog = new BuyDialogManager(context3);
        boolean bProductDialogShown = prePaymentDialog.showFirstChargeDialog(driverCard, null);
        prePaymentDialog.setListener(new CoinUpgradeListener(this, driverCard, coinsNeeded));
        if (!bProductDialogShown)
        {
            prePaymentDialog.showDiamondBuySuccess();
        }
    }

    /**
     * Fills the header, the current-level column and the price. Percent stats are shown with a
     * sign. The two time stats are divided by 1000 as floats and shown in seconds, so 2500 becomes
     * "2.5s". The price goes through StringUtils.formatNumber with the "w" argument.
     */
    private void bindCurrentStats()
    {
        driverNoText.setText(driver.getNameRes());
        headPic.setBackgroundResource(driver.getIcon());
        levelText.setText("当前等级:" + driver.getAccel() + "级");
        roadBonusBeforeText.setText("+" + driver.getHandling() + "%");
        repairCostBeforeText.setText(driver.getWeight() + "%");
        integralBeforeText.setText("+" + driver.getGrip() + "%");
        accelerateTimeBeforeText.setText((float) driver.getBoost() / 1000 + "s");
        missileEfficiencyBeforeText.setText((float) driver.getNitro() / 1000
                + "s");
        coinNumText.setText(StringUtils.formatNumber(driver.getFuelPrice(), "w"));
    }

    /**
     * Fills the after column from the racer's next-level getters, formatted as in
     * bindCurrentStats. It is only called below level 10.
     */
    private void bindNextStats()
    {
        roadBonusAfterText.setText("+" + driver.getAcceleration() + "%");
        repairCostAfterText.setText(driver.getSteering() + "%");
        integralAfterText.setText("+" + driver.getGearCount() + "%");
        accelerateTimeAfterText.setText((float) driver.getMaxSpeed() / 1000
                + "s");
        missileEfficiencyAfterText.setText((float) driver.getBoostSpeed()
                / 1000 + "s");
    }

    // ===== 升级
    final void doUpgrade()
    {
        // Applies one level. Each next-level value (getAcceleration, getSteering, getGearCount,
        // getMaxSpeed, getBoostSpeed) is copied into its matching current field. The racer then
        // goes to upgradeRacer, the dialog is redrawn and the price is spent. Nothing happens
        // without a racer.
        if (driver == null)
            return;

        // 读取升级后的数值并写回车手
        int accel = driver.getAccel();
        int handling = driver.getAcceleration();
        int weight = driver.getSteering();
        int grip = driver.getGearCount();
        int boost = driver.getMaxSpeed();
        int nitro = driver.getBoostSpeed();
        // The price is read before upgradeRacer and the redraw, so the coins spent are the value
        // read here even if those calls change the racer's price.
        int price = driver.getFuelPrice();

        driver.setAccel(accel);
        driver.setHandling(handling);
        driver.setWeight(weight);
        driver.setGrip(grip);
        driver.setBoost(boost);
        driver.setNitro(nitro);

        GameData.getStatsHolder().upgradeRacer(driver);

        refreshUpgradeState();
        // Coins are spent after the redraw. Callers record the cost and notify the listener
        // themselves.
        GameData.spendCoins(price, false);
    }

    // 金币不足时弹出购买对话框并返回 false
    final boolean ensureCoins(int needed)
    {
        // Returns true when the balance is at least needed. Otherwise it picks a card with
        // findVehicleForSpeed(needed) and opens purchase item 43 for that amount, with an
        // AdUpgradeListener to resume the upgrade. It then returns false so the caller stops; for
        // example, 900 coins against 1000 needed opens the purchase.
        if (GameData.getCoins() < needed)
        {
            PlayerStats card = GameData.findVehicleForSpeed(needed);
            BuyDialogManager prePaymentDialog = new BuyDialogManager(context3);
            prePaymentDialog.setListener(new AdUpgradeListener(this, card, needed));
            prePaymentDialog.purchaseItem(43, needed);
            return false;
        }
        return true;
    }

    private void setClickListeners()
    {
        // Each listener keeps this dialog so it can read and set its package-private fields.
        backButton.setOnClickListener(new BackClickListener(this));
        upgradeButton.setOnClickListener(new UpgradeClickListener(this));
        upgradeFullButton.setOnClickListener(new UpgradeFullClickListener(this));
    }

    /**
     * Must run before layoutViews, setClickListeners or any bind call, since they all dereference
     * these fields.
     */
    private void findViews()
    {
        rootLayout = findViewById(R.id.abso_layout);
        innerLayout = (AbsoluteLayout) findViewById(R.id.absLayout_inner);

        titleText = (TextView) findViewById(R.id.tv_title);
        driverNoText = (TextView) findViewById(R.id.tv_driver_No);
        headPic = (ImageView) findViewById(R.id.img_driver_headPic);
        levelText = (TextView) findViewById(R.id.tv_driver_level);
        roadBonusText = (TextView) findViewById(R.id.tv_road_bonus);
        repairCostText = (TextView) findViewById(R.id.tv_repair_cost);
        integralText = (TextView) findViewById(R.id.tv_integral);
        accelerateTimeText = (TextView) findViewById(R.id.tv_accelerate_time);
        missileEfficiencyText = (TextView) findViewById(R.id.tv_missile_efficiency);

        roadBonusBeforeText = (TextView) findViewById(R.id.tv_road_bonus_beforeData);
        repairCostBeforeText = (TextView) findViewById(R.id.tv_repair_cost_beforeData);
        integralBeforeText = (TextView) findViewById(R.id.tv_integral_beforeData);
        accelerateTimeBeforeText = (TextView) findViewById(R.id.tv_accelerate_time_beforeData);
        missileEfficiencyBeforeText = (TextView) findViewById(R.id.tv_missile_efficiency_beforeData);

        arrow1 = (ImageView) findViewById(R.id.img_arrows_1);
        arrow2 = (ImageView) findViewById(R.id.img_arrows_2);
        arrow3 = (ImageView) findViewById(R.id.img_arrows_3);
        arrow4 = (ImageView) findViewById(R.id.img_arrows_4);
        arrow5 = (ImageView) findViewById(R.id.img_arrows_5);

        roadBonusAfterText = (TextView) findViewById(R.id.tv_road_bonus_afterData);
        repairCostAfterText = (TextView) findViewById(R.id.tv_repair_cost_afterData);
        integralAfterText = (TextView) findViewById(R.id.tv_integral_afterData);
        accelerateTimeAfterText = (TextView) findViewById(R.id.tv_accelerate_time_afterData);
        missileEfficiencyAfterText = (TextView) findViewById(R.id.tv_missile_efficiency_afterData);

        upgradeButton = (ImageView) findViewById(R.id.img_btn_upgrade);
        backButton = (ImageView) findViewById(R.id.img_btn_back);
        upgradeFullButton = (ImageView) findViewById(R.id.img_btn_upgradeFull);

        upgradeFullText = (TextView) findViewById(R.id.tv_upgarde_full);
        upgradeText = (TextView) findViewById(R.id.tv_upgrade);
        backText = (TextView) findViewById(R.id.tv_back);

        fullLevelImage = (ImageView)findViewById(R.id.img_full_level);
        upgradeCoinImage = (ImageView)findViewById(R.id.img_upgrade_coin);
        coinNumText = (TextView)findViewById(R.id.tv_coin_num);
    }

    /**
     * Sizes the root to 605 by 329 through screenScaler, places each view from its
     * DialogLayoutBounds entry and scales the font sizes. It runs from initialize and again at the
     * end of every refreshUpgradeState, so the same values are reapplied each time.
     */
    private void layoutViews()
    {
        int windowWidth = screenScaler.scaleWidth(605);
        int windowHeight = screenScaler.scaleHeight(329);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(windowWidth, windowHeight));
        
        screenScaler.scaleView(innerLayout, DialogLayoutBounds.INNER_LAYOUT);
        
        screenScaler.scaleView(driverNoText, DialogLayoutBounds.DRIVER_NO);
        screenScaler.scaleView(titleText, DialogLayoutBounds.TITLE);
        
        screenScaler.scaleView(headPic, DialogLayoutBounds.HEAD_PIC);
        screenScaler.scaleView(levelText, DialogLayoutBounds.LEVEL);
        screenScaler.scaleView(roadBonusText, DialogLayoutBounds.ROAD_BONUS);
        screenScaler.scaleView(repairCostText, DialogLayoutBounds.REPAIR_COST);
        screenScaler.scaleView(integralText, DialogLayoutBounds.INTEGRAL);
        screenScaler.scaleView(accelerateTimeText, DialogLayoutBounds.ACCELERATE_TIME);
        screenScaler.scaleView(missileEfficiencyText, DialogLayoutBounds.MISSILE_EFFICIENCY);

        screenScaler.scaleView(roadBonusBeforeText, DialogLayoutBounds.ROAD_BONUS_BEFORE);
        screenScaler.scaleView(repairCostBeforeText, DialogLayoutBounds.REPAIR_COST_BEFORE);
        screenScaler.scaleView(integralBeforeText, DialogLayoutBounds.INTEGRAL_BEFORE);
        screenScaler.scaleView(accelerateTimeBeforeText, DialogLayoutBounds.ACCELERATE_TIME_BEFORE);
        screenScaler.scaleView(missileEfficiencyBeforeText, DialogLayoutBounds.MISSILE_EFFICIENCY_BEFORE);

        screenScaler.scaleView(arrow5, DialogLayoutBounds.ARROW_5);
        screenScaler.scaleView(arrow4, DialogLayoutBounds.ARROW_4);
        screenScaler.scaleView(arrow3, DialogLayoutBounds.ARROW_3);
        screenScaler.scaleView(arrow2, DialogLayoutBounds.ARROW_2);
        screenScaler.scaleView(arrow1, DialogLayoutBounds.ARROW_1);

        screenScaler.scaleView(roadBonusAfterText, DialogLayoutBounds.ROAD_BONUS_AFTER);
        screenScaler.scaleView(repairCostAfterText, DialogLayoutBounds.REPAIR_COST_AFTER);
        screenScaler.scaleView(integralAfterText, DialogLayoutBounds.INTEGRAL_AFTER);
        screenScaler.scaleView(accelerateTimeAfterText, DialogLayoutBounds.ACCELERATE_TIME_AFTER);
        screenScaler.scaleView(missileEfficiencyAfterText, DialogLayoutBounds.MISSILE_EFFICIENCY_AFTER);

        screenScaler.scaleView(upgradeButton, DialogLayoutBounds.UPGRADE_BUTTON);
        screenScaler.scaleView(backButton, DialogLayoutBounds.BACK_BUTTON);
        screenScaler.scaleView(upgradeFullButton, DialogLayoutBounds.UPGRADE_FULL_BUTTON);

        screenScaler.scaleView(backText, DialogLayoutBounds.BACK_TEXT);
        screenScaler.scaleView(upgradeText, DialogLayoutBounds.UPGRADE_TEXT);
        screenScaler.scaleView(upgradeFullText, DialogLayoutBounds.UPGRADE_FULL_TEXT);

        screenScaler.scaleView(fullLevelImage, DialogLayoutBounds.FULL_LEVEL_IMAGE);

        screenScaler.scaleView(upgradeCoinImage, DialogLayoutBounds.UPGRADE_COIN_IMAGE);

        screenScaler.scaleView(coinNumText, DialogLayoutBounds.COIN_NUM_TEXT);

        // Base font sizes before scaling are 14 for the header, 12 for the level, 13 for the price
        // and 16 for everything else.
        setScaledTextSize(driverNoText, 14);
        setScaledTextSize(titleText, 14);
        setScaledTextSize(levelText, 12);
        setScaledTextSize(roadBonusText, 16);
        setScaledTextSize(repairCostText, 16);
        setScaledTextSize(integralText, 16);
        setScaledTextSize(accelerateTimeText, 16);
        setScaledTextSize(missileEfficiencyText, 16);

        setScaledTextSize(roadBonusBeforeText, 16);
        setScaledTextSize(repairCostBeforeText, 16);
        setScaledTextSize(integralBeforeText, 16);
        setScaledTextSize(accelerateTimeBeforeText, 16);
        setScaledTextSize(missileEfficiencyBeforeText, 16);

        setScaledTextSize(roadBonusAfterText, 16);
        setScaledTextSize(repairCostAfterText, 16);
        setScaledTextSize(integralAfterText, 16);
        setScaledTextSize(accelerateTimeAfterText, 16);
        setScaledTextSize(missileEfficiencyAfterText, 16);

        setScaledTextSize(backText,16);
        setScaledTextSize(upgradeText, 16);
        setScaledTextSize(upgradeFullText,16);
        setScaledTextSize(coinNumText, 13);
    }

    /**
     * Replaces any earlier listener; null turns callbacks off.
     */
    public void setListener(OnFrameSelectedListener listener)
    {
        this.listener = listener;
    }
}
