/*
 * Callback that reports a new LatLng for the point at a given index.
 */
package com.bradeno.map.listener;

import com.baidu.mapapi.model.LatLng;

public interface PointListener {

	public void onPointChanged(int index, LatLng latLng);

}
