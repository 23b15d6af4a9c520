package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Backs getPayUrl(). The posted String comes from the API's getPayUrl for the order number.
 */
class GoodsDescriptionTask extends BackgroundTask {
    final GoodsInsuranceService service;
    
    final String orderNo;
    final ResultHandler callback;

    GoodsDescriptionTask(GoodsInsuranceService service, ResultHandler worker, String orderNoStr, ResultHandler handler) {
        super(worker);
        this.service = service;
        this.orderNo = orderNoStr;
        this.callback = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
    	String payUrl = service.goodsInsuranceApi.getPayUrl(orderNo);
        // A null result is posted as a null obj.
        callback.obtainMessage(1000, payUrl).sendToTarget();
    }
}
