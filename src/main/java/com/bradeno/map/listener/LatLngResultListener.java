/*
 * Callback handing over a success flag together with one coordinate.
 */
package com.bradeno.map.listener;

import com.baidu.mapapi.model.LatLng;

public interface LatLngResultListener {
	void onResult(boolean success, LatLng latLng);
}
