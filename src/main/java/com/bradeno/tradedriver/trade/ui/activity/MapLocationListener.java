/*
 * Receives geocode results for WayBillTraceActivity and stores each successful LatLng in
 * endLatLng; when several lookups finish, the last successful one wins.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.listener.GeoCodeListener;

class MapLocationListener implements GeoCodeListener {

    final WayBillTraceActivity activity;

    MapLocationListener(WayBillTraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeocodeResult(final boolean successful, final LatLng latlng) {
        if (successful) {
            // On failure endLatLng is left as it was.
            activity.endLatLng = latlng;
        }
    }
}
