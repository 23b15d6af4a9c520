/*
 * Handles the single forward-geocoding result for RouteSearcherImpl.geocodeAddress. It destroys
 * the GeoCoder that produced the result, then reports success with coordinates, or failure, to the
 * GeoCodeListener.
 */
package com.bradeno.map.control;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bradeno.map.listener.GeoCodeListener;

class GeoCodeHandler implements OnGetGeoCoderResultListener {
	final RouteSearcherImpl searcher;
	final GeoCoder coder;
	final GeoCodeListener callback;

	GeoCodeHandler(RouteSearcherImpl searcher, GeoCoder coder, GeoCodeListener callback) {
		super();
		this.searcher = searcher;
		this.coder = coder;
		this.callback = callback;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// Each GeoCoder serves one request, so it is destroyed before the result is reported.
		coder.destroy();
		// A null result or any error code reports (false, null).
		if (result!=null&&result.error==SearchResult.ERRORNO.NO_ERROR) {
			LatLng point = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
			callback.onGeocodeResult(true, point);
		} else {
			callback.onGeocodeResult(false, null);
		}
	}

	/**
	 * Reverse geocoding is never requested through this handler, so the result is ignored.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
	}
}
