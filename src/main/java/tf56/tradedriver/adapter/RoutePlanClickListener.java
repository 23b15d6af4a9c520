/*
 * Turns a tapped station into route endpoints for StationListAdapter's RoutePlanListener. The
 * start comes from the "latLng" preference, stored as latitude and longitude joined by "-". The
 * end comes from the PlaceInfo that the adapter tagged on the route view.
 */
package tf56.tradedriver.adapter;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;

import tf56.tradedriver.model.PlaceInfo;
import tf56.tradedriver.storage.SharedPrefs;

class RoutePlanClickListener implements View.OnClickListener {

	final StationListAdapter host;
	RoutePlanClickListener(StationListAdapter adapter) {
		host = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// 起点
        PlanNode startNode = null;
        // 终点
        PlanNode endNode = null;
        String latlng = SharedPrefs.getString("latLng", null);
        if (!TextUtils.isEmpty(latlng)) {
            // For example, "30.2-120.1" splits into ["30.2", "120.1"], giving latitude 30.2 and
            // longitude 120.1.
            String[] splits = latlng.split("-");
            if (splits != null && splits.length > 0) {
                Double latitude = Double.parseDouble(splits[0]);
                Double longitude = Double.parseDouble(splits[1]);
                LatLng startLatLng = new LatLng(latitude, longitude);
                startNode = PlanNode.withLocation(startLatLng);
            }

            PlaceInfo endPlace = (PlaceInfo) v.getTag();
            // The listener is called only when the end point has positive latitude and longitude;
            // otherwise the click does nothing, even if a start node was built.
            if (endPlace != null && endPlace.getLatitude() > 0 && endPlace.getLongitude() > 0) {
            	endNode = PlanNode.withLocation(new LatLng(endPlace.getLatitude(), endPlace.getLongitude()));
                host.listener.onRoutePlan(startNode, endNode);
            }
        } else {
            // With no stored location, the listener receives null for both nodes.
            host.listener.onRoutePlan(null, null);
        }
	}
}
