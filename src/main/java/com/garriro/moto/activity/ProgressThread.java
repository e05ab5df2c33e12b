/*
 * Background thread that drives GameRoomActivity's progress counter, sending empty message 0 to
 * the activity's handler after each step so the handler can react on its own thread.
 */
package com.garriro.moto.activity;

class ProgressThread extends Thread {
    final GameRoomActivity activity;

    ProgressThread(final GameRoomActivity gameRoomActivity) {
        this.activity = gameRoomActivity;
    }

    // Raises the room's progress by random steps at random intervals until it reaches 100
    @Override
    public void run() {
        while (true) {
            try {
                // Each step adds 5 to 35, since Math.random is in [0, 1); progress can pass 100
                // (90 + 20 = 110), which the >= check below still stops.
                this.activity.progress += Math.round(5.0 + Math.random() * 30.0);
                this.activity.handler.sendEmptyMessage(0);
                if (this.activity.progress >= 100) {
                    return;
                }
                // The pause lasts about 0.5 to 2.5 seconds; an interrupt is only printed and the
                // loop goes on.
                Thread.sleep(Math.round(500.0 + Math.random() * 2000.0));
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
