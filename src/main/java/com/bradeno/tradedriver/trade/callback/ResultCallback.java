/*
 * Passes back a result as an untyped Object, so receivers must cast it.
 */
package com.bradeno.tradedriver.trade.callback;

public interface ResultCallback {
    void onResult(Object obj);
}
