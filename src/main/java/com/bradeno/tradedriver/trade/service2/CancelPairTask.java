package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class CancelPairTask extends BackgroundTask {
    final RouteProofService owner;
    final String tradeNumber;
    final String tradeId;

    CancelPairTask(RouteProofService owner, ResultHandler resultHandler, String tradeId, String tradeNumber) {
        super(resultHandler);
        this.owner = owner;
        // tradeId takes the first argument and is passed first, so getElectronicProof receives the
        // two strings in the caller's order.
        this.tradeId = tradeId;
        this.tradeNumber = tradeNumber;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.getElectronicProof(this.tradeId, this.tradeNumber));
    }
}
