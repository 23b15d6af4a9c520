/*
 * Refresh listener for OuterCityParkListActivity. A pull-down resets pageIndex to 1 before
 * loadParks, while a pull-up keeps the current page so the next page loads.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.view.LJRefreshLayout;

class ParkPullRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final OuterCityParkListActivity activity;

    ParkPullRefreshListener(OuterCityParkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isPullUp) {
        // isPullUp is false for a pull-down, which is the only case that starts over from the
        // first page.
        if (!isPullUp) {
            activity.pageIndex = 1;
        }
        activity.loadParks();
    }
}
