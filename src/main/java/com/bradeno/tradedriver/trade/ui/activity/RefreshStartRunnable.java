/*
 * Shows the attention list's refresh spinner when run. As a Runnable it can be posted rather than
 * run inline.
 */
package com.bradeno.tradedriver.trade.ui.activity;

/**
 * 开始刷新的Runnable
 */
class RefreshStartRunnable implements Runnable {
    final TradeAttentionConcreteListActivity activity;

    RefreshStartRunnable(TradeAttentionConcreteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
