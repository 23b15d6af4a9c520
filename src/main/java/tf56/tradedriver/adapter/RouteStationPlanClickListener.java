/*
 * Converts a tapped station into route endpoints for RouteStationAdapter's
 * StationRoutePlanListener. The start is read from the "latLng" preference; the end from the
 * AccountInfo tagged on the view. A missing or malformed start leaves startNode null, but the
 * route is still requested when the end point is valid.
 */
package tf56.tradedriver.adapter;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;

import tf56.tradedriver.model.AccountInfo;
import tf56.tradedriver.storage.SharedPrefs;

class RouteStationPlanClickListener implements android.view.View.OnClickListener {

    final RouteStationAdapter host;

    RouteStationPlanClickListener(RouteStationAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public void onClick(View v) {
        // 起点
        PlanNode startNode = null;
        // 终点
        PlanNode endNode = null;
        String latlng = SharedPrefs.getString("latLng", null);
        if (!TextUtils.isEmpty(latlng)) {
            // For example, "30.2-120.1" gives ["30.2", "120.1"]. A value starting with "-", such
            // as "-30.2-120.1", yields an empty first part, so the start stays null.
            String[] splits = latlng.split("-");
            if (splits != null && splits.length > 1) {
                if (!TextUtils.isEmpty(splits[0]) && !TextUtils.isEmpty(splits[1])) {
                    Double latitude = Double.parseDouble(splits[0]);
                    Double longitude = Double.parseDouble(splits[1]);
                    LatLng startLatLng = new LatLng(latitude, longitude);
                    startNode = PlanNode.withLocation(startLatLng);
                }
            }

            AccountInfo endPlace = (AccountInfo) v.getTag();
            if (endPlace != null) {
                // getUserName and getUserId are read as latitude and longitude; if either is
                // empty, no route is requested, and non-numeric text makes parseDouble throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(endPlace.getUserName()) && !TextUtils.isEmpty(endPlace.getUserId())) {
                    Double latitude = Double.parseDouble(endPlace.getUserName());
                    Double longitude = Double.parseDouble(endPlace.getUserId());
                    endNode = PlanNode.withLocation(new LatLng(latitude, longitude));
                    host.listener.onRoutePlan(startNode, endNode);
                }

            }
        } else {
            // With no stored location, both nodes are passed as null.
            host.listener.onRoutePlan(null, null);
        }
    }
}
