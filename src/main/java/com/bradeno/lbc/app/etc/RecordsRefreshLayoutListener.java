/*
 * Refresh callback for the records list. A pull-down (isPullUp false) resets pageNo to 1 before
 * the request, while a pull-up keeps the current page. Both remove the empty-view header and call
 * requestOrders.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.view.LJRefreshLayout;

class RecordsRefreshLayoutListener implements LJRefreshLayout.OnRefreshListener {

    final RechargeRecordsActivity activity;

    RecordsRefreshLayoutListener(RechargeRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isPullUp) {
        if (!isPullUp) {
            activity.pageNo = 1;
        }
        activity.listView.removeHeaderView(activity.emptyView);
        activity.requestOrders();
    }
}
