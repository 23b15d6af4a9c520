/*
 * Passes the located position to LengthCountActivity's route map once a location lookup succeeds.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.listener.LatLngResultListener;

class LengthCountLocationListener implements LatLngResultListener {

    final LengthCountActivity activity;

    LengthCountLocationListener(LengthCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, LatLng latLng) {
        // A failed lookup is ignored and no message is shown.
        if (result) {
            this.activity.openRouteMap(latLng);
        }
    }

}
