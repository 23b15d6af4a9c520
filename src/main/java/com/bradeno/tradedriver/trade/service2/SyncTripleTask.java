package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class SyncTripleTask extends BackgroundTask {
    final String first;
    final String second;
    final String third;
    final TradeService owner;

    SyncTripleTask(TradeService owner, ResultHandler resultHandler, String autoCode, String autoCodeLenth, String distance) {
        super(resultHandler);
        this.first = autoCode;
        this.second = autoCodeLenth;
        this.third = distance;
        this.owner = owner;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // first, second and third are autoCode, autoCodeLenth and distance, forwarded in that
        // order to buildQueryWith.
        sendSuccess(owner.repository.buildQueryWith(first, second, third));
    }
}
