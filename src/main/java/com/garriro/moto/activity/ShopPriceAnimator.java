package com.garriro.moto.activity;

import com.garriro.moto.data.GameData;
import com.garriro.moto.base.ProgressListener;

/**
 * Progress listener that animates the coin label on the shop screen
 * from the old balance (current minus the added amount) up to the
 * current balance.
 */
class ShopPriceAnimator implements ProgressListener {

    /** Back-reference to the enclosing activity. */
    final ShopActivity activity;

    /**
     * Difference between the new balance and the old balance.
     * This is the amount by which the coin label jumps.
     */
    private final long delta;

    ShopPriceAnimator(ShopActivity activity, long delta) {
        this.activity = activity;
        this.delta = delta;
    }


    /**
     * Called each animation frame.
     *
     * @param value the current animation fraction between 0 and 1
     * @param frame the elapsed time value passed by the animator
     */
    @Override
    public void onProgress(float value, long frame) {
        // Coins are read on every frame, so a balance change mid-animation moves both ends. With
        // coins 5,000, delta 500 and value 0.5, the label shows 4,750.
        activity.views.goldText.setText(String.format("%,d",
                (long) (delta * value + GameData.getCoins() - delta)));
        activity.views.goldText.invalidate();
    }
}
