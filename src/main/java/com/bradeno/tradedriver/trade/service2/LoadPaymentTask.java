package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadPaymentTask extends BackgroundTask {
    final TradeService owner;
    final String tradeId;
    final String amountItem;

    LoadPaymentTask(TradeService owner, ResultHandler resultHandler, String tradeId, String amountItem) {
        super(resultHandler);
        this.owner = owner;
        this.tradeId = tradeId;
        this.amountItem = amountItem;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // tradeId and amountItem go in that order to getPayEntity. The PayEntity reaches
        // sendSuccess, not loadTradeAmounts's caller.
        sendSuccess(owner.repository.getPayEntity(tradeId, amountItem));
    }
}
