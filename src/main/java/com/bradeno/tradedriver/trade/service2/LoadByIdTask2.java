package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadByIdTask2 extends BackgroundTask {
    final RouteProofService owner;
    final String key;

    LoadByIdTask2(RouteProofService owner, ResultHandler resultHandler, String key) {
        super(resultHandler);
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // key is the string given to loadById, passed unchanged. The returned complaint detail is
        // sent as the success value.
        sendSuccess(this.owner.repository.getComplaintDetail(this.key));
    }
}
