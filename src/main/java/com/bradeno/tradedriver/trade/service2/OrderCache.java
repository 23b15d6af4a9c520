/*
 * Singleton front for the pay-toast store from BillPayToastApi.getInstance; queryPair builds an
 * OrderPairTask that reads orderStore through its owner and reports through the handler.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.impl.BillPayToastApi;
import com.bradeno.tradedriver.trade.model.service.PayToastService;

public class OrderCache {

    PayToastService orderStore = BillPayToastApi.getInstance();

    private static class SingletonHolder {
        private static OrderCache instance = new OrderCache();
    }

    private OrderCache() {
    }

    public static OrderCache getInstance() {
        return SingletonHolder.instance;
    }

    public void queryPair(String tradeId, String tradeNumber, ResultHandler resultHandler) {
        // tradeId and tradeNumber go to the task in the same order as this method's parameters.
        new OrderPairTask(this, resultHandler, tradeId, tradeNumber);
    }
}
