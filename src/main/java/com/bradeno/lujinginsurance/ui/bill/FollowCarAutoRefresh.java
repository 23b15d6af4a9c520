/*
 * Runnable that switches the follow-car fragment's refresh layout into its refreshing state when
 * the posted task runs.
 */
package com.bradeno.lujinginsurance.ui.bill;

class FollowCarAutoRefresh implements Runnable {
    final InsuranceHomeFragment fragment;

    FollowCarAutoRefresh(InsuranceHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(true);
    }
}
