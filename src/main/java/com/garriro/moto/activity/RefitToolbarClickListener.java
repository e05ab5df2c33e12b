package com.garriro.moto.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click listener attached to the toolbar buttons on the {@link RefitActivity}.
 * Handles the buttons via their {@code Integer} view tags:
 *
 * <ul>
 *   <li>{@code 4} — sets {@code REFIT_RESULT = 6} as the result and finishes.</li>
 *   <li>{@code 6} — calls {@link RefitActivity#onUpgradeClick()}.</li>
 *   <li>any other tag — finishes the activity.</li>
 * </ul>
 */
class RefitToolbarClickListener implements View.OnClickListener {

    final RefitActivity activity;

    RefitToolbarClickListener(RefitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // A tag that is not an Integer throws ClassCastException, which is caught below. A
            // null tag returns before the sound plays.
            Integer btnTag = (Integer) view.getTag();
            if (btnTag == null) {
                return;
            }
            activity.gameView.playSound("race3d_button");
            Intent resultIntent = new Intent();
            switch (btnTag) {
                case 4:
                    // Only tag 4 sets a result: code 1 with REFIT_RESULT 6.
                    resultIntent.putExtra("REFIT_RESULT", 6);
                    activity.setResult(1, resultIntent);
                    activity.finish();
                    break;
                case 6:
                    activity.onUpgradeClick();
                    break;
                // Finishes without calling setResult, so the caller receives Android's default
                // cancelled result.
                default:
                    activity.finish();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
