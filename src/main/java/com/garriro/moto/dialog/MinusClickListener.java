/*
 * Lowers the quantity shown in the owning PropBuyDialog, never below 1, and rewrites the gold
 * price for the new quantity using the unit price of the dialog's prop type.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.base.StringUtils;
import com.hzlh.blmthd.R;

class MinusClickListener implements View.OnClickListener {
    final PropBuyDialog owner;

    MinusClickListener(PropBuyDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        String addNumberString = StringUtils.normalizeNumber(owner.propsNumberText.getText().toString());
        long addNumberLong = Long.parseLong(addNumberString);
        // Only quantities above 1 are lowered, so 1 is the floor. For example, 5 becomes 4, and
        // for KEY_ROCKET the price becomes 4 * 25000 = 100000 before formatting.
        if (addNumberLong > 1) {
            owner.propsNumberText.setText(String.valueOf(--addNumberLong));
            // These unit prices must match computeTotalCost in PropBuyDialog, which decides the
            // real charge. Any other prop type leaves the price text as it was.
            switch (owner.propType) {
                case KEY_SPEED:
                    owner.goldText.setText(StringUtils.formatPrice(addNumberLong * 30000, owner.context) + owner.context.getString(R.string.gold_coin));
                    break;
                case KEY_ROCKET:
                    owner.goldText.setText(StringUtils.formatPrice(addNumberLong * 25000, owner.context) + owner.context.getString(R.string.gold_coin));
                    break;
                case KEY_SAFE:
                    owner.goldText.setText(StringUtils.formatPrice(addNumberLong * 20000, owner.context) + owner.context.getString(R.string.gold_coin));
                    break;
            }
        }
    }
}
