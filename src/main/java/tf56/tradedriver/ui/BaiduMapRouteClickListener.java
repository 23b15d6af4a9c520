/*
 * Starts a driving route search from the stored current location to the selected station. The
 * start point comes from the "latLng" shared preference. The end point comes from the AccountInfo
 * tag, whose userName and userId fields hold the latitude and longitude. With no stored location,
 * it restarts the location client instead of searching. A progress dialog is shown before the
 * search; the activity's loadingCallback dismisses it if cancelled.
 */
package tf56.tradedriver.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;

import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.model.AccountInfo;

class BaiduMapRouteClickListener implements View.OnClickListener {
	final BaiduMapActivity activity;
	BaiduMapRouteClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		 // 判断是否已经定位到当前所在位置
	      String currentLatLong = SharedPrefs.getString("latLng", null);
	      // The stored value is latitude and longitude joined by "-", e.g. "30.25-120.16" splits
	      // into "30.25" and "120.16".
	      if(!TextUtils.isEmpty(currentLatLong)) {
	      	 // 已经定位到当前所在城市
	      	String[] latLong =  currentLatLong.split("-");
	      	PlanNode startNode = null;
	      	// If either half is empty, startNode stays null and no route is searched.
	      	if(latLong != null && latLong.length > 1 && !TextUtils.isEmpty(latLong[0]) && !TextUtils.isEmpty(latLong[1] )) {
	      		Double latitude =  Double.parseDouble(latLong[0]);
		      	Double longitude = Double.parseDouble(latLong[1]);
		      	startNode = PlanNode.withLocation(new LatLng(latitude, longitude));
	      	}
	      
	      	 
	      	AccountInfo stationInfo = (AccountInfo)v.getTag();
	      	// Without a start node, a station tag, or both station coordinates, the click does
	      	// nothing.
	      	if(null != startNode && null != stationInfo 
	      			&& !TextUtils.isEmpty(stationInfo.getUserName())
	      			&& !TextUtils.isEmpty(stationInfo.getUserId())) {
	      		// parseDouble throws NumberFormatException if these fields are not numeric text.
	      		Double latitude =  Double.parseDouble(stationInfo.getUserName());
	      		Double longitude = Double.parseDouble(stationInfo.getUserId());
	      		PlanNode endNode = PlanNode.withLocation(new LatLng(latitude, longitude));
	      		
	      		/* 加载 */
	      		activity.progressController.showWithListener(activity,
	      				"正在加载...", activity.loadingCallback);

	      		activity.routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
	      	}
	      	
	      } else {
	      	//没有定位到当前所在城市，再次定位
	      	activity.locationClient.start();
	      }
	}
}
