/*
 * Reports the map's settled zoom and centre to a PointListener each time a pan or zoom finishes,
 * for BaiduMapController.setMapStatusListener.
 */
package com.bradeno.map.control;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.bradeno.map.listener.PointListener;

class MapStatusHandler implements BaiduMap.OnMapStatusChangeListener {
	final BaiduMapController controller;
	final PointListener listener;

	MapStatusHandler(BaiduMapController controller, PointListener listener) {
		super();
		this.controller = controller;
		this.listener = listener;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// Reads the map's current status rather than the argument and truncates the zoom; for
		// example, 12.8 is reported as 12.
		this.listener.onPointChanged(((int) this.controller.baiduMap.getMapStatus().zoom), this.controller.baiduMap
				.getMapStatus().target);
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}
}
