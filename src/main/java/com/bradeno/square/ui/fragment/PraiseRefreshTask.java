/*
 * PraiseActivityListener runs this through postToUi. It sets the praise fragment back to page 0
 * and turns the refresh spinner on.
 */
package com.bradeno.square.ui.fragment;

class PraiseRefreshTask implements Runnable {
    final PraiseActivityListener listener;

    PraiseRefreshTask(PraiseActivityListener praiseActivityListener) {
        listener = praiseActivityListener;
    }

    @Override
    public void run() {
        listener.fragment.pageNo = 0;
        // 刷新数据
        listener.fragment.refreshLayout.setRefreshing(true);
    }
}
