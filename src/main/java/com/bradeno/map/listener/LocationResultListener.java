/*
 * Single-method callback: whether a location result succeeded, and its coordinate.
 */
package com.bradeno.map.listener;

import com.baidu.mapapi.model.LatLng;

public interface LocationResultListener {
	void onLocationResult(boolean success, LatLng latLng);
}
