package com.bradeno.map.control;

import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.listener.GeoCodeListener;
import com.bradeno.map.listener.OnGetDrivingRouteResult;

/**
 * Results arrive only through the listener. The implementation ignores calls that pass a null
 * listener.
 */
public interface RouteSearcher {

	/**
	 * 搜索路线规划
	 * 
	 * @param startPoint
	 *            起始点
	 * @param endPoint
	 *            终点
	 * @param listener
	 *            搜索监听器
	 */
	void searchDrivingRoute(LatLng startPoint, LatLng endPoint, OnGetDrivingRouteResult listener);

	/**
	 * 地理编码
	 * 
	 * @param city
	 *            城市
	 * @param address
	 *            地址
	 * @param listener
	 *            监听器
	 */
	void geocodeAddress(String city, String address, GeoCodeListener listener);
}
