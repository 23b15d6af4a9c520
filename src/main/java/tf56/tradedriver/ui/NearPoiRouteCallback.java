/*
 * Starts a driving route for a station picked from the list. The screen first switches from the
 * list to the map. With a start node, a route search runs behind a progress dialog. Without one,
 * only the location client is started.
 */
package tf56.tradedriver.ui;

import android.view.View;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.cyvedex.project.uc.R;

import tf56.tradedriver.adapter.StationListAdapter;

class NearPoiRouteCallback implements StationListAdapter.RoutePlanListener {
    final NearPoiActivity activity;

    NearPoiRouteCallback(NearPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoutePlan(PlanNode node, PlanNode end) {
        boolean noStartNode = true;
        this.activity.tvSwitch.setText("列表");
        this.activity.layMap.setVisibility(View.VISIBLE);
        this.activity.lvStationList.setVisibility(View.GONE);
        this.activity.ivSwitch.setImageResource(R.drawable.ic_list);
        if (node != null) {
            noStartNode = false;
        }
        // With no start node, no route search is issued here; only mLocClient is started.
        if (noStartNode) {
            this.activity.mLocClient.start();
        } else {
            // The dialog can be cancelled through the activity's cancel callback while the
            // drivingSearch result is pending.
            this.activity.processDlgAction.showWithListener(this.activity, "正在搜索地图线路中..", this.activity.cancel);
            this.activity.routeSearch.drivingSearch(new DrivingRoutePlanOption().from(node).to(end));
        }
    }
}
