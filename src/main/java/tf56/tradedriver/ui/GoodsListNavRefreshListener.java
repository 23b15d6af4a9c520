/*
 * On pull-to-refresh, resets paging to the first page, marks the filter as changed and reloads
 * goods with the activity's current route and car filters.
 */
package tf56.tradedriver.ui;

import tf56.tradedriver.view.MyListView;

class GoodsListNavRefreshListener implements MyListView.OnRefreshListener {
    final GoodsListForNavigationActivity activity;

    GoodsListNavRefreshListener(GoodsListForNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A skipCount of 0 requests from the first record.
        this.activity.skipCount = 0;
        this.activity.filterChanged = true;
        this.activity.loadGoods(this.activity.fromProvince, this.activity.fromCity, this.activity.fromRegion, this.activity.toProvince, this.activity.toCity, this.activity.toRegion, this.activity.carLengthFilter, this.activity.carStructFilter, this.activity.skipCount);
    }
}
