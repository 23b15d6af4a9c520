package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;

class FinishGoodsStateCallback extends ResultHandler {
    
    final FinishGoodsActivity activity;
    
    FinishGoodsStateCallback(FinishGoodsActivity activity, Object establisher) {
        super(establisher);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(Object data) {
        // A null reply and a failure both mean not arrived. confirmFinish always runs afterwards,
        // so the unload flow continues either way.
        if (data == null) {
            activity.arrived = false;
        } else {
            activity.chosenDate = (String) data;
            activity.arrived = true;
        }
        activity.confirmFinish();
    }
    
    
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.arrived = false;
        activity.confirmFinish();
    }
}
