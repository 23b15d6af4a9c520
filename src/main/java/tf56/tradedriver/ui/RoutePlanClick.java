/*
 * Click listener that plans a driving route from the user's position to the place stored in the
 * clicked view's tag. The position comes from the activity when known. Otherwise it is read from a
 * stored latitude-longitude pair, which is then cached in the activity.
 */
package tf56.tradedriver.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;

import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.model.PlaceInfo;

class RoutePlanClick implements View.OnClickListener {

	final NearPoiActivity activity;

	RoutePlanClick(NearPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.myLatLng != null) {
			doSearch(v);
		} else {
			String latLng = SharedPrefs.getString("latLng", null);
			if (!TextUtils.isEmpty(latLng)) {
				// The stored value is latitude and longitude joined by a dash, so "30.2-120.1"
				// gives the point (30.2, 120.1).
				String[] latlon = latLng.split("-");
				if (latlon != null && latlon.length > 0) {
					Double lat = Double.parseDouble(latlon[0]);
					Double lon = Double.parseDouble(latlon[1]);
					activity.myLatLng = new LatLng(lat, lon);
					doSearch(v);
				}
			}
		}
	}

	private void doSearch(View v) {
		PlanNode stNode = PlanNode.withLocation(activity.myLatLng);
		PlaceInfo info = (PlaceInfo) v.getTag();
		// Places without a tag, or with a zero or negative coordinate, are skipped, and no loading
		// dialog is shown for them.
		if (info != null && info.getLatitude() > 0 && info.getLongitude() > 0) {
			PlanNode endNode = PlanNode.withLocation(new LatLng(info.getLatitude(), info
					.getLongitude()));
			activity.processDlgAction.showWithListener(activity, "正在搜索地图线路中..", activity.cancel);
			activity.routeSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode)
					.to(endNode));
		}
	}
}
