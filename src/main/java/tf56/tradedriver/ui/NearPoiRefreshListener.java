/*
 * Pull-to-refresh restarts the keyword search from page 1 near the current location. The page is
 * reset even when no search runs because the keyword or location is missing.
 */
package tf56.tradedriver.ui;

import android.text.TextUtils;

import tf56.tradedriver.view.MyListView;

class NearPoiRefreshListener implements MyListView.OnRefreshListener {
    final NearPoiActivity activity;

    NearPoiRefreshListener(NearPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.page = 1;
        if (!TextUtils.isEmpty(this.activity.keywordTemp) && this.activity.myLatLng != null) {
            this.activity.searchPoiKey(this.activity.myLatLng, this.activity.keywordTemp);
        }
    }
}
