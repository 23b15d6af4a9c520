package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.view.LJRefreshLayout;

class CarInsuranceListRefreshListener implements LJRefreshLayout.OnRefreshListener {

    final CarInsuranceListActivity activity;

    CarInsuranceListRefreshListener(CarInsuranceListActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh starts again at page 1. Load-more keeps pageNum, which
     * CarInsurancePageCallback advances after a full page.
     */
    @Override
    public void onRefresh(boolean isLoadingMore) {
        if (!isLoadingMore) {
            activity.pageNum = 1;
        }
        activity.requestInsurancePage(isLoadingMore, activity.pageNum, activity.pageSize);
    }
}
