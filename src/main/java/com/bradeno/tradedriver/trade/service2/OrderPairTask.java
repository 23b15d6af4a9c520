package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class OrderPairTask extends BackgroundTask {
    final OrderCache owner;
    final String key1;
    final String key2;

    OrderPairTask(OrderCache name, ResultHandler resultHandler, String name2, String field) {
        super(resultHandler);
        this.owner = name;
        this.key1 = name2;
        this.key2 = field;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // Here key1 is the first argument and key2 the second, so queryPayToast gets them in the
        // caller's order.
        sendSuccess(this.owner.orderStore.queryPayToast(this.key1, this.key2));
    }
}
