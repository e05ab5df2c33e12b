/*
 * Groups the refit screen's widgets in public fields with no logic of its own; other code fills
 * them in and reads them through the activity's viewHolder.
 */
package com.garriro.moto.activity;

import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLSurfaceView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriro.moto.Widgets.BackgroundSurfaceView;

/**
 * Holder for the UI widgets in the refit screen layout.
 */
class RefitViewHolder {

    public RelativeLayout glContainer;
    public BackgroundSurfaceView background;
    public GLSurfaceView glView;
    public GLSurfaceView.Renderer renderer;
    public TextView maxSpeedText;
    public TextView addSpeedText;
    public TextView manipulateText;
    public ImageView carName;
    public ImageView carFlag;
    public ImageButton backButton;
    public ImageButton refitButton;
    public ImageView logo;
    public ImageView upgradeBackground;
    public ImageView refitSuccessButton;
    /**
     * Set by RefitGravityBarUpdater to its base value times the animation progress.
     */
    public ProgressBar propTimeBar;
    /**
     * Set by RefitTurboBarUpdater to the current car's body value times the progress.
     */
    public ProgressBar manipulateBar;
    /**
     * Set by RefitSpeedBarUpdater to 100 minus the rear value, times the progress.
     */
    public ProgressBar addSpeedBar;
    public ProgressBar maxSpeedBar;
    public AnimationDrawable animation;
    public TextView propTimeText;
    final RefitActivity activity;

    /** Creates a holder bound to the given activity. */
    RefitViewHolder(RefitActivity activity) {
        // Only the back-reference is stored; every widget field stays null until it is assigned
        // elsewhere.
        this.activity = activity;
    }
}
