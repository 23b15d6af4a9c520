package com.bradeno.tradedriver.trade.ui.activity;

import com.baidu.mapapi.model.LatLng;

class FinishGoodsLocationListener implements com.bradeno.map.listener.GeoCodeListener {
    
    
    final FinishGoodsActivity activity;
    
    FinishGoodsLocationListener(FinishGoodsActivity activity) {
        
        
        this.activity = activity;
    }
    
    @Override
    public void onGeocodeResult(boolean success, LatLng latLng) {
        // A failed lookup leaves destLatLng as it was, possibly null, rather than overwriting it.
        if (success) {
            activity.destLatLng = latLng;
        }
    }
}
