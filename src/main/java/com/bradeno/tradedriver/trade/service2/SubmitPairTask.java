package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SubmitPairTask extends BackgroundTask {
    final RouteProofService owner;
    final String tradeNumber;
    final String tradeId;

    SubmitPairTask(RouteProofService owner, ResultHandler resultHandler, String tradeId, String tradeNumber) {
        super(resultHandler);
        this.owner = owner;
        // tradeId holds the first caller argument and tradeNumber the second. The call passes
        // tradeId first, so confirmWaybill sees the caller's order.
        this.tradeId = tradeId;
        this.tradeNumber = tradeNumber;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.confirmWaybill(this.tradeId, this.tradeNumber));
    }
}
