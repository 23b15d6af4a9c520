package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class OrderPairTask extends BackgroundTask {
    final OrderCache owner;
    final String tradeId;
    final String tradeNumber;

    OrderPairTask(OrderCache owner, ResultHandler resultHandler, String tradeId, String tradeNumber) {
        super(resultHandler);
        this.owner = owner;
        this.tradeId = tradeId;
        this.tradeNumber = tradeNumber;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // Here tradeId is the first argument and tradeNumber the second, so queryPayToast gets them
        // in the caller's order.
        sendSuccess(this.owner.orderStore.queryPayToast(this.tradeId, this.tradeNumber));
    }
}
