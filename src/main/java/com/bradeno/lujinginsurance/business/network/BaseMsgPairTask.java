package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class BaseMsgPairTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;
    final String first;
    final String second;

    BaseMsgPairTask(InsuranceService2 service, ResultHandler delegate, String first, String second, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        BaseMsg result = service.insuranceApi.payFollowCarOrder(first, second);
        callback.obtainResult(1000, result).sendToTarget();
    }
}
