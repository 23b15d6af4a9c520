package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class OrderPairTask extends BackgroundTask {
    final OrderCache owner;
    final String key1;
    final String key2;

    OrderPairTask(OrderCache owner, ResultHandler resultHandler, String key1, String key2) {
        super(resultHandler);
        this.owner = owner;
        this.key1 = key1;
        this.key2 = key2;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // Here key1 is the first argument and key2 the second, so queryPayToast gets them in the
        // caller's order.
        sendSuccess(this.owner.orderStore.queryPayToast(this.key1, this.key2));
    }
}
