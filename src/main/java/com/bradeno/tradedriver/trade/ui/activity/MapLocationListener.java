package com.bradeno.tradedriver.trade.ui.activity;

import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.listener.LatLngResultListener;

class MapLocationListener implements LatLngResultListener {

    final WayBillTraceActivity activity;

    MapLocationListener(WayBillTraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final boolean successful, final LatLng latlng) {
        if (successful) {
            // On failure destLatLng is left as it was.
            activity.destLatLng = latlng;
        }
    }
}
