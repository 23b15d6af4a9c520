// Stand-in for a Baidu map marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private LatLng position;
    private BitmapDescriptor icon;
    private float rotate;
    private float anchorX;
    private float anchorY;
    private String title;

    Marker(LatLng position, BitmapDescriptor icon, float rotate, float anchorX, float anchorY, String title) {
        this.position = position;
        this.icon = icon;
        this.rotate = rotate;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Puts the marker above the map's other overlays. */
    public void setToTop() {
        if (map != null) {
            map.bringToTop(this);
        }
    }
}
