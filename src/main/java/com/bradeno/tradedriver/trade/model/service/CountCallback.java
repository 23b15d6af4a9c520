/*
 * Callback that reports an integer count for a string request id.
 */
package com.bradeno.tradedriver.trade.model.service;

public interface CountCallback {
    void onCount(String requestId, int count);
}
