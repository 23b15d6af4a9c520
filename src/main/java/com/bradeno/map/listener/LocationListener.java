package com.bradeno.map.listener;

import com.baidu.mapapi.model.LatLng;

/**
 * Location updates of a map: the new position, or the location error type.
 */
public interface LocationListener {
	void onLocationChanged(LatLng latLng);

	void onLocationError(int errorType);
}
