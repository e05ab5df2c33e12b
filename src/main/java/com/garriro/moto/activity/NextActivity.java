/*
 * Shows a prompt that offers the player a better car, chosen by the current restriction index, and
 * then buys or selects that car. onCreate binds the header views and calls checkCarIndex. That
 * call either leaves for the game screen or has selectCar fill carIndex, mapResId, both message
 * texts and canAfford; showBuyDialog then reads that state to build an AwardHitDialog. Buying runs
 * through onBuyClick and BuyDialogManager with this activity as listener, and onFrameSelected acts
 * on the outcome codes: it charges coins, unlocks or selects the car, and records the cost.
 * Leaving goes through exitActivity, which opens the game screen before finishing, except when
 * onFrameSelected meets an unexpected code or too few coins and only finishes.
 */
package com.garriro.moto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.garriro.moto.base.AppActions;
import com.garriro.moto.base.GameActivity;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.HeaderLayoutBounds;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.AwardHitDialog;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.hzlh.blmthd.R;

public class NextActivity extends GameActivity implements OnFrameSelectedListener {
    private static Logger2 log = Logger2.getLogger(NextActivity.class);
    /**
     * Car indices into GameData.getCars(), one per offer slot. mapImages is parallel to it, so
     * slot 1 gives car 3 and the second preview image.
     */
    public static int[] LEVELS = new int[]{2, 3, 5};
    private ProgressBar progressBar;
    private ImageView textImage;
    private ImageView logoImage;
    private int carIndex;
    private int mapResId;
    private int[] mapImages = new int[]{R.drawable.next_map_show_moto_1, R.drawable.next_map_show_moto_2, R.drawable.next_map_show_moto_3};
    private String notEnoughText;
    private String enoughText;
    /**
     * Set by selectCar and read by showBuyDialog. It decides the right button label when coins
     * fall short of the price.
     */
    private boolean canAfford;

    /**
     * Maps a slot of LEVELS to the car it offers and its preview map. The index must be in
     * 0..LEVELS.length-1; checkCarIndex enforces this. The enough text is always built. The
     * not-enough text takes one of two forms, chosen by whether the bonus amount for the road's
     * cost fits within the level count. Each form also records canAfford.
     */
    private void selectCar(int index) {
        this.carIndex = LEVELS[index];
        this.mapResId = this.mapImages[index];
        MotoModel nextCar = GameData.getCars()[this.carIndex];
        this.enoughText = this.getString(R.string.get_better_car, new Object[]{nextCar.getName(this)});
        // The test looks up the vehicle by the car's price, while both message forms take their
        // amounts from the road found for the car. For example, a bonus amount of 6 against a
        // level count of 5 takes the else branch.
        if(GameData.getBonusAmount(GameData.findVehicleForSpeed((long)nextCar.getPrice()).getRawRate()) <= GameData.getLevelCount()) {
            this.notEnoughText = this.getString(R.string.get_better_car_no_Enough_next, new Object[]{nextCar.getName(this), Integer.valueOf(GameData.getBonusAmount(GameData.findRoadForCar(nextCar).getRawRate())), StringUtils.getDisplayText(GameData.findRoadForCar(nextCar).getPlayCount(), this)});
            this.canAfford = true;
        } else {
            // This form carries one extra argument, the road's float rate, placed between the
            // bonus amount and the play count text.
            this.notEnoughText = this.getString(R.string.get_better_car_no_Enough_next_no_diamond, new Object[]{nextCar.getName(this), Integer.valueOf(GameData.getBonusAmount(GameData.findRoadForCar(nextCar).getRawRate())), Float.valueOf(GameData.findRoadForCar(nextCar).getRate()), StringUtils.getDisplayText(GameData.findRoadForCar(nextCar).getPlayCount(), this)});
            this.canAfford = false;
        }

    }

    /**
     * GameData.getRestrictionIndex picks the offer slot. Any value outside LEVELS, including a
     * negative one, skips the dialog and goes straight back to the game screen.
     */
    private void checkCarIndex() {
        int carIndex = GameData.getRestrictionIndex();
        // The bounds check keeps selectCar from indexing past LEVELS or mapImages.
        if(carIndex >= 0 && carIndex < LEVELS.length) {
            this.selectCar(carIndex);
            this.showBuyDialog();
        } else {
            this.exitActivity();
        }

    }

    private void showBuyDialog() {
        // The dialog is 450 by 450. Its message and right button depend on coins against price:
        // with 3000 coins and a price of 2000, it shows the enough text with a confirm button.
        AwardHitDialog dialog = new AwardHitDialog(this, 450, 450);
        MotoModel nextCar = GameData.getCars()[this.carIndex];
        if(GameData.getCoins() >= nextCar.getPrice()) {
            dialog.setMessage(this.enoughText);
            dialog.setRightButtonText(R.string.confirm_2);
        } else {
            dialog.setMessage(this.notEnoughText);
            if(this.canAfford) {
                dialog.setRightButtonText(R.string.confirm_2);
            } else {
                dialog.setRightButtonText(R.string.buy_blank);
            }
        }

        dialog.setCarImageResource(this.mapResId);
        dialog.setMessageSize(14);
        dialog.setLeftButtonText(R.string.cancel_2);
        // Each listener receives the dialog so it can act on it. Cancelling the dialog is handled
        // separately from the left button.
        dialog.setRightClickListener(new NextConfirmClickListener(this, dialog));
        dialog.setLeftClickListener(new NextCancelClickListener(this, dialog));
        dialog.setOnCancelListener(new NextDismissListener(this, dialog));
        dialog.show();
    }

    private void styleViews() {
        soundManager.applyBounds(this.progressBar, HeaderLayoutBounds.bottomBarRight);
        soundManager.applyBounds(this.textImage, HeaderLayoutBounds.bottomBarRightUpper);
        soundManager.applyBounds(this.logoImage, HeaderLayoutBounds.topPanel);
    }

    private void exitActivity() {
        // The game screen is started before finish, so the player lands there and does not drop
        // back to an earlier screen.
        GameData.startGameScreen(this);
        this.finish();
    }

    // 2: bought with coins, 0: bought by other payment, 1/3/4: cancelled
    @Override
    public void onFrameSelected(int frameValue) {
        MotoModel car = GameData.getCars()[this.carIndex];
        if(2 == frameValue) {
            long goldNum = GameData.getCoins();
            if(goldNum >= car.getPrice()) {
                // The price is passed negated, so this call deducts coins. The false flag is
                // passed through unchanged.
                GameData.addCoinsAndSave(-car.getPrice(), false);
                car.setUnlocked(true);
                GameData.setCurCarIdx(this.carIndex);
                this.exitActivity();
                // This runs after exitActivity, because finish only schedules the close and the
                // method keeps going.
                PlayDataManager.getPlayData().recordCost(CostType.COST_BUY_RECOMMEND_CAR, -car.getPrice());
            } else {
                log.warn("warning: buy better car call BUY_SUCCESS userGoldNum = ", Long.toString(GameData.getCoins()));
                this.finish();
            }
        } else if(frameValue == 0) {
            GameData.setCurCarIdx(this.carIndex);
            PlayDataManager.getPlayData().recordCost(CostType.COST_GOLD_BUY_RECOMMEND_CAR, -car.getPrice());
            this.exitActivity();
        } else if(4 != frameValue && 3 != frameValue && 1 != frameValue) {
            log.warn("warning: buy better car failed! call type = ", Integer.toString(frameValue));
            this.finish();
        } else {
            log.info("buy better car cancel type = ", Integer.toString(frameValue));
            this.exitActivity();
        }

    }

    protected void onCancelClick(View view) {
        this.exitActivity();
    }

    protected void onBuyClick(View view) {
        MotoModel nextCar = GameData.getCars()[this.carIndex];
        // A car that is already unlocked is simply made current. No purchase dialog is opened for
        // it.
        if(nextCar.isUnlocked()) {
            GameData.setCurCarIdx(this.carIndex);
            this.exitActivity();
        } else {
            BuyDialogManager manager = new BuyDialogManager(this);
            manager.showBuyCarAllDialog(nextCar);
            // The listener is attached after the dialog is shown, with this activity passed as the
            // OnFrameSelectedListener.
            manager.setListener(this);
        }

    }

    @Override
    protected void onLayoutSettled() {
        // Bounds are applied again once layout has settled, before the base class runs its own
        // handling.
        this.styleViews();
        super.onLayoutSettled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.nexmap_show_car);
        this.progressBar = (ProgressBar)this.findViewById(R.id.nextmap_progressBar);
        this.textImage = (ImageView)this.findViewById(R.id.nextmap_text);
        this.logoImage = (ImageView)this.findViewById(R.id.nextmap_logo);
        this.logoImage.setImageBitmap(AppActions.loadLogo(this));
        this.styleViews();
        this.progressBar.setProgress(0);
        // This runs last, because it may show the dialog or finish the activity, and it needs the
        // views above to be bound first.
        this.checkCarIndex();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
