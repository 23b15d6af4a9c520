package com.bradeno.map.core;

import com.bradeno.map.gpsapi.GpsLocationManager;

import android.app.Application;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.control.BaiduMapController;
import com.bradeno.map.entity.MapOverlay;
import com.bradeno.map.listener.OverlayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's map, as the screens drive it: markers, lines, camera and the own location, done by
 * the map library's BaiduMapController. Keeps what it drew so that markers of one icon can be
 * taken away again.
 */
public class MapInitializer {

    private final BaiduMapController controller;
    private final List<MapOverlay> overlays = new ArrayList<>();
    private final List<Object[]> polylines = new ArrayList<>();

    private MapInitializer(BaiduMapController controller) {
        this.controller = controller;
    }

    public static void init(Application application) {
        BaiduMapController.initSdk(application);
        GpsLocationManager.getInstance().setContext(application);
    }

    public void addOverlay(MapOverlay overlay) {
        overlays.add(overlay);
        controller.addOverlay(overlay);
    }

    /**
     * Hears the overlay whose marker is tapped.
     */
    public void setOverlayListener(OverlayListener listener) {
        controller.setMarkerClickListener(listener);
    }

    public void addStationMarkers(List<? extends MapOverlay> stations) {
        for (MapOverlay station : stations) {
            addOverlay(station);
        }
    }

    public void animateTo(LatLng point, float zoom) {
        controller.setCenterWithZoom(point, zoom);
    }

    public void moveTo(LatLng point, float zoom) {
        controller.setCenterWithZoom(point, zoom);
    }

    public void zoomIn() {
        controller.zoomIn();
    }

    public void zoomOut() {
        controller.zoomOut();
    }

    public void drawPolyline(List<LatLng> points, int color, int width, boolean dotted) {
        polylines.add(new Object[]{points, color, width, dotted});
        controller.drawStyledPolyline(points, color, width, dotted);
    }

    /**
     * Takes away every marker (all) or only the markers drawn with iconRes, keeping the rest.
     */
    @SuppressWarnings("unchecked")
    public void clearOverlays(boolean all, int iconRes) {
        controller.clear();
        if (all) {
            overlays.clear();
            polylines.clear();
            return;
        }
        List<MapOverlay> kept = new ArrayList<>();
        for (MapOverlay overlay : overlays) {
            if (overlay.getIconResource() != iconRes) {
                kept.add(overlay);
                controller.addOverlay(overlay);
            }
        }
        overlays.clear();
        overlays.addAll(kept);
        for (Object[] line : polylines) {
            controller.drawStyledPolyline((List<LatLng>) line[0], (Integer) line[1], (Integer) line[2], (Boolean) line[3]);
        }
    }

    /** Takes away the lines drawn, keeping the markers. */
    public void clearLines() {
        polylines.clear();
        clearOverlays(false, 0);
    }

    public void clear() {
        overlays.clear();
        polylines.clear();
        controller.clear();
    }

    /**
     * Shows the own position with the given icon (0: the map's own), following it when
     * showRadius.
     */
    public void showMyLocation(boolean showRadius, int iconRes) {
        controller.startLocation(showRadius, iconRes);
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            controller.startLocation(false, 0);
        } else {
            controller.release();
        }
    }

    public void destroy() {
        controller.release();
    }

    public static class Builder {

        private final BaiduMapController.Builder builder;

        public Builder(MapView mapView) {
            builder = new BaiduMapController.Builder(mapView);
        }

        /**
         * Icon of the selected marker.
         */
        public Builder setMarkerIcon(int iconRes) {
            builder.setIconRes(iconRes);
            return this;
        }

        public MapInitializer build() {
            return new MapInitializer(builder.build());
        }
    }
}
