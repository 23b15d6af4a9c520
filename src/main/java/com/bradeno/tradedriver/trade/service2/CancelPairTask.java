package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class CancelPairTask extends BackgroundTask {
    final RouteProofService owner;
    final String key1;
    final String key2;

    CancelPairTask(RouteProofService name, ResultHandler resultHandler, String name2, String field) {
        super(resultHandler);
        this.owner = name;
        // key2 takes the first argument and is passed first, so getElectronicProof receives the
        // two strings in the caller's order.
        this.key2 = name2;
        this.key1 = field;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(this.owner.repository.getElectronicProof(this.key2, this.key1));
    }
}
