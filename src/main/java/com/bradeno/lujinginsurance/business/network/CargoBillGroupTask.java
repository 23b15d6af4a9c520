/*
 * Calls fetchMoreCargoBills on InsuranceService2 in a BackgroundTask and posts the CargoBillInfo
 * list to callback with code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CargoBillInfo;

import java.util.List;

class CargoBillGroupTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;

    CargoBillGroupTask(InsuranceService2 service, ResultHandler delegate, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.callback = callback;
    }

    /**
     * No page or cursor is passed, and the task holds no paging state of its own; a
     * BusinessException skips the post.
     */
    @Override
    public void doInBackground() throws BusinessException {
        List<CargoBillInfo> result = service.insuranceApi.fetchMoreCargoBills();
        callback.obtainResult(1000, result).sendToTarget();
    }
}
