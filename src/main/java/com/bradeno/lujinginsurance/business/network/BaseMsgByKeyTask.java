/*
 * Queries the follow-car order status for one order number through InsuranceService2 inside a
 * BackgroundTask and posts the BaseMsg under result code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class BaseMsgByKeyTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;
    /**
     * Order number forwarded unchanged to fetchFollowCarOrderStatus.
     */
    final String orderSn;

    BaseMsgByKeyTask(InsuranceService2 service, ResultHandler delegate, String orderSn, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.orderSn = orderSn;
        this.callback = callback;
    }

    /**
     * The reply is not inspected here; a BusinessException from the query means nothing is posted.
     */
    @Override
    public void doInBackground() throws BusinessException {
        BaseMsg result = service.insuranceApi.fetchFollowCarOrderStatus(orderSn);
        callback.obtainResult(1000, result).sendToTarget();
    }
}
