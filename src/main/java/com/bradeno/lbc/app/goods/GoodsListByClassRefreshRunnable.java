/*
 * Runnable that switches GoodsListByClassActivity's refreshLayout into its refreshing state when
 * run, for callers that need a task.
 */
package com.bradeno.lbc.app.goods;

class GoodsListByClassRefreshRunnable implements Runnable {

    final GoodsListByClassActivity activity;

    GoodsListByClassRefreshRunnable(GoodsListByClassActivity goodsListByClassActivity) {
        activity = goodsListByClassActivity;
    }

    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }

}
