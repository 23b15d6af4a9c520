package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SubmitPairTask extends BackgroundTask {
    final RouteProofService owner;
    final String key1;
    final String key2;

    SubmitPairTask(RouteProofService owner, ResultHandler resultHandler, String key2, String key1) {
        super(resultHandler);
        this.owner = owner;
        // key2 holds the first caller argument and key1 the second. The call passes key2 first, so
        // confirmWaybill sees the caller's order.
        this.key2 = key2;
        this.key1 = key1;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.confirmWaybill(this.key2, this.key1));
    }
}
