/*
 * On pull-to-refresh, resets skipCount to 0, sets filterChanged, then reloads the first page with
 * the current route, carLength and carStruct.
 */
package tf56.tradedriver.ui;

import tf56.tradedriver.view.MyListView;

class GoodsListRefreshListener implements MyListView.OnRefreshListener {
    final GoodsListActivity activity;

    GoodsListRefreshListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.skipCount = 0;
        // With filterChanged true, GoodsListResponseHandler clears goodsList before adding the new
        // page, so old rows are dropped.
        this.activity.filterChanged = true;
        this.activity.loadGoods(this.activity.fromProvince, this.activity.fromCity, this.activity.fromRegion, this.activity.toProvince, this.activity.toCity, this.activity.toRegion, this.activity.carLength, this.activity.carStruct, this.activity.skipCount);
    }
}
