/*
 * Front for party validation: checkTrade creates a TradeCheckTask that calls
 * CertificationRepositoryImpl through tradeApi, and the answer goes to the handler.
 */
package com.bradeno.tradedriver.trade.service2;

public class TradeCheckActions {

    com.bradeno.tradedriver.trade.model.service.ValidationService tradeApi;

    public static TradeCheckActions getInstance() {
        return InstanceHolder.instance;
    }

    private TradeCheckActions() {
        tradeApi = com.bradeno.tradedriver.trade.model.impl.CertificationRepositoryImpl.getInstance();
    }

    public void checkTrade(final String partyId, final com.bradeno.logic.common.ResultHandler handler) {

        // The boolean result reaches the handler from the task.
        new TradeCheckTask(this, handler, partyId);
    }

    private static class InstanceHolder {
        private static TradeCheckActions instance = new TradeCheckActions();
    }
}
