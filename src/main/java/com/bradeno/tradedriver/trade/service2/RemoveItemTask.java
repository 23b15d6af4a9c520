package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class RemoveItemTask extends BackgroundTask {
    final TradeService owner;
    final String key;

    RemoveItemTask(TradeService owner, ResultHandler resultHandler, String key) {
        super(resultHandler);
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The key is passed to getRecommendGoods, and that call's result is what sendSuccess
        // receives.
        sendSuccess(owner.repository.getRecommendGoods(key));
    }
}
