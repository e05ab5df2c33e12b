package com.garriro.moto.activity;

/**
 * Runnable that triggers a refresh on the owner of its host.
 */
class DelayedRefreshTask implements Runnable {

    /** Back-reference to the enclosing host. */
    final RefitTaskHost host;

    DelayedRefreshTask(RefitTaskHost host) {
        this.host = host;
    }


    @Override
    public void run() {
        // The owner is read through the host when run executes, not when the task is built.
        host.owner.refreshStyles();
    }
}
