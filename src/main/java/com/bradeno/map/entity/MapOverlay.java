package com.bradeno.map.entity;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * Something shown on the map as a marker: where, and with which icon.
 */
public abstract class MapOverlay implements Serializable {

    public abstract LatLng getLatLng();

    public abstract int getIconResource();
}
