package com.garriro.moto.activity;

import android.content.Intent;
import android.view.View;

import com.garriro.moto.model.ServerUrls;
import com.hzlh.blmthd.R;

/**
 * Click listener for the {@link AboutActivity} screen.
 *
 * <p>Opens the URL from {@link ServerUrls#getUpdateUrl()} inside a
 * landscape {@link WebActivity}.</p>
 */
class AboutWebLinkListener implements View.OnClickListener {

    /** Back-reference to the enclosing activity. */
    final AboutActivity activity;

    AboutWebLinkListener(AboutActivity activity) {
        this.activity = activity;
    }


    /**
     * Launches an in-app browser intent with a slide transition.
     *
     * @param view the view that was clicked
     */
    @Override
    public void onClick(View view) {
        // The extras go out under the literal keys "url" and "screenType", so the receiving side
        // must use the same strings. The update URL is read on each click, not when the listener
        // is built.
        Intent webIntent = new Intent(activity, WebActivity.class);
        webIntent.putExtra("url", ServerUrls.getUpdateUrl());
        webIntent.putExtra("screenType", "landscape");
        activity.startActivity(webIntent);
        // Called right after startActivity so the push-right-in / push-left-out slide applies to
        // this launch and not to a later one.
        activity.overridePendingTransition(
                R.anim.push_right_in, R.anim.push_left_out);
    }
}
