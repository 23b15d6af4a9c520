/*
 * On a tab change, stores the tab's value as the status filter, empties both the adapter and the
 * orders list, and then sets the refresh layout to refreshing.
 */
package com.bradeno.lbc.app.order;

import com.bradeno.view.LJAverageTabView;
import com.bradeno.view.ListItem;

import java.util.ArrayList;

class OrderListTabListener implements LJAverageTabView.OnTabSelectListener {
    final OrderListActivity activity;

    OrderListTabListener(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public void onTabSelected(int i, ListItem tab) {
        this.activity.statusFilter = tab.getValue();
        this.activity.adapter.replaceData(new ArrayList());
        this.activity.orders.clear();
        this.activity.refreshLayout.setRefreshing(true);
    }
}
