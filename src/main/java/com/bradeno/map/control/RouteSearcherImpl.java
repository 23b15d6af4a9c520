/*
 * Starts asynchronous Baidu route and geocoding searches, creating a fresh search object for each
 * call. The handler attached to each object destroys it once its result arrives.
 * searchDrivingRoute chooses driving with the listener's policy, walking, or plain driving
 * according to the listener's type. geocodeAddress reports coordinates through GeoCodeHandler, and
 * the LocationResultListener overload adapts that callback for another listener interface. Results
 * arrive later through the listener, never as return values.
 */
package com.bradeno.map.control;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.bradeno.map.listener.GeoCodeListener;
import com.bradeno.map.listener.LocationResultListener;
import com.bradeno.map.listener.OnGetDrivingRouteResult;

public class RouteSearcherImpl implements RouteSearcher {

	@Override
	public void searchDrivingRoute(LatLng startPoint, LatLng endPoint, OnGetDrivingRouteResult listener) {
		// A null listener starts no search, since there would be nowhere to deliver the result.
		if (listener == null) {
			return;
		}
		// 初始化搜索模块，注册搜索事件监听
		RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
		// The handler holds mSearch so it can destroy it after delivering the result.
		mSearch.setOnGetRoutePlanResultListener(new RoutePlanHandler(this, listener, mSearch));

		OnGetDrivingRouteResult.Type type = listener.getType();
		if (type == OnGetDrivingRouteResult.Type.TYPE_DRIVING) {
			// Only the driving type passes the listener's policy value to the planner.
			mSearch.drivingSearch(new DrivingRoutePlanOption().policy(listener.getPolicy().getValue())
					.from(PlanNode.withLocation(startPoint)).to(PlanNode.withLocation(endPoint)));
		} else if (type == OnGetDrivingRouteResult.Type.TYPE_WALKING) {
			mSearch.walkingSearch(new WalkingRoutePlanOption()
					.from(PlanNode.withLocation(startPoint)).to(PlanNode.withLocation(endPoint)));
		} else {
			// Any other type, including null, falls back to driving with the SDK's default policy.
			mSearch.drivingSearch(new DrivingRoutePlanOption()
					.from(PlanNode.withLocation(startPoint)).to(PlanNode.withLocation(endPoint)));
		}
	}

	/*--
	 * @see com.bradeno.map.control.RouteSearcher#geocodeAddress(java.lang.String, java.lang.String, com.bradeno.map.listener.GeoCodeListener)
	 */
	@Override
	public void geocodeAddress(String city, String address, GeoCodeListener listener) {
		// A null listener creates no GeoCoder and sends no request.
		if (listener != null) {
			GeoCoder geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(new GeoCodeHandler(this, geoCoder, listener));
			geoCoder.geocode(new GeoCodeOption().city(city).address(address));
		}
	}

	/**
	 * Geocoding for callers that take the result as a location result.
	 */
	public void geocodeAddress(String city, String address, final LocationResultListener listener) {
		if (listener != null) {
			// Wraps the listener as a GeoCodeListener so it reuses the same request path and
			// result handling.
			geocodeAddress(city, address, new GeoCodeListener() {
				@Override
				public void onGeocodeResult(boolean success, LatLng latLng) {
					listener.onLocationResult(success, latLng);
				}
			});
		}
	}

}
