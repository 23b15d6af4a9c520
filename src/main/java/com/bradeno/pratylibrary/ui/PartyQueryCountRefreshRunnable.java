/*
 * Turns on the refresh indicator of the activity's refreshLayout. PartyQueryCountResponseCallback
 * turns it off on both success and failure.
 */
package com.bradeno.pratylibrary.ui;

class PartyQueryCountRefreshRunnable implements Runnable {

    final PartyQueryCountDetailActivity activity;

    PartyQueryCountRefreshRunnable(PartyQueryCountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
