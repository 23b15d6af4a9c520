package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class QueryPairTask extends BackgroundTask {
    final RouteProofService owner;
    final String key1;
    final String key2;

    QueryPairTask(RouteProofService owner, ResultHandler resultHandler, String key2, String key1) {
        super(resultHandler);
        this.owner = owner;
        // key2 holds the first argument and is passed first, so getWaybillDetail receives the two
        // strings in the caller's order.
        this.key2 = key2;
        this.key1 = key1;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.getWaybillDetail(this.key2, this.key1));
    }
}
