// Stand-in for the Baidu map projection: Web Mercator pixels relative to the view centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    static double worldX(double longitude, double zoom) {
        return (longitude + 180.0) / 360.0 * 256.0 * Math.pow(2, zoom);
    }

    static double worldY(double latitude, double zoom) {
        double lat = Math.max(-85.0511, Math.min(85.0511, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256.0 * Math.pow(2, zoom);
    }

    /**
     * The SDK's projection also follows map rotation and tilt; this one uses only centre and zoom,
     * as if the map were flat and north-up.
     */
    public Point toScreenLocation(LatLng point) {
        double x = worldX(point.longitude, status.zoom) - worldX(status.target.longitude, status.zoom);
        double y = worldY(point.latitude, status.zoom) - worldY(status.target.latitude, status.zoom);
        return new Point((int) Math.round(width / 2.0 + x), (int) Math.round(height / 2.0 + y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = 256.0 * Math.pow(2, status.zoom);
        double x = worldX(status.target.longitude, status.zoom) + (point.x - width / 2.0);
        double y = worldY(status.target.latitude, status.zoom) + (point.y - height / 2.0);
        double longitude = x / scale * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / scale;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}
