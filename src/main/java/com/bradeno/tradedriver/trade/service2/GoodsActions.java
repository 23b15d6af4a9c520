package com.bradeno.tradedriver.trade.service2;

/**
 * Singleton front for the right-control calls. Each method builds one task per call, and goodsApi
 * is the concrete repository, not an interface.
 */
public class GoodsActions {

    com.bradeno.tradedriver.trade.model.impl.RightControlRepositoryImpl goodsApi;

    public static GoodsActions getInstance() {
        return InstanceHolder.instance;
    }

    private GoodsActions() {
        goodsApi = com.bradeno.tradedriver.trade.model.impl.RightControlRepositoryImpl.getInstance();
    }

    /**
     * Always returns null. The message reaches the caller only through the handler.
     */
    public com.bradeno.logic.common.BaseMsg fetchBaseMsg(final com.bradeno.logic.common.ResultHandler handler) {

        new FetchBaseMsgTask(this, handler);
        return null;
    }

    public void confirmGoods(final String key, final com.bradeno.logic.common.ResultHandler handler) {

        new ConfirmGoodsTask(this, handler, key);
    }

    /**
     * No handler is given, so the caller never learns whether markRight succeeded.
     */
    public void removeGoods(final String key) {

        new RemoveGoodsTask(this, key);
    }

    public void queryGoods(final String key, final com.bradeno.logic.common.ResultHandler handler) {

        new QueryGoodsTask(this, handler, key);
    }

    /**
     * The nine strings are passed to the task in the order received. Swapping any two changes what
     * the task sends.
     */
    public void publishGoods(final String key, final String key1, final String key2, final String key3, final String key4, final String key5, final String key6, final String key7, final String key8, final com.bradeno.logic.common.ResultHandler handler) {

        new PublishGoodsTask(this, handler, key, key1, key2, key3, key4, key5, key6, key7, key8);
    }

    public void listGoods(final com.bradeno.logic.common.ResultHandler handler) {

        new ListGoodsTask(this, handler);
    }

    private static class InstanceHolder {
        private static GoodsActions instance = new GoodsActions();
    }
}
