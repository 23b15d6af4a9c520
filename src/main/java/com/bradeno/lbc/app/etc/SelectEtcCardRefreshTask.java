/*
 * Runnable that sets SelectEtcCardActivity's refreshLayout to refreshing when it runs, so that the
 * call can be deferred.
 */
package com.bradeno.lbc.app.etc;

class SelectEtcCardRefreshTask implements Runnable {
    final SelectEtcCardActivity activity;

    SelectEtcCardRefreshTask(SelectEtcCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
