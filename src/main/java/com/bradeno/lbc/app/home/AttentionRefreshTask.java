/*
 * Runnable that, when run, switches the refreshing state of AttentionListActivity's refresh layout
 * on.
 */
package com.bradeno.lbc.app.home;

class AttentionRefreshTask implements Runnable {
    final AttentionListActivity activity;

    AttentionRefreshTask(AttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
