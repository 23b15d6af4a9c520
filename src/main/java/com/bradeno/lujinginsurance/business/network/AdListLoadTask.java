/*
 * Wraps getHomeAds on InsuranceService's API in a BackgroundTask and posts the AdInfo list through
 * callback with result code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.AdInfo;

import java.util.List;

class AdListLoadTask extends BackgroundTask {

    final InsuranceService service;
    final ResultHandler callback;

    /**
     * InsuranceService.getHomeAds passes one handler as both delegate and callback and keeps no
     * reference to the task.
     */
    AdListLoadTask(InsuranceService owner, ResultHandler delegate, ResultHandler callback) {
        super(delegate);
        this.service = owner;
        this.callback = callback;
    }

    /**
     * A BusinessException from getHomeAds skips the post; the list is otherwise sent as returned,
     * with no empty check.
     */
    @Override
    public void doInBackground() throws BusinessException {
        List<AdInfo> result = service.insuranceApi.getHomeAds();
        callback.obtainResult(1000, result).sendToTarget();
    }
}
