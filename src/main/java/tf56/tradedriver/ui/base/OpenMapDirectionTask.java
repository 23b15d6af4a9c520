/*
 * Runnable that opens the map screen for navigating to a destination given as latitude and
 * longitude strings.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.BaiduMapActivity;

/** 打开地图导航的任务 */
class OpenMapDirectionTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    /** 目的地的纬度 */
    final String goLat;
    
    /** 目的地的经度 */
    final String goLng;
    
    
    /** 构造 */
    OpenMapDirectionTask(BaseWebViewActivity activity, String goLat, String goLng) {
        
        this.activity = activity;
        
        this.goLat = goLat;
        
        this.goLng = goLng;
    }
    
    
    @Override
    public void run() {
        
        Intent intent = new Intent(activity, BaiduMapActivity.class);
        
        // The keys goLat and goLng carry the coordinates; OpenMapLatLngTask opens the same map
        // screen with latLng and mapScale instead.
        intent.putExtra("goLat", goLat);
        
        intent.putExtra("goLng", goLng);
        
        activity.startActivity(intent);
    }
    
}
