package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class CheckTradeTask extends BackgroundTask {
    final TradeService owner;
    final String key;

    CheckTradeTask(TradeService owner, ResultHandler resultHandler, String newGoodsCode) {
        super(resultHandler);
        this.owner = owner;
        this.key = newGoodsCode;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // hasPendingOrder's result is delivered through sendSuccess. TradeService.checkTrade
        // itself returns false regardless.
        sendSuccess(owner.repository.hasPendingOrder(key));
    }
}
