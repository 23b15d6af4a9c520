package com.bradeno.tradedriver.trade.ui.activity;

import com.baidu.mapapi.model.LatLng;

class FinishGoodsLocationListener implements com.bradeno.map.listener.LatLngResultListener {
    
    
    final FinishGoodsActivity activity;
    
    FinishGoodsLocationListener(FinishGoodsActivity activity) {
        
        
        this.activity = activity;
    }
    
    @Override
    public void onResult(boolean success, LatLng latLng) {
        // A failed lookup leaves toLatLng as it was, possibly null, rather than overwriting it.
        if (success) {
            activity.toLatLng = latLng;
        }
    }
}
