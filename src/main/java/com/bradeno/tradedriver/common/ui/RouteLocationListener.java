/*
 * Receives a location fix for SeeRouterActivity and then always starts a TIME_FIRST route search.
 * A successful fix is first stored as the activity's latitude and longitude. A failed fix leaves
 * the previous coordinates in place for the search.
 */
package com.bradeno.tradedriver.common.ui;

import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.listener.LocationResultListener;
import com.bradeno.map.listener.OnGetDrivingRouteResult;

/**
 * 查看路线定位完成监听器
 */
class RouteLocationListener implements LocationResultListener {

    RouteLocationListener(SeeRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(boolean flag, LatLng latlng) {
        if (flag) {
            activity.latitude = latlng.latitude;
            activity.longitude = latlng.longitude;
        }
        activity.searchWithPolicy(OnGetDrivingRouteResult.Policy.TIME_FIRST);
    }

    final SeeRouterActivity activity;
}
