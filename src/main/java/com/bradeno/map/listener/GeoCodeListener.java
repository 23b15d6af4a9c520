package com.bradeno.map.listener;

import com.baidu.mapapi.model.LatLng;

/**
 * Result of turning an address into coordinates; latLng is null when it failed.
 */
public interface GeoCodeListener {
	void onGeocodeResult(boolean success, LatLng latLng);
}
