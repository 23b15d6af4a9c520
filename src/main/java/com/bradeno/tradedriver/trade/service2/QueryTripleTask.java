package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class QueryTripleTask extends BackgroundTask {
    final RouteProofService owner;
    final String key1;
    final String key2;
    final String key3;

    QueryTripleTask(RouteProofService owner, ResultHandler resultHandler, String key1, String key2, String key3) {
        super(resultHandler);
        this.owner = owner;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // Unlike the pair tasks, the keys are stored in argument order, and splitWaybillIds
        // receives them as key1, key2, key3.
        sendSuccess(this.owner.repository.splitWaybillIds(this.key1, this.key2, this.key3));
    }
}
