/*
 * Handles a driving-route search result for SeeRouterActivity. If the activity is still running,
 * it dismisses the progress indicator and shows a "no result found" toast on failure. Otherwise it
 * draws the first returned route and writes that route's length into the distance text. The type
 * and policy go straight to the OnGetDrivingRouteResult base.
 */
package com.bradeno.tradedriver.common.ui;

import android.graphics.Color;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.bradeno.map.listener.OnGetDrivingRouteResult;

import java.math.BigDecimal;
import java.util.List;

/**
 * 规划路线结果回调
 */
class DrivingRouteCallback extends
        OnGetDrivingRouteResult<DrivingRouteResult> {

    DrivingRouteCallback(SeeRouterActivity activity, OnGetDrivingRouteResult.Type type, OnGetDrivingRouteResult.Policy policy) {
        super(type, policy);
        this.activity = activity;
    }

    @Override
    public void onResult(DrivingRouteResult result) {
        // A finishing activity is left alone, so a late result does not touch a closing screen.
        if (!activity.isFinishing()) {
            activity.dismissProgress();

            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                activity.showToast("抱歉，未找到结果");
                return;
            }

            List<DrivingRouteLine> routeLines = result.getRouteLines();
            if (routeLines == null || routeLines.isEmpty()) return;
            // Only the first route line is used, and a zero or negative distance leaves both the
            // map and the text unchanged.
            DrivingRouteLine routeLine = routeLines.get(0);
            int distance = routeLine.getDistance();
            if (distance <= 0) return;
            // The route colour is 70% opaque: 255 × 0.7 = 178.5, which is cast to an alpha of 178.
            DrivingRouteResultListener.drawRoute(activity.routePlanner, routeLine, Color.argb((int) (255 * 0.7), 0, 78, 255));
            // Distances up to 1000 show as whole meters, e.g. 850 gives "850米". Longer ones are
            // shown in kilometers rounded half-up to two places, e.g. 12346 gives "12.35公里", and
            // 1500 gives "1.5公里" because doubleValue drops the trailing zero.
            if (distance <= 1000) {
                activity.distanceText.setText(distance + "米");
            } else {
                double d = distance / 1000.0;
                BigDecimal b = new BigDecimal(d);
                d = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                activity.distanceText.setText(d + "公里");
            }
        }
    }

    final SeeRouterActivity activity;
}
