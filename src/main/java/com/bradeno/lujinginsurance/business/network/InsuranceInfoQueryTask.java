/*
 * Sends an InsuranceInfo to submitInsurance through InsuranceService2 in a BackgroundTask and
 * posts the InsuranceInfo that comes back to callback with code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfo;

class InsuranceInfoQueryTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;
    /**
     * Held by reference, so submitInsurance sees any change the caller makes before the task runs.
     */
    final InsuranceInfo insuranceInfo;

    InsuranceInfoQueryTask(InsuranceService2 service, ResultHandler delegate, InsuranceInfo insuranceInfo, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.insuranceInfo = insuranceInfo;
        this.callback = callback;
    }

    /**
     * callback gets the returned object, which may differ from the one submitted; a
     * BusinessException skips the post.
     */
    @Override
    public void doInBackground() throws BusinessException {
        InsuranceInfo result = service.insuranceApi.submitInsurance(insuranceInfo);
        callback.obtainResult(1000, result).sendToTarget();
    }
}
