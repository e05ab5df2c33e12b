/*
 * Handles a tap on a car in the list. If the tapped position differs from the current car index,
 * it makes that car current, moves the highlight background from the previously selected image to
 * the tapped one, then refreshes the page with onStep(0) and schedules a render.
 */
package com.garriro.moto.game.carshop;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

class CarItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCarFragment owner;
    Message message;

    CarItemClickListener(SelectCarFragment selectcarfragment) {
        owner = selectcarfragment;
        message = null;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Tapping the car that is already current does nothing, so nothing is redrawn.
        if (i != GameData.getCurCarIndex()) {
            GameData.setCurCarIdx(i);
            // The index change above has already happened when the adapter is null and the rest is
            // skipped.
            if (owner.views.carAdapter != null) {
                ImageView imageview = owner.views.carAdapter.getSelectedImage();
                // The background is cleared only when the stored image is a different view; the
                // tapped view gets its highlight just below.
                if (imageview != null && !imageview.equals(view))
                    imageview.setBackgroundColor(0xffffff);
                ImageView imageview1 = (ImageView) view.findViewById(R.id.item_img);
                imageview1.setBackgroundResource(R.drawable.img_btn_tabn_background);
                owner.views.carAdapter.setSelectedImage(imageview1);
                owner.onStep(0);
                owner.scheduleRender();
            }
        }
    }
}
