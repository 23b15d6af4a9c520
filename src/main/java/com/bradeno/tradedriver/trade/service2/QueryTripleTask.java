package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class QueryTripleTask extends BackgroundTask {
    final RouteProofService owner;
    final String key1;
    final String key2;
    final String key3;

    QueryTripleTask(RouteProofService name, ResultHandler resultHandler, String name2, String name3, String name4) {
        super(resultHandler);
        this.owner = name;
        this.key1 = name2;
        this.key2 = name3;
        this.key3 = name4;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // Unlike the pair tasks, the keys are stored in argument order, and splitWaybillIds
        // receives them as key1, key2, key3.
        sendSuccess(this.owner.repository.splitWaybillIds(this.key1, this.key2, this.key3));
    }
}
