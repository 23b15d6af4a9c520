/*
 * Starts a waybill load for both pull-to-refresh and load-more, passing the insurance company from
 * insurancePara with the current pageSize and pageIndex. A refresh first resets pageIndex to 1,
 * while a load-more uses the index that WaybillListCallback advanced.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.view.LJRefreshLayout;

class WaybillRefreshListener implements LJRefreshLayout.OnRefreshListener {
    WaybillRefreshListener(GoodsInsuranceWaybillListActivity activity) {
        this.activity = activity;
    }

    final GoodsInsuranceWaybillListActivity activity;

    @Override
    public void onRefresh(boolean isLoadMore) {

        if (!isLoadMore) {
            activity.pageIndex = 1;
        }

        if (!isLoadMore) {// 下拉刷新
            activity.loadWaybills(isLoadMore, activity.insurancePara.getInsuranceCompany(),
                    activity.pageSize, activity.pageIndex);
        } else {
            activity.loadWaybills(isLoadMore, activity.insurancePara.getInsuranceCompany(),
                    activity.pageSize, activity.pageIndex);
        }
    }
}
