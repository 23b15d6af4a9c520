/*
 * Runnable that switches the insurance list fragment's refresh layout into its refreshing state
 * when the posted task runs.
 */
package com.bradeno.lujinginsurance.ui.bill;

class InsuranceAutoRefresh implements Runnable {
    final InsuranceListFragment fragment;

    InsuranceAutoRefresh(InsuranceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(true);
    }
}
