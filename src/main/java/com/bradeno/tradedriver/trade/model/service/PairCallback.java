/*
 * Callback that delivers a string data result for a string request id.
 */
package com.bradeno.tradedriver.trade.model.service;

public interface PairCallback {
    void onResult(String requestId, String data);
}
