/*
 * Runnable that opens the map screen with one point and a map scale, both passed as strings.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.BaiduMapActivity;

/** 打开地图的任务 */
class OpenMapLatLngTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    /** 经纬度点 */
    final String latLng;
    
    /** 地图的比例 */
    final String mapScale;
    
    
    /** 构造 */
    OpenMapLatLngTask(BaseWebViewActivity activity, String latLng, String mapScale) {
        
        this.activity = activity;
        
        this.latLng = latLng;
        
        this.mapScale = mapScale;
    }
    
    
    @Override
    public void run() {
        
        Intent intent = new Intent(activity, BaiduMapActivity.class);
        
        // Uses the keys latLng and mapScale rather than OpenMapDirectionTask's goLat and goLng, so
        // the map screen receives one pair or the other.
        intent.putExtra("latLng", latLng);
        
        intent.putExtra("mapScale", mapScale);
        
        activity.startActivity(intent);
    }
    
}
