/*
 * Turns pull actions into paged loads. A pull with isUp false resets pageIndex to 1 before
 * requesting. With isUp true, the current pageIndex and pageSize are passed through unchanged.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.view.LJRefreshLayout;

class GoodsInsuranceRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final GoodsInsuranceListActivity activity;

    GoodsInsuranceRefreshListener(GoodsInsuranceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isUp) {
        if (!isUp) {
            activity.pageIndex = 1;
        }
        activity.requestGoodsPage(isUp, activity.pageIndex, activity.pageSize);
    }
}
