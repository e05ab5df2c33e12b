package com.garriro.moto.activity;

import com.garriro.moto.data.GameData;
import com.garriro.moto.base.ProgressListener;

/**
 * Progress listener that animates the credits label on the shop screen.
 * Same delta-based technique as {@link ShopPriceAnimator}.
 */
class ShopDiamondAnimator implements ProgressListener {

    /** Back-reference to the enclosing activity. */
    final ShopActivity activity;

    /**
     * Difference between the new balance and the old balance.
     * This is the amount by which the label jumps.
     */
    private final long delta;

    ShopDiamondAnimator(ShopActivity activity, long delta) {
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
        // Shows the level count minus delta plus delta × value. With a count of 1,500 and a delta
        // of 200, value 0 shows 1,300 and value 1 shows 1,500, so the count must already include
        // delta.
        activity.views.diamondText.setText(String.format("%,d",
                (long) (delta * value + GameData.getLevelCount() - delta)));
        activity.views.diamondText.invalidate();
    }
}
