package com.bradeno.tradedriver.trade.service2;

/**
 * Entry point for attention and message queries. Each public method only builds a task around the
 * handler and keeps no reference to it, so results reach the caller only through that handler.
 */
public class TradeActions {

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

    public void fetchByKey(final String key, final com.bradeno.logic.common.ResultHandler handler) {

        new LoadByNameTask(this, handler, key);
    }

    public void fetchByParams(final String key, final String key1, final String key2, final String key3,
                           final String key4, final String key5, final com.bradeno.logic.common.ResultHandler handler) {

        new FullOrderTask(this, handler, key, key1, key2, key3, key4, key5);
    }

    /**
     * The holder class is initialised on first use of getInstance, so the single instance and its
     * tradeApi are created lazily, once per class loader.
     */
    private static class InstanceHolder {
        private static TradeActions instance = new TradeActions();
    }
}
