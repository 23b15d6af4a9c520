// Stand-in for the Baidu driving route overlay helper.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu driving route overlay helper: puts a route's line and its start/end
 * markers on a BaiduMap and zooms the map to the route.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * The SDK's helper also puts a marker on each step's node; here only the line and the start
     * and end markers are added.
     */
    public void addToMap() {
        removeFromMap();
        if (routeLine == null) {
            return;
        }
        List<LatLng> points = new ArrayList<LatLng>();
        for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
            for (LatLng point : step.getWayPoints()) {
                if (points.isEmpty() || !points.get(points.size() - 1).equals(point)) {
                    points.add(point);
                }
            }
        }
        if (points.size() >= 2) {
            overlays.add(baiduMap.addOverlay(new PolylineOptions().points(points).width(10).color(0xAA3366FF)));
        }
        if (routeLine.getStarting() != null && routeLine.getStarting().getLocation() != null) {
            overlays.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getStarting().getLocation())
                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png")).zIndex(10)));
        }
        if (routeLine.getTerminal() != null && routeLine.getTerminal().getLocation() != null) {
            overlays.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getTerminal().getLocation())
                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png")).zIndex(10)));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    public void zoomToSpan() {
        if (routeLine == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
            for (LatLng point : step.getWayPoints()) {
                builder.include(point);
            }
        }
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }

    /** Called with the index of the route node marker that was tapped (0 = start). */
    public boolean onRouteNodeClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int node = 0;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                if (overlay == marker) {
                    return onRouteNodeClick(node);
                }
                node++;
            }
        }
        return false;
    }
}
