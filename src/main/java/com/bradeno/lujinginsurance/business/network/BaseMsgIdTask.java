package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class BaseMsgIdTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;
    final String id;

    BaseMsgIdTask(InsuranceService2 service, ResultHandler delegate, String id, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        BaseMsg result = service.insuranceApi.cancelFollowCarOrder(id);
        callback.obtainResult(1000, result).sendToTarget();
    }
}
