/*
 * Shows the end-of-round dialog on a GoldActivity only while no dialog is current. Until
 * endDoubleOffered is set it shows the double offer instead; after that it builds an
 * EndGameDialog3 with flakes, the menu listener and the round result.
 */
package com.garriro.moto.game;

import com.garriro.moto.dialog.EndGameDialog3;

class ShowDialogRunnable implements Runnable {
    final GoldActivity activity;

    ShowDialogRunnable(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentDialog == null) {
            // The run's end first offers to double its coins; closing the offer posts this again.
            if (!activity.endDoubleOffered) {
                activity.showEndDoubleDialog();
                return;
            }
            EndGameDialog3 dialog = new EndGameDialog3(activity);
            dialog.setClickListener(activity.menuClickListener);
            dialog.setFlakesVisible(true);
            dialog.setSession(activity.roundResult);
            // Storing the dialog as currentDialog makes any later run do nothing while it stays
            // set.
            activity.currentDialog = dialog;
            activity.currentDialog.show();
        }
    }
}
