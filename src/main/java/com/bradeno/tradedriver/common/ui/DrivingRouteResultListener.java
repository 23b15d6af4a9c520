package com.bradeno.tradedriver.common.ui;

import android.graphics.Color;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.bradeno.map.core.MapInitializer;
import com.bradeno.map.listener.OnGetDrivingRouteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The driving route to the chosen point of the map screen: draws the first route line and shows
 * its length.
 */
class DrivingRouteResultListener extends OnGetDrivingRouteResult<DrivingRouteResult> {
    final BaiduMapActivity activity;

    DrivingRouteResultListener(BaiduMapActivity activity, OnGetDrivingRouteResult.Type type) {
        super(type, null);
        this.activity = activity;
    }

    /**
     * Draws a route line on the map as one polyline through the way points of its steps, in
     * place of the line drawn before.
     */
    static void drawRoute(MapInitializer map, DrivingRouteLine routeLine, int color) {
        List<LatLng> points = new ArrayList<LatLng>();
        if (routeLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        map.clearLines();
        if (points.size() > 1) {
            map.drawPolyline(points, color, 7, false);
        }
    }

    @Override
    public void onResult(DrivingRouteResult result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.processDlgAction.dismissDialog();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                || result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
            activity.showToast("抱歉，未找到结果");
            return;
        }
        DrivingRouteLine routeLine = result.getRouteLines().get(0);
        drawRoute(activity.mapHelper, routeLine, Color.argb((int) (255 * 0.7), 0, 78, 255));
        if (activity.routeDistance != null && routeLine.getDistance() > 0) {
            activity.routeDistance.setText(BaiduMapActivity.formatDistance(routeLine.getDistance()));
        }
    }
}
