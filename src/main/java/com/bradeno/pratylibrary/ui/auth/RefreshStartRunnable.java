/*
 * Turns on the refresh spinner of DrivingPermitHistoryFragment; initViews posts it to the refresh
 * layout instead of calling it inline.
 */
package com.bradeno.pratylibrary.ui.auth;

class RefreshStartRunnable implements Runnable {

    final DrivingPermitHistoryFragment fragment;

    RefreshStartRunnable(DrivingPermitHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
