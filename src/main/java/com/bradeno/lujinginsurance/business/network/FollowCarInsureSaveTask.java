/*
 * Submits a FollowCarInsureInfo with submitFollowCarInsure through InsuranceService2 in a
 * BackgroundTask and posts the returned BaseMsg to callback with code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.FollowCarInsureInfo;

class FollowCarInsureSaveTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;
    /**
     * Holds the caller's object by reference, so changes the caller makes before doInBackground
     * runs are what submitFollowCarInsure receives.
     */
    final FollowCarInsureInfo insureInfo;

    FollowCarInsureSaveTask(InsuranceService2 service, ResultHandler delegate, FollowCarInsureInfo insureInfo, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.insureInfo = insureInfo;
        this.callback = callback;
    }

    /**
     * The BaseMsg reply, not insureInfo, is what callback gets; a BusinessException skips the
     * post.
     */
    @Override
    public void doInBackground() throws BusinessException {
        BaseMsg msg = service.insuranceApi.submitFollowCarInsure(insureInfo);
        callback.obtainResult(1000, msg).sendToTarget();
    }
}
