/*
 * Calls payInsurance with three Strings through InsuranceService2 in a BackgroundTask and posts
 * the returned BaseMsg to callback with result code 1000.
 */
package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class ThreeArgMsgTask extends BackgroundTask {

    final InsuranceService2 service;
    final ResultHandler callback;
    final String first;
    final String second;
    final String third;

    /**
     * first, second and third go to payInsurance in this order; all are Strings, so a swapped
     * order at a call site still compiles.
     */
    ThreeArgMsgTask(InsuranceService2 service, ResultHandler delegate, String first, String second, String third, ResultHandler callback) {
        super(delegate);
        this.service = service;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
    }

    /**
     * The payment outcome travels only inside the BaseMsg; a thrown BusinessException stops the
     * post.
     */
    @Override
    public void doInBackground() throws BusinessException {
        BaseMsg result = service.insuranceApi.payInsurance(first, second, third);
        callback.obtainResult(1000, result).sendToTarget();
    }
}
