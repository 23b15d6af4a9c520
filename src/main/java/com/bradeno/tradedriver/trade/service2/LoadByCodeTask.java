package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadByCodeTask extends BackgroundTask {
    final TradeService owner;
    final String key;

    LoadByCodeTask(TradeService owner, ResultHandler resultHandler, String tradeCode) {
        super(resultHandler);
        this.owner = owner;
        this.key = tradeCode;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // tradeCode is stored as key and passed to getOrderStatus, whose result goes to
        // sendSuccess, not to loadByCode's caller.
        sendSuccess(owner.repository.getOrderStatus(key));
    }
}
