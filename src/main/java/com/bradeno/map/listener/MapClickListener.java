/*
 * Single-method callback receiving the map coordinate of a click.
 */
package com.bradeno.map.listener;

import com.baidu.mapapi.model.LatLng;

public interface MapClickListener {
	void onMapClick(LatLng latLng);
}
