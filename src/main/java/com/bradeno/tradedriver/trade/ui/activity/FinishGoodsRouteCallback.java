/*
 * Builds the route for the unload-complete map: each reply point with both coordinates becomes a
 * LatLng in activity.routePoints, and the map overlays are then redrawn. A failure only closes the
 * progress dialog and may show a message.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.DriverRouter;

import java.util.List;

class FinishGoodsRouteCallback extends ResultHandler {
    
    final FinishGoodsActivity activity;
    
    FinishGoodsRouteCallback(FinishGoodsActivity activity, Object establisher) {
        super(establisher);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(Object data) {
        activity.dismissProgressDialog();
        
        // A null or empty list still reaches refreshMapOverlays, so the map is redrawn with
        // whatever routePoints already holds.
        if (data != null) {
            List<DriverRouter> routers = (List<DriverRouter>) data;
            
            if (routers != null && routers.size() > 0) {// 有数据
            
                for (DriverRouter router : routers) {
                    String mLatitude = router.getLatitude();
                    String mLongitude = router.getLongitude();
                    
                    // Points lacking either coordinate are skipped. The rest are appended to
                    // routePoints in the order received, so the route follows server order.
                    if (!TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude)) {
                        double latitude = AppUtil.toDouble(mLatitude);
                        double longitude = AppUtil.toDouble(mLongitude);
                        
                        LatLng point = new LatLng(latitude, longitude);
                        activity.routePoints.add(point);
                    }
                }
            }
        }
        activity.refreshMapOverlays();
    }
    
    
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.dismissProgressDialog();
        // The message 开始时间必须小于结束时间, saying the start time must be earlier than the end time, is
        // not shown; overlays are not refreshed on failure.
        if (!TextUtils.isEmpty(errorMsg)
                && !"开始时间必须小于结束时间".equals(errorMsg)) {
            activity.showToast(errorMsg);
        }
    }
    
}
