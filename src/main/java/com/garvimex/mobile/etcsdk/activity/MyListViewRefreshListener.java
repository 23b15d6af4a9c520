/*
 * Pull-to-refresh handler that clears MyListView's loadingLayout, resets it to page 1 and marks it
 * refreshing before calling loadOrders, so the reload starts from the first page.
 */
package com.garvimex.mobile.etcsdk.activity;

class MyListViewRefreshListener implements com.garvimex.mobile.widget.MyListView.OnRefreshListener {

    final MyListView activity;

    MyListViewRefreshListener(MyListView activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadingLayout = null;
        activity.page = 1;
        activity.refreshing = true;
        activity.loadOrders();
    }


}
