/*
 * Calls fetchFollowCarInsuranceStatus, which takes no arguments, through InsuranceService2 as a
 * BackgroundTask and posts the BaseMsg with code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class BaseMsgNoArgTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;

    BaseMsgNoArgTask(InsuranceService2 service, ResultHandler delegate, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.callback = callback;
    }

    /**
     * The message is posted unexamined; if the fetch throws BusinessException, nothing is posted.
     */
    @Override
    public void doInBackground() throws BusinessException {
        BaseMsg result = service.insuranceApi.fetchFollowCarInsuranceStatus();
        callback.obtainResult(1000, result).sendToTarget();
    }
}
