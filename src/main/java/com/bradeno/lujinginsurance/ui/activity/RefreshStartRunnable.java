/*
 * Switches the waybill list's refresh layout into its refreshing state when run.
 */
package com.bradeno.lujinginsurance.ui.activity;

class RefreshStartRunnable implements Runnable {
    RefreshStartRunnable(GoodsInsuranceWaybillListActivity activity) {
        this.activity = activity;
    }

    final GoodsInsuranceWaybillListActivity activity;

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
