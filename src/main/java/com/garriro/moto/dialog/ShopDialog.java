/*
 * Shows the coin shop as one tappable ShopItemView per coin tier. Each tile is placed on a scaled
 * grid and wired to a ShopItemClickListener. A tap records the tile's tier in selectedItem and
 * starts a purchase through BuyDialogManager. On success the callback chain calls back into
 * purchaseItem to credit the coins, and it reports results through the listener field. The
 * constructor builds every view at once, so the tier list is read only when the dialog is created.
 */
package com.garriro.moto.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.config.MainLayoutRects;
import com.garriro.moto.config.MenuLayoutRects;
import com.garriro.moto.config.RectMath;
import com.garriro.moto.game.SoundManager;
import com.garriro.moto.gl.BaseDialog;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.PlayerStats;
import com.hzlh.blmthd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopDialog extends BaseDialog {
    ImageView awardBg;
    ImageView awardBtn;
    ImageView awardTitle;
    /**
     * Set by ShopItemClickListener before the purchase starts; purchaseItem reads it to record the
     * cost.
     */
    PlayerStats selectedItem;
    /**
     * May be null; each click handler checks it before use.
     */
    SoundManager statsTracker;
    OnFrameSelectedListener listener;
    private AbsoluteLayout mainLayout;
    private int dismissType;
    /**
     * Filled with the tiles once initItems has built them.
     */
    List items = new ArrayList();

    public ShopDialog(Context context, SoundManager statsTracker) {
        super(context, R.layout.shop);
        this.statsTracker = statsTracker;
        initialize(context);
    }

    /**
     * The cost recorded comes from selectedItem, while the coins credited come from the item
     * argument. The success dialog and the first-charge dialog are both requested, and neither
     * result is checked.
     */
    void purchaseItem(PlayerStats item) {
        PlayDataManager.getPlayData().recordCost(CostType.COST_COIN, this.selectedItem.getRawRate());
        GameData.addCoinsAndSave(item.getPlayCount(), false);
        BuyDialogManager buyManager = new BuyDialogManager(this.context);
        buyManager.showDiamondBuySuccess();
        buyManager.showFirstChargeDialog(item, null);
    }

    private void bindListeners() {
        this.awardBtn.setOnClickListener(new ShopCloseListener(this));
    }

    /**
     * Looks up the frame views and scales them before the loop, because each tile is added to
     * mainLayout. Builds one tile per tier in the order that getVehicleTiers returns them.
     */
    @SuppressLint("NewApi")
	public void initItems() {
        PlayerStats[] vehicles = GameData.getVehicleTiers();
        ShopItemView[] propDialogs = new ShopItemView[vehicles.length];
        this.awardBg = (ImageView) findView(R.id.award_bg);
        this.mainLayout = (AbsoluteLayout) findView(R.id.main_lay);
        this.awardTitle = (ImageView) findView(R.id.award_title);
        this.awardBtn = (ImageView) findView(R.id.award_btn);
        scaleView(this.awardBg, MainLayoutRects.panelBox);
        scaleView(this.awardTitle, MainLayoutRects.labelBox);
        scaleView(this.awardBtn, MainLayoutRects.iconBox);
        for (int i = 0; i < vehicles.length; i++) {
            propDialogs[i] = new ShopItemView(this.context);
            PlayerStats playerStats = vehicles[i];
            ShopItemView shopItemView = propDialogs[i];
            // The price label shows the tier's bonus amount, formatted with the diamond_num
            // string. The coin label shows the tier's play-count text.
            shopItemView.setRmb(this.context.getString(R.string.diamond_num, Integer.valueOf(GameData.getBonusAmount(playerStats.getRawRate()))));
            shopItemView.setCoinNumber(playerStats.getPlayCountText());
            // the first three items use the left column, the rest the right one
            if (i < 3) {
                this.scaleView(propDialogs[i], RectMath.addScaled(MenuLayoutRects.menuLeft, MenuLayoutRects.menuLeftArrow, i));
            } else {
                // i - 3 restarts the index for the right column, so item 3 passes 0 and item 4
                // passes 1.
                this.scaleView(propDialogs[i], RectMath.addScaled(MenuLayoutRects.menuLeft, MenuLayoutRects.menuRightArrow, i - 3, true, false));
            }
            propDialogs[i].setOnClickListener(new ShopItemClickListener(this, playerStats));
            this.mainLayout.addView(propDialogs[i]);
        }
        this.items.addAll(Arrays.asList(propDialogs));
    }

    /**
     * initItems must run first, because bindListeners uses awardBtn, which initItems looks up. The
     * context argument is not read here.
     */
    public void initialize(Context context) {
        initItems();
        bindListeners();
    }

    public void setListener(OnFrameSelectedListener listener) {
        this.listener = listener;
    }

    public PlayerStats getSelectedItem() {
        return this.selectedItem;
    }

    public void setDismissType(int dismissType) {
        this.dismissType = dismissType;
    }

}
