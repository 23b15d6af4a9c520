package com.bradeno.tradedriver.trade.manager;

/**
 * Answer of TradeOrderApi.cancelTrade: success once the server has cancelled the waybill.
 */
public class CancelOrderCallback extends TradeOrderCallback {

    public CancelOrderCallback(Object owner) {
        super(owner);
    }
}
