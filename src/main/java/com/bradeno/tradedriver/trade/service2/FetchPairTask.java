package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FetchPairTask extends BackgroundTask {
    final TradeService owner;
    final String tradeId;
    final String tradeNumber;

    FetchPairTask(TradeService owner, ResultHandler resultHandler, String tradeId, String tradeNumber) {
        super(resultHandler);
        this.owner = owner;
        this.tradeId = tradeId;
        this.tradeNumber = tradeNumber;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // tradeId and tradeNumber go in that order to getTradeStatus, and its result reaches
        // sendSuccess rather than loadTradeStatus's caller.
        sendSuccess(owner.repository.getTradeStatus(tradeId, tradeNumber));
    }
}
