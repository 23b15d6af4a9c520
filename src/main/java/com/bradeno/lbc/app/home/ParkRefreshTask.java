/*
 * Runnable that, when run, switches the refreshing state of OuterCityParkListActivity's refresh
 * layout on.
 */
package com.bradeno.lbc.app.home;

class ParkRefreshTask implements Runnable {
    final OuterCityParkListActivity activity;

    ParkRefreshTask(OuterCityParkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
