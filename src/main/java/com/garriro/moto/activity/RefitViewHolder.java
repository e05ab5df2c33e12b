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

    public RelativeLayout layout;
    public BackgroundSurfaceView surfaceView;
    public GLSurfaceView glView;
    public GLSurfaceView.Renderer renderer;
    public TextView titleView;
    public TextView infoView;
    public TextView nameView;
    public ImageView carImage;
    public ImageView badgeImage;
    public ImageButton leftButton;
    public ImageButton rightButton;
    public ImageView tabIcon;
    public ImageView tabIconAlt;
    public ImageView tabIconExtra;
    public ProgressBar gravityBar;
    public ProgressBar turboBar;
    public ProgressBar speedBar;
    public ProgressBar bonusBar;
    public AnimationDrawable animation;
    public TextView valueView;
    final RefitActivity activity;

    /** Creates a holder bound to the given activity. */
    RefitViewHolder(RefitActivity activity) {
        this.activity = activity;
    }
}
