/*
 * Driving route overlay for the Baidu map where clicking a route node does nothing;
 * onRouteNodeClick always returns false.
 */
package tf56.tradedriver.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

class NearPoiRouteOverlay extends DrivingRouteOverlay {
    public NearPoiRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public boolean onRouteNodeClick(int index) {
        return false;
    }
}
