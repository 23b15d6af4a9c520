// Stand-in for the Baidu map status change factory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int w, int h) {
                return new MapStatus(target != null ? target : current.target, current.zoom);
            }
        };
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int w, int h) {
                return new MapStatus(target != null ? target : current.target, zoom);
            }
        };
    }

    /** Centres on the bounds, at the largest zoom that shows them whole in the view. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int w, int h) {
                if (bounds == null) {
                    return current;
                }
                int width = w > 0 ? w : 512;
                int height = h > 0 ? h : 512;
                double dx = Projection.worldX(bounds.northeast.longitude, 0) - Projection.worldX(bounds.southwest.longitude, 0);
                double dy = Projection.worldY(bounds.southwest.latitude, 0) - Projection.worldY(bounds.northeast.latitude, 0);
                double zoom = MapStatus.MAX_ZOOM;
                if (dx > 0) {
                    zoom = Math.min(zoom, Math.log(width / dx) / Math.log(2));
                }
                if (dy > 0) {
                    zoom = Math.min(zoom, Math.log(height / dy) / Math.log(2));
                }
                return new MapStatus(bounds.getCenter(), (float) Math.floor(zoom));
            }
        };
    }

    public static MapStatusUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static MapStatusUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static MapStatusUpdate zoomBy(final float amount) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int w, int h) {
                return new MapStatus(current.target, current.zoom + amount);
            }
        };
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int w, int h) {
                return new MapStatus(current.target, zoom);
            }
        };
    }
}
