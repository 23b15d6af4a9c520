/*
 * Calls clearInsuranceCache with one key through InsuranceService2 in a BackgroundTask, then
 * signals completion with an empty result under code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class DeleteByKeyTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;
    final String key;

    DeleteByKeyTask(InsuranceService2 service, ResultHandler delegate, String key, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.key = key;
        this.callback = callback;
    }

    /**
     * Any return value of clearInsuranceCache is ignored, so the message carries only the code; a
     * BusinessException skips it.
     */
    @Override
    public void doInBackground() throws BusinessException {
        service.insuranceApi.clearInsuranceCache(key);
        callback.sendEmptyResult(1000);
    }
}
