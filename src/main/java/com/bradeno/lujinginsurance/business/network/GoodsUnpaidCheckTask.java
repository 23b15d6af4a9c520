package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Backs revokeInsurance(). The posted boolean comes from the API's revokeInsurance on the order number.
 */
class GoodsUnpaidCheckTask extends BackgroundTask {
    final GoodsInsuranceService service;
    
    final String orderNo;
    final ResultHandler callback;

    GoodsUnpaidCheckTask(GoodsInsuranceService service, ResultHandler worker, String orderNoStr, ResultHandler handler) {
        super(worker);
        this.service = service;
        this.orderNo = orderNoStr;
        this.callback = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        boolean revoked = service.goodsInsuranceApi.revokeInsurance(orderNo);
        // Posted under 1000 as a boxed Boolean. Nothing is posted if the call throws.
        callback.obtainMessage(1000, revoked).sendToTarget();
    }
}
