package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class QueryPairTask extends BackgroundTask {
    final RouteProofService owner;
    final String tradeNumber;
    final String tradeId;

    QueryPairTask(RouteProofService owner, ResultHandler resultHandler, String tradeId, String tradeNumber) {
        super(resultHandler);
        this.owner = owner;
        // tradeId holds the first argument and is passed first, so getWaybillDetail receives the
        // two strings in the caller's order.
        this.tradeId = tradeId;
        this.tradeNumber = tradeNumber;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.getWaybillDetail(this.tradeId, this.tradeNumber));
    }
}
