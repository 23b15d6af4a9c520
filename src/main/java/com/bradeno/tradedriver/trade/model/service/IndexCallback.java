/*
 * Reports progress for a request id, which is an int here.
 */
package com.bradeno.tradedriver.trade.model.service;

public interface IndexCallback {
    void onProgress(int requestId);
}
