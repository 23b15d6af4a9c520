/*
 * Wraps deleteCarInsuranceOrder for InsuranceService in a BackgroundTask and posts the returned
 * BaseMsg through callback with code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class BaseMsgByIdTask extends BackgroundTask {

    final InsuranceService service;
    final ResultHandler callback;
    /**
     * Holds the order id that InsuranceService.deleteCarInsuranceOrder passes in.
     */
    final String key;

    BaseMsgByIdTask(InsuranceService owner, ResultHandler delegate, String key, ResultHandler callback) {
        super(delegate);
        this.service = owner;
        this.key = key;
        this.callback = callback;
    }

    /**
     * The BaseMsg is posted without being inspected; only a thrown BusinessException stops the
     * post.
     */
    @Override
    public void doInBackground() throws BusinessException {
        BaseMsg result = service.insuranceApi.deleteCarInsuranceOrder(key);
        callback.obtainResult(1000, result).sendToTarget();
    }
}
