/*
 * Runnable posted by TitleJsBridge that writes the received title into the activity's titleView,
 * turning a null title into an empty string first.
 */
package com.garriro.moto.activity;

import com.garriro.moto.base.StringUtils;

class TitleUpdater implements Runnable {
    final TitleJsBridge bridge;
    private final String text;

    TitleUpdater(final TitleJsBridge titleJsBridge, final String text) {
        this.bridge = titleJsBridge;
        this.text = text;
    }

    @Override
    public void run() {
        this.bridge.activity.titleView.setText(StringUtils.nullToEmpty(this.text));
    }
}
