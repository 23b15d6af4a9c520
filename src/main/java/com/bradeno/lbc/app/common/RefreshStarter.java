/*
 * Turns on the activity's refresh indicator; when posted to a view, it runs later on the UI
 * thread.
 */
package com.bradeno.lbc.app.common;

/**
 * 开始刷新
 */
class RefreshStarter implements Runnable {
    final PickGoodsAddressListActivity activity;

    RefreshStarter(PickGoodsAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
