/*
 * Adapts Baidu map taps to MapClickListener for BaiduMapController.setMapClickListener, forwarding
 * the tapped coordinate.
 */
package com.bradeno.map.control;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.listener.MapClickListener;

class MapClickHandler implements BaiduMap.OnMapClickListener {
	final BaiduMapController controller;
	final MapClickListener listener;

	MapClickHandler(BaiduMapController controller, MapClickListener listener) {
		super();
		this.controller = controller;
		this.listener = listener;
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// POI taps are not forwarded; returning false leaves them unhandled.
		return false;
	}

	@Override
	public void onMapClick(LatLng point) {
		listener.onMapClick(point);
	}
}
