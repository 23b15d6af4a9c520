/*
 * Runnable form of RecordsRefreshClickListener: when run, it sets the records screen's
 * refreshLayout to refreshing.
 */
package com.bradeno.lbc.app.etc;

class RecordsRefreshRunnable implements Runnable {

    final RechargeRecordsActivity activity;

    RecordsRefreshRunnable(RechargeRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
