package com.garvimex.mobile.etcsdk.activity;

class MyListViewRefreshListener implements com.garvimex.mobile.widget.MyListView.OnRefreshListener {

    final MyListView listView;

    MyListViewRefreshListener(MyListView myListView) {
        this.listView = myListView;
    }

    @Override
    public void onRefresh() {
        listView.loadingLayout = null;
        listView.page = 1;
        listView.refreshing = true;
        listView.loadOrders();
    }


}
