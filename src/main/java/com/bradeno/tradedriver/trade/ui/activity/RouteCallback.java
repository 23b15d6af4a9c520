package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.route.OnGuaPathListener;

/**
 * The driving route from the own position to the goods' destination on the goods detail: shows
 * its length and time in the distance field, or says that no route was found.
 */
class RouteCallback extends OnGuaPathListener {
    final GoodsDetailActivity activity;

    RouteCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void lompletedPath(LatLng currentPoint, LatLng endPoint, String distance, String time) {
        if (activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(distance)) {
            activity.showToast("暂时无法计算里程");
            return;
        }
        activity.fromToAddressView.getDistanceView().setText("约" + distance + (TextUtils.isEmpty(time) ? "" : "，" + time));
    }
}
