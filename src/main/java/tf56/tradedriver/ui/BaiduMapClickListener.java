/*
 * Map click listener for BaiduMapActivity that takes no action on map taps.
 */
package tf56.tradedriver.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class BaiduMapClickListener implements BaiduMap.OnMapClickListener {
    final BaiduMapActivity activity;

    BaiduMapClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Always returns false and does nothing with the tapped point of interest.
        return false;
    }
}
