/*
 * Calls saveInsurance with a key and an InsuranceInfo through InsuranceService2 in a
 * BackgroundTask, then signals completion with an empty result under code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfo;

class InsuranceInfoUpdateTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;
    final InsuranceInfo insuranceInfo;
    final String key;

    /**
     * key comes before insuranceInfo here, and saveInsurance takes them in the same order.
     */
    InsuranceInfoUpdateTask(InsuranceService2 service, ResultHandler delegate, String key, InsuranceInfo insuranceInfo, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.key = key;
        this.insuranceInfo = insuranceInfo;
        this.callback = callback;
    }

    /**
     * Nothing from saveInsurance is forwarded; the empty 1000 result is sent only if it returns
     * without a BusinessException.
     */
    @Override
    public void doInBackground() throws BusinessException {
        service.insuranceApi.saveInsurance(key, insuranceInfo);
        callback.sendEmptyResult(1000);
    }
}
