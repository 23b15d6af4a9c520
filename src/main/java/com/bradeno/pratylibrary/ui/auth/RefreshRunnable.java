/*
 * Switches the record fragment's refresh layout into the refreshing state when the posted task
 * runs.
 */
package com.bradeno.pratylibrary.ui.auth;

class RefreshRunnable implements Runnable {
    final AuthRecordFragment recordFragment;

    RefreshRunnable(AuthRecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    @Override
    public void run() {
        recordFragment.refreshLayout.setRefreshing(true);
    }
}
