package com.bradeno.map.route;

import com.baidu.mapapi.model.LatLng;

/**
 * Result of RouteSearcher.searchRoute: the own position, the target, and the driving distance
 * ("850米", "12.5公里") and time ("1小时20分钟") between them; distance and time are empty when
 * no route was found.
 */
public abstract class OnGuaPathListener {

    public abstract void lompletedPath(LatLng currentPoint, LatLng endPoint, String distance, String time);
}
