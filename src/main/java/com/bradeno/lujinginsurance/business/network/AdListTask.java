/*
 * Wraps fetchAdList on the InsuranceService2 API in a BackgroundTask and hands the AdInfo list to
 * callback under code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.AdInfo;

import java.util.List;

class AdListTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;

    /**
     * delegate goes up to BackgroundTask; only callback gets the success message.
     */
    AdListTask(InsuranceService2 service, ResultHandler delegate, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.callback = callback;
    }

    /**
     * The list is posted unchecked, even when empty; an exception from the API call means no post.
     */
    @Override
    public void doInBackground() throws BusinessException {
        List<AdInfo> result = service.insuranceApi.fetchAdList();
        callback.obtainResult(1000, result).sendToTarget();
    }
}
