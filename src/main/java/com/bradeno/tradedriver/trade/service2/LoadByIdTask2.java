package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadByIdTask2 extends BackgroundTask {
    final RouteProofService owner;
    final String tradeNumber;

    LoadByIdTask2(RouteProofService owner, ResultHandler resultHandler, String tradeNumber) {
        super(resultHandler);
        this.owner = owner;
        this.tradeNumber = tradeNumber;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // tradeNumber is the string given to loadComplaintDetail, passed unchanged. The returned
        // complaint detail is sent as the success value.
        sendSuccess(this.owner.repository.getComplaintDetail(this.tradeNumber));
    }
}
