package com.bradeno.lujinginsurance.business.network;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePara;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceSubmit;

/**
 * Submits a GoodsInsurancePara and posts the submit result as 1000.
 */
class GoodsInsuranceSubmitTask extends BackgroundTask {
    final GoodsInsuranceService service;
    
    final GoodsInsurancePara para;
    final ResultHandler callback;

    GoodsInsuranceSubmitTask(GoodsInsuranceService service, ResultHandler worker, GoodsInsurancePara paraObj, ResultHandler handler) {
        super(worker);
        this.service = service;
        this.para = paraObj;
        this.callback = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // para is the caller's own object, stored by reference and read only here. Changing it
        // before the task runs changes what is sent.
        GoodsInsuranceSubmit submitResult = service.goodsInsuranceApi.submitInsurance(para);
        callback.obtainMessage(1000, submitResult).sendToTarget();
    }
}
