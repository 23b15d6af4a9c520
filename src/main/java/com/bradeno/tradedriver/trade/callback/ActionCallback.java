/*
 * Single no-argument hook fired when an action happens.
 */
package com.bradeno.tradedriver.trade.callback;

public interface ActionCallback {
    void onAction();
}
