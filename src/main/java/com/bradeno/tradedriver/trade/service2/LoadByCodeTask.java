package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadByCodeTask extends BackgroundTask {
    final TradeService owner;
    final String tradeId;

    LoadByCodeTask(TradeService owner, ResultHandler resultHandler, String tradeId) {
        super(resultHandler);
        this.owner = owner;
        this.tradeId = tradeId;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // tradeId is passed to getHasPrepareConsume, whose result goes to sendSuccess, not to
        // checkPrepareConsume's caller.
        sendSuccess(owner.repository.getHasPrepareConsume(tradeId));
    }
}
