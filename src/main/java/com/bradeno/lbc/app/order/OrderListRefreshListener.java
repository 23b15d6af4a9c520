/*
 * Refresh callback for OrderListActivity. A pull-down resets to page 1, removes the header and
 * empty views and queries refunds before loading orders. A load-more only loads orders.
 */
package com.bradeno.lbc.app.order;

import com.bradeno.view.LJRefreshLayout;

class OrderListRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final OrderListActivity activity;

    OrderListRefreshListener(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        if (!isLoadMore) {
            this.activity.page = 1;
            this.activity.listView.removeHeaderView(this.activity.headerView);
            this.activity.listView.removeHeaderView(this.activity.emptyView);
            this.activity.queryRefund();
        }
        this.activity.loadOrders();
    }
}
