/*
 * Passes a single route-plan result to the OnGetDrivingRouteResult callback, then destroys the
 * RoutePlanSearch that issued it. Each search object from RouteSearcherImpl.searchDrivingRoute
 * therefore serves one request. Walking, transit, driving and biking results all go to the same
 * onRouteResult method. Mass-transit and indoor results are ignored, and in those cases the search
 * is not destroyed.
 */
package com.bradeno.map.control;

import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bradeno.map.listener.OnGetDrivingRouteResult;

class RoutePlanHandler implements OnGetRoutePlanResultListener {
	final RouteSearcherImpl searcher;
	final OnGetDrivingRouteResult callback;
	final RoutePlanSearch search;

	RoutePlanHandler(RouteSearcherImpl searcher, OnGetDrivingRouteResult callback, RoutePlanSearch search) {
		super();
		this.searcher = searcher;
		this.callback = callback;
		this.search = search;
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// The callback runs first, and the search is destroyed only after it returns.
		callback.onRouteResult(result);
		search.destroy();
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		callback.onRouteResult(result);
		search.destroy();
	}

	@Override
	public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Driving and walking are the two kinds that searchDrivingRoute issues.
		callback.onRouteResult(result);
		search.destroy();
	}

	@Override
	public void onGetIndoorRouteResult(IndoorRouteResult result) {
	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {
		callback.onRouteResult(result);
		search.destroy();
	}
}
