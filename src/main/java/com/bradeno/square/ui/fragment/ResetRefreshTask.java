/*
 * UI task that, through its owning listener, restarts paging at page 0 and puts the home
 * fragment's refresh layout into the refreshing state.
 */
package com.bradeno.square.ui.fragment;

class ResetRefreshTask implements Runnable {
    final SquareVisibleListener owner;

    ResetRefreshTask(SquareVisibleListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.pageNo = 0;
        owner.fragment.refreshLayout.setRefreshing(true);
    }
}
