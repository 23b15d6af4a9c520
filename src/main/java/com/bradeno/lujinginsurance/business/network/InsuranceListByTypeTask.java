/*
 * Calls fetchInsuranceList with a type code through InsuranceService2 in a BackgroundTask and
 * posts the InsuranceInfo list to callback with code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfo;

import java.util.List;

class InsuranceListByTypeTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;
    /**
     * Passed unchanged to fetchInsuranceList; this task neither checks nor maps the value.
     */
    final int type;

    InsuranceListByTypeTask(InsuranceService2 service, ResultHandler delegate, int type, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.type = type;
        this.callback = callback;
    }

    /**
     * The list is posted as returned; a BusinessException from the fetch means nothing is posted.
     */
    @Override
    public void doInBackground() throws BusinessException {
        List<InsuranceInfo> result = service.insuranceApi.fetchInsuranceList(type);
        callback.obtainResult(1000, result).sendToTarget();
    }
}
