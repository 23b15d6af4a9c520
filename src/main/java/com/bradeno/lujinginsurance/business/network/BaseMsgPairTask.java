/*
 * Calls payFollowCarOrder with an order number and a trade password through InsuranceService2
 * inside a BackgroundTask, then posts the returned BaseMsg to callback with code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class BaseMsgPairTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;
    final String orderSn;
    final String tradePassword;

    /**
     * orderSn comes before tradePassword both here and in the API call; swapping them would still
     * compile, since both are Strings.
     */
    BaseMsgPairTask(InsuranceService2 service, ResultHandler delegate, String orderSn, String tradePassword, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.orderSn = orderSn;
        this.tradePassword = tradePassword;
        this.callback = callback;
    }

    /**
     * The outcome of the payment is carried by the BaseMsg alone; only a thrown BusinessException
     * stops the post.
     */
    @Override
    public void doInBackground() throws BusinessException {
        BaseMsg result = service.insuranceApi.payFollowCarOrder(orderSn, tradePassword);
        callback.obtainResult(1000, result).sendToTarget();
    }
}
