/*
 * Marker whose position and icon are fixed at construction.
 */
package com.bradeno.map.entity;

import com.baidu.mapapi.model.LatLng;

/**
 * A marker with a position and an icon resource.
 */
public class SimpleOverlay extends MapOverlay {

    /**
     * Transient, so Java serialization leaves the position out and a deserialized copy returns
     * null from getLatLng.
     */
    private final transient LatLng latLng;
    private final int iconResource;

    public SimpleOverlay(LatLng latLng, int iconResource) {
        this.latLng = latLng;
        this.iconResource = iconResource;
    }

    @Override
    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public int getIconResource() {
        return iconResource;
    }
}
