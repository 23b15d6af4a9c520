/*
 * Calls fetchFollowCarProduct on InsuranceService2 in a BackgroundTask and posts the
 * FollowCarProductInfo to callback with result code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.FollowCarProductInfo;

class FollowCarProductTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;

    /**
     * No arguments beyond the handlers; delegate is handed to BackgroundTask.
     */
    FollowCarProductTask(InsuranceService2 service, ResultHandler delegate, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.callback = callback;
    }

    /**
     * The product object is posted as returned; a BusinessException skips the post.
     */
    @Override
    public void doInBackground() throws BusinessException {
        FollowCarProductInfo result = service.insuranceApi.fetchFollowCarProduct();
        callback.obtainResult(1000, result).sendToTarget();
    }
}
