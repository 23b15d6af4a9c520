/*
 * Front for attention-line operations. Each method creates a task that calls AttentionActivityApi
 * through tradeApi, and the outcome goes to the handler passed in. The single instance comes from
 * InstanceHolder.
 */
package com.bradeno.tradedriver.trade.service2;

public class TradeActions {

    /**
     * Package-visible so the task classes can reach the service through their owner.
     */
    com.bradeno.tradedriver.trade.model.service.AttentionActivityService tradeApi;

    public static TradeActions getInstance() {
        return InstanceHolder.instance;
    }

    private TradeActions() {
        tradeApi = com.bradeno.tradedriver.trade.model.impl.AttentionActivityApi.getInstance();
    }

    public void fetchMessage(final com.bradeno.logic.common.ResultHandler handler) {

        new FetchMessageTask(this, handler);
    }

    public void fetchByKey(final String tradeAttentionLineId, final com.bradeno.logic.common.ResultHandler handler) {

        // LoadByNameTask receives the attention line id.
        new LoadByNameTask(this, handler, tradeAttentionLineId);
    }

    public void fetchByParams(final String fromProvince, final String fromCity, final String fromRegion, final String toProvince,
                           final String toCity, final String toRegion, final com.bradeno.logic.common.ResultHandler handler) {

        // The six place names are passed to FullOrderTask in from-then-to order.
        new FullOrderTask(this, handler, fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion);
    }

    private static class InstanceHolder {
        private static TradeActions instance = new TradeActions();
    }
}
