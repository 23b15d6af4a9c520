/*
 * Task that loads the insurance types, requests a refresh, then turns on the layout's refreshing
 * indicator, in that order.
 */
package com.bradeno.lujinginsurance.ui.activity;

class InsuranceRefreshRunnable implements Runnable {
    final InsuranceActivity activity;

    InsuranceRefreshRunnable(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadInsuranceTypes();
        this.activity.refreshInsuranceTypes();
        this.activity.refreshLayout.setRefreshing(true);
    }
}
