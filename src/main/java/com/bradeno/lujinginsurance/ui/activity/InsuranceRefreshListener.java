/*
 * Connects the pull-to-refresh layout to InsuranceActivity: only a downward pull (isUp false)
 * reloads the insurance types, and an upward pull does nothing.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.view.LJRefreshLayout;

class InsuranceRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final InsuranceActivity activity;

    InsuranceRefreshListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isUp) {
        if (!isUp) {
            this.activity.refreshInsuranceTypes();
        }
    }
}
