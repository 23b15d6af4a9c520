/*
 * Runnable form of switching on GoodsListActivity's refreshLayout refreshing state, for callers
 * that need a task.
 */
package com.bradeno.lbc.app.goods;

class GoodsListRefreshRunnable implements Runnable {

    final GoodsListActivity activity;

    GoodsListRefreshRunnable(GoodsListActivity goodsListActivity) {
        activity = goodsListActivity;
    }

    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }

}
